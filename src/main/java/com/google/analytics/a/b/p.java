/*
 * Carries a string in field 1, int64 values in fields 2, 3 and 5, and a bool in field 4, and
 * converts them to and from wire bytes. b(input) reads tags until tag 0 or a declined unknown tag,
 * and a later occurrence of a field overwrites an earlier one. writeTo and computeSerializedSize
 * both skip each field at its default, so they must agree on every default, including d's. q holds
 * arrays of this message in its field 3 and parses each element into a new p.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Every field is left out of the output while it holds its default, so an all-default message
 * writes only what is in unknownFieldData.
 */
public final class p extends com.google.protobuf.nano.ExtendableMessageNano<p> {
    public static final p[] a = new p[0];
    public String b_3 = "";
    /**
     * c and f default to 0 and are left out of the output at 0. A negative value costs 10 varint
     * bytes plus the tag.
     */
    public long c = 0;
    /**
     * d defaults to Integer.MAX_VALUE, not 0. The reset, computeSerializedSize() and the writer all compare against
     * this same literal, so they must change together.
     */
    public long d = 2147483647L;
    public boolean e = false;
    public long f = 0;

    /**
     * Fills a new instance from a byte array through MessageNano.mergeFrom, which reaches b(input)
     * through mergeFrom(input).
     */
    private static p a(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new p(), bytes);
    }

    /**
     * Sets d back to its non-zero default, so a reset message writes no field 3.
     */
    private p b() {
        this.b_3 = "";
        this.c = 0;
        this.d = 2147483647L;
        this.e = false;
        this.f = 0;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    private p b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.b_3 = input.readString();
                    continue;
                case 16:
                    this.c = input.readInt64();
                    continue;
                // Tag 24 reads field 3 as a full int64, so values above Integer.MAX_VALUE are
                // kept. Only the exact default 2147483647 is later dropped from the output.
                case 24:
                    this.d = input.readInt64();
                    continue;
                case 32:
                    this.e = input.readBool();
                    continue;
                case 40:
                    this.f = input.readInt64();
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

    private static p c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new p().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = 0;
        // computeSerializedSize() must skip exactly the fields the writer skips, or the size stored in cachedSize will not
        // match the bytes written.
        if (!this.b_3.equals("")) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.b_3);
        }
        if (this.c != 0) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(2, this.c);
        }
        // Example: d = 0 is not the default here, so it is written as tag 24 plus a single zero
        // byte, 2 bytes. d = 2147483647 adds nothing.
        if (this.d != 2147483647L) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(3, this.d);
        }
        // A true bool costs one tag byte and one value byte; false costs nothing.
        if (this.e) {
            boolean value = this.e;
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(4, true);
        }
        if (this.f != 0) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(5, this.f);
        }
        return this.cachedSize = serializedSize + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (!this.b_3.equals("")) {
            output.writeString(1, this.b_3);
        }
        if (this.c != 0) {
            output.writeInt64(2, this.c);
        }
        if (this.d != 2147483647L) {
            output.writeInt64(3, this.d);
        }
        if (this.e) {
            output.writeBool(4, this.e);
        }
        if (this.f != 0) {
            output.writeInt64(5, this.f);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof p)) {
            return false;
        }
        p message = (p) other;
        // All five fields must match before unknownFieldData is compared, and null there matches
        // only null.
        return (this.b_3 == null ? message.b_3 != null : !this.b_3.equals(message.b_3)) || this.c != message.c || this.d != message.d || this.e != message.e || this.f != message.f ? false : this.unknownFieldData == null ? message.unknownFieldData == null : this.unknownFieldData.equals(message.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.b_3 == null ? 0 : this.b_3.hashCode()) + 527;
        // Each long is folded to an int by XORing its high and low 32 bits, the same mix
        // Long.hashCode uses.
        hashCode = ((((hashCode * 31) + ((int) (this.c ^ (this.c >>> 32)))) * 31) + ((int) (this.d ^ (this.d >>> 32)))) * 31;
        // Booleans hash as 1 for true and 2 for false.
        hashCode = ((hashCode + (this.e ? 1 : 2)) * 31) + ((int) (this.f ^ (this.f >>> 32)));
        return (hashCode * 31) + (this.unknownFieldData == null ? 0 : this.unknownFieldData.hashCode());
    }
}
