package com.google.analytics.a.b;

import java.util.ArrayList;

public final class r extends com.google.protobuf.nano.ExtendableMessageNano<r> {
    public static final r[] a = new r[0];
    public int b_3 = 0;
    public int c = 0;

    private static r a(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new r(), bytes);
    }

    private r b() {
        this.b_3 = 0;
        this.c = 0;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    private r b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.b_3 = input.readInt32();
                    continue;
                case 16:
                    this.c = input.readInt32();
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

    private static r c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new r().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        return this.cachedSize = (com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, this.b_3) + 0) + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.c) + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeInt32(1, this.b_3);
        output.writeInt32(2, this.c);
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof r)) {
            return false;
        }
        r message = (r) other;
        return this.b_3 != message.b_3 ? false : this.c != message.c ? false : this.unknownFieldData == null ? message.unknownFieldData == null : this.unknownFieldData.equals(message.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        return ((((this.b_3 + 527) * 31) + this.c) * 31) + (this.unknownFieldData == null ? 0 : this.unknownFieldData.hashCode());
    }
}
