/*
 * Holds a three-field protobuf nano message: a string as field 1 and two nested messages as fields
 * 2 and 3, plus unknown fields kept through the base class. Parsing goes through mergeFrom into
 * the private tag loop b(input), which fills fields in place. Sizing and writing skip the string
 * when empty and each message when null, using the same tests so the size stored in cachedSize
 * matches the bytes written. equals and hashCode cover the three fields and unknownFieldData.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Puts every field back to its initializer value and clears unknownFieldData and cachedSize.
 */
public final class x extends com.google.protobuf.nano.ExtendableMessageNano<x> {
    /**
     * Zero-length array shared as an empty default; y starts its repeated x field with it, and
     * since it has no slots nothing can be stored into it.
     */
    public static final x[] a = new x[0];
    /**
     * Field 1; the empty string counts as unset and is neither sized nor written, so it must not
     * be null when the message is sized or written.
     */
    public String b_3 = "";
    public com.google.analytics.b.a.a.b c = null;
    public q d = null;

    /**
     * Parses a whole byte array into a new x; MessageNano.mergeFrom throws
     * InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    private static x a(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new x(), data);
    }

    private x b() {
        b_3 = "";
        c = null;
        d = null;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    private x b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the buffer or at the end of the length limit
                // that readMessage sets for a nested message, which ends this loop.
                case 0:
                    break;
                case 10:
                    b_3 = input.readString();
                    continue;
                case 18:
                    // A fresh instance is made each time, so a second field-2 entry replaces c
                    // instead of merging into the earlier value; tag 18 is field 2 with wire type
                    // 2.
                    c = new com.google.analytics.b.a.a.b();
                    input.readMessage(c);
                    continue;
                case 26:
                    d = new q();
                    input.readMessage(d);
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

    private static x c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new x().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = 0;
        if (!b_3.equals("")) {
            size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, b_3) + 0;
        }
        if (c != null) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, c);
        }
        // The total is stored in cachedSize, which b() sets back to -1.
        return cachedSize = (d != null ? size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, d) : size) + super.computeSerializedSize();
    }

    /**
     * Merges into the current values: a field is overwritten only when its tag appears, and fields
     * absent from the input keep what they held.
     */
    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (!b_3.equals("")) {
            output.writeString(1, b_3);
        }
        if (c != null) {
            output.writeMessage(2, c);
        }
        if (d != null) {
            output.writeMessage(3, d);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof x)) {
                result = false;
            } else {
                x other = (x) o;
                // unknownFieldData takes part as well, so a null unknownFieldData and an empty list compare unequal.
                if ((b_3 == null ? other.b_3 != null : !b_3.equals(other.b_3))
                        || (c == null ? other.c != null : !c.equals(other.c))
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
        if (b_3 == null) {
            hash = 0;
        } else {
            hash = b_3.hashCode();
        }
        // 527 is 17 * 31. With every field and unknownFieldData null the result is 527 * 31 * 31 * 31 = 15699857.
        hash += 527;
        int afterFirst = hash * 31;
        int afterSecond = ((c == null ? 0 : c.hashCode()) + afterFirst) * 31;
        return ((d == null ? 0 : d.hashCode()) + afterSecond) * 31 + (unknownFieldData != null ? unknownFieldData.hashCode() : none);
    }
}
