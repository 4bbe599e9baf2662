/*
 * Reads and writes a message with a repeated int in field 3, ints in fields 2 and 4, and booleans
 * in fields 1 and 6. b(input) dispatches on the raw tag, appends each run of field 3 values to
 * b_3, and hands unrecognised tags to storeUnknownField. writeTo emits fields 1, 2, 3, 4 and 6 in
 * that order. Field 2 is always written, fields 1, 4 and 6 are skipped at false or 0, and field 3
 * writes one tagged entry per element, none when the array is empty. computeSerializedSize mirrors
 * each of these choices and stores its total in cachedSize.
 */
package com.google.analytics.a.b;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The size, writer, equals and hashCode methods all accept a null b_3.
 */
public final class o extends com.google.protobuf.nano.ExtendableMessageNano<o> {
    public static final o[] a = new o[0];
    /**
     * Starts as the shared empty array. The parser replaces it with a larger copy for each run of
     * field 3, never growing it in place.
     */
    public int[] b_3 = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    public int c = 0;
    public int d = 0;
    public boolean e = false;
    public boolean f = false;

    private static o a(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new o(), bytes);
    }

    private o b() {
        this.b_3 = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        this.c = 0;
        this.d = 0;
        this.e = false;
        this.f = false;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    private o b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is field 1 and sets f. Field numbers do not follow declaration order; for
                // example, field 2 is c and field 6 is e.
                case 8:
                    this.f = input.readBool();
                    continue;
                case 16:
                    this.c = input.readInt32();
                    continue;
                // Tag 24 is field 3 as a varint. getRepeatedFieldArrayLength(input, 24) gives the number of consecutive
                // entries with this tag. They are appended after the values already held, so
                // separate runs accumulate.
                case 24:
                    int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 24);
                    int length = this.b_3.length;
                    // Example: with 2 values already held and a run of 3, values has length 5 and
                    // the new entries fill indexes 2 to 4.
                    int[] values = new int[(count + length)];
                    System.arraycopy(this.b_3, 0, values, 0, length);
                    this.b_3 = values;
                    // The tag between entries is read here. The tag after the last entry is left
                    // for the outer loop's input.readTag().
                    while (length < this.b_3.length - 1) {
                        this.b_3[length] = input.readInt32();
                        input.readTag();
                        length++;
                    }
                    // The last entry is read without a following tag read, which is why the loop
                    // above stops one short of the end.
                    this.b_3[length] = input.readInt32();
                    continue;
                case 32:
                    this.d = input.readInt32();
                    continue;
                // Tag 48 is field 6 as a varint. No case handles field 5, so a field 5 entry goes
                // through storeUnknownField.
                case 48:
                    this.e = input.readBool();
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

    private static o c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new o().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        int size;
        // A true bool with its tag costs 2 bytes. It is counted only when f is true, matching the
        // writer, which skips false.
        if (this.f) {
            boolean value = this.f;
            size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(1, true) + 0;
        } else {
            size = 0;
        }
        int serializedSize = size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, this.c);
        if (this.b_3 != null && this.b_3.length > 0) {
            int i = 0;
            for (int element : this.b_3) {
                i += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            // Each element adds its varint size plus one tag byte, because tag 24 fits in one
            // byte. Example: elements 5 and 300 give 1 + 2 value bytes and 2 tag bytes, 5 bytes in
            // all. A negative element takes 10 value bytes.
            serializedSize = ((serializedSize + i) + (this.b_3.length * 1)) + 0;
        }
        if (this.d != 0) {
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(4, this.d);
        }
        if (this.e) {
            boolean value = this.e;
            serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(6, true);
        }
        return this.cachedSize = serializedSize + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        if (this.f) {
            output.writeBool(1, this.f);
        }
        output.writeInt32(2, this.c);
        if (this.b_3 != null) {
            for (int element : this.b_3) {
                output.writeInt32(3, element);
            }
        }
        if (this.d != 0) {
            output.writeInt32(4, this.d);
        }
        if (this.e) {
            output.writeBool(6, this.e);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof o)) {
            return false;
        }
        o message = (o) other;
        // Arrays.equals treats two null arrays as equal and compares elements in order, so the
        // same values in another order make the messages unequal.
        return Arrays.equals(this.b_3, message.b_3) && this.c == message.c && this.d == message.d && this.e == message.e && this.f == message.f ? this.unknownFieldData == null ? message.unknownFieldData == null : this.unknownFieldData.equals(message.unknownFieldData) : false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int arrayHash;
        // The array hash is 527 for a null b_3. Otherwise it starts at 17 and folds in each
        // element after a multiply by 31.
        if (this.b_3 == null) {
            arrayHash = 527;
        } else {
            arrayHash = 17;
            for (int element : this.b_3) {
                arrayHash = arrayHash * 31 + element;
            }
        }
        // Booleans hash as 1 for true and 2 for false, then unknownFieldData is added after a
        // final multiply.
        int hashCode = (((((((((arrayHash) * 31) + this.c) * 31) + this.d) * 31) + (this.e ? 1 : 2)) * 31) + (!this.f ? 2 : 1)) * 31;
        if (this.unknownFieldData != null) {
            i = this.unknownFieldData.hashCode();
        }
        return hashCode + i;
    }
}
