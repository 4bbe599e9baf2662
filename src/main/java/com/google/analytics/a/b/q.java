/*
 * Holds three repeated message fields: fields 1 and 2 as arrays of com.google.analytics.b.a.a.b,
 * and field 3 as an array of p. It converts them to and from wire bytes. b(input) grows an array
 * by the length of each run of matching tags and parses a new element into every new slot, so
 * elements from several runs concatenate in arrival order. writeTo emits every element of field 1,
 * then field 2, then field 3. computeSerializedSize sums the same per-element sizes. Unknown tags
 * go through storeUnknownField and are written after the known fields.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class q extends com.google.protobuf.nano.ExtendableMessageNano<q> {
    /**
     * Shared empty array that can stand in for an empty q[].
     */
    public static final q[] a = new q[0];
    /**
     * Fields 1 and 2 share an element type and the same empty default array. The parser always
     * swaps in a new array and never writes into this shared one.
     */
    public com.google.analytics.b.a.a.b[] b_3 = com.google.analytics.b.a.a.b.a;
    public com.google.analytics.b.a.a.b[] c = com.google.analytics.b.a.a.b.a;
    /**
     * Field 3 starts as p.a, the shared empty p[] declared in p.
     */
    public p[] d = p.a;

    private static q a(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new q(), bytes);
    }

    /**
     * Resets all three arrays to the shared empty defaults and drops unknown fields.
     */
    private q b() {
        this.b_3 = com.google.analytics.b.a.a.b.a;
        this.c = com.google.analytics.b.a.a.b.a;
        this.d = p.a;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    private q b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // length is reused by all three cases: first as the count of elements already held,
            // then as the write index while new elements are read.
            int length;
            switch (tag) {
                case 0:
                    break;
                case 10:
                    // Tag 10 is 1 << 3 | 2, field 1 length-delimited. getRepeatedFieldArrayLength(input, 10) gives the
                    // number of consecutive entries with this tag. They are appended after the
                    // elements already read, so separate runs accumulate.
                    int firstCount = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // A null array is treated as empty, so a field a caller set to null is rebuilt
                    // from nothing.
                    length = this.b_3 == null ? 0 : this.b_3.length;
                    // Example: with 1 element already held and a run of 2, the new array has 3
                    // slots, and slots 1 and 2 are filled here.
                    com.google.analytics.b.a.a.b[] firstItems = new com.google.analytics.b.a.a.b[(firstCount + length)];
                    if (this.b_3 != null) {
                        System.arraycopy(this.b_3, 0, firstItems, 0, length);
                    }
                    this.b_3 = firstItems;
                    // The tag between entries is read here. The tag after the last entry is left
                    // for the outer loop's input.readTag().
                    while (length < this.b_3.length - 1) {
                        this.b_3[length] = new com.google.analytics.b.a.a.b();
                        input.readMessage(this.b_3[length]);
                        // Consumes the next tag, which getRepeatedFieldArrayLength has already
                        // counted as 10 for every slot but the last.
                        input.readTag();
                        length++;
                    }
                    // Each slot gets a new instance before input.readMessage fills it, so no element object
                    // is shared with another slot.
                    this.b_3[length] = new com.google.analytics.b.a.a.b();
                    input.readMessage(this.b_3[length]);
                    continue;
                // Tag 18 is field 2, length-delimited, and follows the same grow, copy and fill
                // steps as field 1, into c.
                case 18:
                    int secondCount = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    length = this.c == null ? 0 : this.c.length;
                    com.google.analytics.b.a.a.b[] secondItems = new com.google.analytics.b.a.a.b[(secondCount + length)];
                    if (this.c != null) {
                        System.arraycopy(this.c, 0, secondItems, 0, length);
                    }
                    this.c = secondItems;
                    while (length < this.c.length - 1) {
                        this.c[length] = new com.google.analytics.b.a.a.b();
                        input.readMessage(this.c[length]);
                        input.readTag();
                        length++;
                    }
                    this.c[length] = new com.google.analytics.b.a.a.b();
                    input.readMessage(this.c[length]);
                    continue;
                // Tag 26 is field 3. Each element is a new p, so its own defaults, such as d =
                // 2147483647, apply before input.readMessage merges into it.
                case 26:
                    int thirdCount = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    length = this.d == null ? 0 : this.d.length;
                    p[] thirdItems = new p[(thirdCount + length)];
                    if (this.d != null) {
                        System.arraycopy(this.d, 0, thirdItems, 0, length);
                    }
                    this.d = thirdItems;
                    while (length < this.d.length - 1) {
                        this.d[length] = new p();
                        input.readMessage(this.d[length]);
                        input.readTag();
                        length++;
                    }
                    this.d[length] = new p();
                    input.readMessage(this.d[length]);
                    continue;
                default:
                    if (!storeUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static q c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new q().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = 0;
        // A null array contributes nothing, matching writeTo, which also skips a null array.
        if (this.b_3 != null) {
            for (com.google.analytics.b.a.a.b item : this.b_3) {
                // Each element is sized on its own with field number 1, matching one output.write*(1,
                // item) call per element.
                serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, item);
            }
        }
        if (this.c != null) {
            for (com.google.analytics.b.a.a.b item : this.c) {
                // An empty array also adds 0, so absent and empty repeated fields produce the same
                // bytes.
                serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, item);
            }
        }
        if (this.d != null) {
            for (p item : this.d) {
                serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, item);
            }
        }
        return this.cachedSize = serializedSize + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        // Each element is written as its own tagged entry in array order, so reparsing yields the
        // same order.
        if (this.b_3 != null) {
            for (com.google.analytics.b.a.a.b item : this.b_3) {
                output.writeMessage(1, item);
            }
        }
        if (this.c != null) {
            for (com.google.analytics.b.a.a.b item : this.c) {
                output.writeMessage(2, item);
            }
        }
        if (this.d != null) {
            for (p item : this.d) {
                output.writeMessage(3, item);
            }
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof q)) {
            return false;
        }
        q message = (q) other;
        // Arrays.equals compares each pair of elements in order with equals, and a null element
        // matches only null.
        return !Arrays.equals(this.b_3, message.b_3) ? false : !Arrays.equals(this.c, message.c) ? false : !Arrays.equals(this.d, message.d) ? false : this.unknownFieldData == null ? message.unknownFieldData == null : this.unknownFieldData.equals(message.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode;
        // All three arrays feed one running hash. It starts at 527 when b_3 is null, or at 17
        // otherwise, and each element's hash is added after a multiply by 31.
        if (this.b_3 == null) {
            hashCode = 527;
        } else {
            hashCode = 17;
            for (com.google.analytics.b.a.a.b item : this.b_3) {
                hashCode = (item == null ? 0 : item.hashCode()) + hashCode * 31;
            }
        }
        if (this.c == null) {
            // A null c or d contributes one multiply by 31, while an empty array contributes
            // nothing, so null and empty arrays hash differently.
            hashCode *= 31;
        } else {
            for (com.google.analytics.b.a.a.b item : this.c) {
                hashCode = (item == null ? 0 : item.hashCode()) + hashCode * 31;
            }
        }
        if (this.d == null) {
            hashCode *= 31;
        } else {
            for (p item : this.d) {
                hashCode = (item == null ? 0 : item.hashCode()) + hashCode * 31;
            }
        }
        // This last multiply comes before the hash of unknownFieldData, which is added at the end.
        hashCode *= 31;
        if (this.unknownFieldData != null) {
            i = this.unknownFieldData.hashCode();
        }
        return hashCode + i;
    }
}
