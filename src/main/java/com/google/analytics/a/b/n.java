/*
 * Holds one message and converts it to and from wire bytes. b(input) reads tags until tag 0, or
 * until storeUnknownField declines one, and fills the fields by their numbers. writeTo emits
 * fields 1, 3, 4 and 5 in that order, followed by any kept unknown fields. computeSerializedSize
 * must agree with writeTo field for field, because the total it computes goes into cachedSize.
 * Fields 3 and 4 are written even at their defaults, field 1 only when b_3 is non-null, and field
 * 5 only when e is non-empty.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Message with an optional s in field 1, strings in fields 3 and 5 and an int in field 4. Tags
 * with no case of their own go to the default branch, which collects them in the list unknownFieldData.
 */
public final class n extends com.google.protobuf.nano.ExtendableMessageNano<n> {
    /**
     * Shared zero-length array, so an empty n[] need not be allocated each time.
     */
    public static final n[] a = new n[0];
    /**
     * Field 1. Null means absent, and then neither the size nor the writer includes it.
     */
    public s b_3 = null;
    public String c = "";
    /**
     * Field 4 defaults to 1, not 0. The parser keeps only 1 or 2 and maps every other number back
     * to 1.
     */
    public int d = 1;
    public String e = "";

    /**
     * Parses a whole byte array into a new instance through MessageNano.mergeFrom, which calls
     * mergeFrom(input) and so reaches b(input). Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    private static n a(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new n(), bytes);
    }

    /**
     * Restores each field to the default its declaration gives and drops kept unknown fields, so
     * the instance can take a fresh parse.
     */
    private n b() {
        this.b_3 = null;
        this.c = "";
        this.d = 1;
        this.e = "";
        this.unknownFieldData = null;
        // computeSerializedSize() overwrites cachedSize with the size it computes; -1 is the reset value.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields may arrive in any order, and a repeated tag overwrites the earlier value. Field 1 is
     * replaced by a new s rather than merged into the existing one.
     */
    private n b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 marks the end of input. The break leaves the switch and reaches return
                // this.
                case 0:
                    break;
                case 10:
                    this.b_3 = new s();
                    input.readMessage(this.b_3);
                    continue;
                case 26:
                    this.c = input.readString();
                    continue;
                // Tag 32 is field 4 as a varint. For example, 7 or 0 is stored as 1, so a round
                // trip can change the number.
                case 32:
                    int value = input.readInt32();
                    switch (value) {
                        case 1:
                        case 2:
                            this.d = value;
                            break;
                        default:
                            this.d = 1;
                            break;
                    }
                    continue;
                case 42:
                    this.e = input.readString();
                    continue;
                default:
                    // When storeUnknownField returns false, parsing stops and the message is returned as is.
                    if (!storeUnknownField(input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static n c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new n().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        // Fields 3 and 4 are counted unconditionally. A default message therefore costs 2 bytes
        // for the empty c (tag plus zero length) and 2 for d = 1, 4 bytes before unknown fields.
        int serializedSize = ((this.b_3 != null ? com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, this.b_3) + 0 : 0)
                + com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(3, this.c)) + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.d);
        if (!this.e.equals("")) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(5, this.e);
        }
        return this.cachedSize = serializedSize + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.b_3 != null) {
            output.writeMessage(1, this.b_3);
        }
        // Written even when empty, to stay in step with computeSerializedSize.
        output.writeString(3, this.c);
        output.writeInt32(4, this.d);
        if (!this.e.equals("")) {
            output.writeString(5, this.e);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof n)) {
            return false;
        }
        n message = (n) other;
        // The known fields are compared first, with a null string equal only to null. Then
        // unknownFieldData is compared, so messages that differ only in unknown fields are
        // unequal.
        return (this.b_3 == null ? message.b_3 != null : !this.b_3.equals(message.b_3)) || (this.c == null ? message.c != null : !this.c.equals(message.c)) || this.d != message.d || (this.e == null ? message.e != null : !this.e.equals(message.e)) ? false : (this.unknownFieldData == null ? message.unknownFieldData == null : this.unknownFieldData.equals(message.unknownFieldData));
    }

    @Override
    public final int hashCode() {
        int i = 0;
        // Starts at 527 plus the hash of b_3 and folds in each later field after a multiply by 31.
        // d enters as its raw int.
        int hashCode = ((((((((this.b_3 == null ? 0 : this.b_3.hashCode()) + 527) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + this.d) * 31) + (this.e == null ? 0 : this.e.hashCode())) * 31;
        if (this.unknownFieldData != null) {
            i = this.unknownFieldData.hashCode();
        }
        return hashCode + i;
    }
}
