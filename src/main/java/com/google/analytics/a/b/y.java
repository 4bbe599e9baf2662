/*
 * Holds a protobuf nano message with a repeated x as field 1, a nested s message as field 2 and a
 * string as field 3. The tag loop b(input), reached through mergeFrom or the static a(byte[]),
 * appends each run of field-1 entries to b_3 by growing a new array, while fields 2 and 3 are
 * replaced. computeSerializedSize and writeTo walk the fields in the same order with the same
 * tests, and equals and hashCode compare b_3 element by element through x's own methods.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class y extends com.google.protobuf.nano.ExtendableMessageNano<y> {
    /**
     * Zero-length array of y for use as an empty value.
     */
    public static final y[] a = new y[0];
    /**
     * Field 1, one entry per element; parsing always copies into a new, longer array, so the
     * shared x.a default is never written into.
     */
    public x[] b_3 = x.a;
    public s c = null;
    public String d = "";

    public static y a(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new y(), data);
    }

    private y b() {
        b_3 = x.a;
        c = null;
        d = "";
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    private y b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    {
                        // grow the array by the number of consecutive entries with this tag
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int index;
                        if (b_3 == null) {
                            index = 0;
                        } else {
                            index = b_3.length;
                        }
                        // Example: with 2 entries already held and a run of 3 field-1 entries,
                        // count is 3, index starts at 2 and the new array has length 5, with slots
                        // 0 and 1 copied over.
                        x[] grown = new x[count + index];
                        if (b_3 != null) {
                            System.arraycopy(b_3, 0, grown, 0, index);
                        }
                        b_3 = grown;
                        // Every element but the last is followed by a read of the next tag, which
                        // must be 10 because count only counted consecutive field-1 tags.
                        for (; index < b_3.length - 1; index++) {
                            b_3[index] = new x();
                            input.readMessage(b_3[index]);
                            input.readTag();
                        }
                        // The last element is read without taking the next tag, so the outer
                        // loop's input.readTag() gets the tag after the run.
                        b_3[index] = new x();
                        input.readMessage(b_3[index]);
                        continue;
                    }
                case 18:
                    // Each field-2 entry builds a new s, so a later one replaces an earlier one
                    // rather than merging.
                    c = new s();
                    input.readMessage(c);
                    continue;
                case 26:
                    d = input.readString();
                    continue;
                default:
                    // unknown fields are kept; stop when one cannot be read
                    if (!storeUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static y c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new y().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = 0;
        if (this.b_3 != null) {
            x[] items = this.b_3;
            // Each element counts with its own field-1 tag, matching one output.write*(1, item) per
            // element when writing.
            for (x item : items) {
                size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, item) + size;
            }
        }
        if (c != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, c);
        }
        // d counts only when non-empty, as in the write method; the total is stored in cachedSize.
        return cachedSize = (!d.equals("") ? size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, d) : size) + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    /**
     * A null b_3 and an empty one both write nothing for field 1, so either parses back into a new
     * y as the empty array.
     */
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.b_3 != null) {
            x[] items = this.b_3;
            for (x item : items) {
                output.writeMessage(1, item);
            }
        }
        if (c != null) {
            output.writeMessage(2, c);
        }
        if (!d.equals("")) {
            output.writeString(3, d);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof y)) {
                result = false;
            } else {
                y other = (y) o;
                // Arrays.equals compares lengths and then each pair with x.equals, so a null b_3
                // and an empty one are unequal even though they serialize the same.
                if (!Arrays.equals(b_3, other.b_3) || (c == null ? other.c != null : !c.equals(other.c))
                        || (d == null ? other.d != null : !d.equals(other.d))
                        || (unknownFieldData == null ? other.unknownFieldData != null : !unknownFieldData.equals(other.unknownFieldData))) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int none = 0;
        int hash;
        // Example: a null b_3 gives 527 and an empty one 17; one element whose hashCode is 5 gives
        // 5 + 17 * 31 = 532.
        if (b_3 == null) {
            hash = 527;
        } else {
            hash = 17;
            for (int index = 0; index < b_3.length; index++) {
                hash = (b_3[index] == null ? 0 : b_3[index].hashCode()) + hash * 31;
            }
        }
        // The remaining fields and unknownFieldData follow in declaration order, multiplying by 31
        // before each is added.
        int afterFirst = hash * 31;
        int afterSecond = ((c == null ? 0 : c.hashCode()) + afterFirst) * 31;
        return ((d == null ? 0 : d.hashCode()) + afterSecond) * 31 + (unknownFieldData != null ? unknownFieldData.hashCode() : none);
    }
}
