/*
 * Holds a recursive protobuf nano message with thirteen fields: an int limited to 1..9, strings,
 * an int64, two booleans, a repeated int32 and four repeated lists of b itself, so parsing,
 * sizing, writing, equals and hashCode all recurse into child messages. mergeFrom hands the input
 * to the tag loop b(input), which overwrites single values, appends runs of repeated entries to
 * grown copies of the arrays and clamps field 1 to its range. computeSerializedSize and writeTo
 * visit the fields in field-number order under matching conditions, writing field 1 always and
 * every other field only when it differs from its empty value. equals and hashCode take every
 * field plus unknownFieldData.
 */
package com.google.analytics.b.a.a;


import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class b extends com.google.protobuf.nano.ExtendableMessageNano<b> {
    /**
     * Zero-length array shared as the default for d, e, f and k; merging always copies into a new
     * array, so it is never written into.
     */
    public static final b[] a = new b[0];
    /**
     * Field 1, varint tag 8; parsing keeps only 1..9 here, and it is sized and written even when
     * it holds the default 1.
     */
    public int b_3 = 1;
    public String c = "";
    /**
     * d, e, f and k are fields 3, 4, 5 and 11, each element sent as its own length-delimited b
     * entry.
     */
    public b[] d = b.a;
    public b[] e = b.a;
    public b[] f = b.a;
    public String g = "";
    public String h = "";
    /**
     * Field 8, read and written as int64, skipped on output when 0.
     */
    public long i_2 = 0L;
    /**
     * Field 12 (tag 96), while n is field 9 (tag 72); field numbers do not follow declaration
     * order.
     */
    public boolean j = false;
    public b[] k = b.a;
    public String l_2 = "";
    /**
     * Field 10, written one tag per element rather than packed, and parsed only from tag 80, the
     * unpacked varint form.
     */
    public int[] m = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
    public boolean n = false;

    /**
     * Parses a whole byte array into a new b through MessageNano.mergeFrom.
     */
    private static b a(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new b(), data);
    }

    /**
     * Puts every field back to its initializer value, m to com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY, and clears unknownFieldData and cachedSize.
     */
    private b b() {
        b_3 = 1;
        c = "";
        d = a;
        e = a;
        f = a;
        g = "";
        h = "";
        i_2 = 0L;
        j = false;
        k = a;
        l_2 = "";
        m = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        n = false;
        unknownFieldData = null;
        cachedSize = -1;
        return this;
    }

    private b b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A 0 tag ends the loop: end of the buffer, or end of the length limit readMessage
                // set while filling a child b.
                case 0:
                    break;
                case 8:
                    {
                        // only 1..9 are accepted; anything else falls back to 1
                        int value = input.readInt32();
                        if (value != 1 && value != 2 && value != 3 && value != 4 && value != 5 && value != 6
                                && value != 7 && value != 8 && value != 9) {
                            // Example: an input value of 0 or 12 leaves b_3 at 1, and the value
                            // read is not kept among the unknown fields.
                            b_3 = 1;
                            continue;
                        }
                        b_3 = value;
                        continue;
                    }
                case 18:
                    c = input.readString();
                    continue;
                case 26:
                    {
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                        int index;
                        if (d == null) {
                            index = 0;
                        } else {
                            index = d.length;
                        }
                        // Worked case: d already holding 1 child and a run of 2 tag-26 entries
                        // gives count 2 and a new array of 3, with the children read into slots 1
                        // and 2.
                        b[] grown = new b[count + index];
                        if (d != null) {
                            System.arraycopy(d, 0, grown, 0, index);
                        }
                        d = grown;
                        // Only the non-final elements read the following tag, which must be 26
                        // since count stopped at the first different tag; the last leaves the next
                        // tag to the outer loop.
                        for (; index < d.length - 1; index++) {
                            d[index] = new b();
                            input.readMessage(d[index]);
                            input.readTag();
                        }
                        d[index] = new b();
                        input.readMessage(d[index]);
                        continue;
                    }
                case 34:
                    {
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        int index;
                        if (e == null) {
                            index = 0;
                        } else {
                            index = e.length;
                        }
                        // Same append pattern as d, for field 4 (tag 34).
                        b[] grown = new b[count + index];
                        if (e != null) {
                            System.arraycopy(e, 0, grown, 0, index);
                        }
                        e = grown;
                        for (; index < e.length - 1; index++) {
                            e[index] = new b();
                            input.readMessage(e[index]);
                            input.readTag();
                        }
                        e[index] = new b();
                        input.readMessage(e[index]);
                        continue;
                    }
                case 42:
                    {
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int index;
                        if (f == null) {
                            index = 0;
                        } else {
                            index = f.length;
                        }
                        // Same append pattern, for field 5 (tag 42).
                        b[] grown = new b[count + index];
                        if (f != null) {
                            System.arraycopy(f, 0, grown, 0, index);
                        }
                        f = grown;
                        for (; index < f.length - 1; index++) {
                            f[index] = new b();
                            input.readMessage(f[index]);
                            input.readTag();
                        }
                        f[index] = new b();
                        input.readMessage(f[index]);
                        continue;
                    }
                case 50:
                    g = input.readString();
                    continue;
                case 58:
                    h = input.readString();
                    continue;
                case 64:
                    // Any int64 is taken as is, with no range check.
                    i_2 = input.readInt64();
                    continue;
                case 72:
                    // Tag 72 is field 9, stored in n; field 12 arrives as tag 96 and goes to j.
                    n = input.readBool();
                    continue;
                case 80:
                    {
                        // m must not be null here, since its length is read without a check; the
                        // initializer and b() both set it to com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY.
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 80);
                        int length = m.length;
                        int[] grown = new int[count + length];
                        System.arraycopy(m, 0, grown, 0, length);
                        m = grown;
                        // Example: m of length 2 and a run of 3 tag-80 values gives an array of 5,
                        // filling slots 2 and 3 in the loop and slot 4 after it.
                        for (; length < m.length - 1; length++) {
                            m[length] = input.readInt32();
                            input.readTag();
                        }
                        m[length] = input.readInt32();
                        continue;
                    }
                case 90:
                    {
                        int count = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int index;
                        if (k == null) {
                            index = 0;
                        } else {
                            index = k.length;
                        }
                        // Same append pattern for k, field 11 (tag 90).
                        b[] grown = new b[count + index];
                        if (k != null) {
                            System.arraycopy(k, 0, grown, 0, index);
                        }
                        k = grown;
                        for (; index < k.length - 1; index++) {
                            k[index] = new b();
                            input.readMessage(k[index]);
                            input.readTag();
                        }
                        k[index] = new b();
                        input.readMessage(k[index]);
                        continue;
                    }
                case 96:
                    j = input.readBool();
                    continue;
                case 106:
                    l_2 = input.readString();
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

    private static b c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return new b().b(input);
    }

    @Override
    protected final int computeSerializedSize() {
        // Counter used only by the k loop further down; the earlier repeated fields use for-each
        // loops, so it is still 0 there.
        int index = 0;
        // Field 1 is always counted, e.g. the default 1 costs 2 bytes: one tag byte and one value
        // byte.
        int size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, b_3) + 0;
        if (!c.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(2, c);
        }
        // Each child counts with its own tag and length prefix, and computeMessageSize sizes the
        // child recursively.
        if (d != null) {
            b[] items = d;
            for (b item : items) {
                size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, item) + size;
            }
        }
        if (this.e != null) {
            b[] items = this.e;
            for (b item : items) {
                size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, item) + size;
            }
        }
        if (this.f != null) {
            b[] items = this.f;
            for (b item : items) {
                size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, item) + size;
            }
        }
        if (!g.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(6, g);
        }
        if (!h.equals("")) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(7, h);
        }
        if (i_2 != 0L) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt64Size(8, i_2);
        }
        if (this.n) {
            boolean flag = this.n;
            // A bool's encoded size does not depend on its value.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(9, true);
        }
        // The tag of field 10 with varint wire type is 80, which fits in one byte; e.g. m = {1,
        // 300} adds 1 + 2 value bytes and 2 tag bytes, 5 in all.
        if (this.m != null && this.m.length > 0) {
            int[] values = this.m;
            int valuesSize = 0;
            for (int element : values) {
                valuesSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32SizeNoTag(element);
            }
            // one tag byte per element
            size = size + valuesSize + this.m.length * 1;
        }
        if (this.k != null) {
            b[] items = this.k;
            int length = items.length;
            for (; index < length; index++) {
                size = com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(11, items[index]) + size;
            }
        }
        if (this.j) {
            boolean flag = this.j;
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(12, true);
        }
        // The total is stored in cachedSize, which b() resets to -1; every condition above must match the
        // write method, or cachedSize will not fit the bytes written.
        return cachedSize = (!l_2.equals("") ? size + com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(13, l_2) : size) + super.computeSerializedSize();
    }

    @Override
    public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
        return b(input);
    }

    /**
     * Writes fields in ascending field number from 1 to 13, then the stored unknown fields via
     * super.writeTo, under the same conditions as computeSerializedSize.
     */
    @Override
    public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
        int index = 0;
        // Always written, so a default b_3 of 1 still puts two bytes on the wire.
        output.writeInt32(1, b_3);
        if (!c.equals("")) {
            output.writeString(2, c);
        }
        if (d != null) {
            b[] items = d;
            for (b item : items) {
                output.writeMessage(3, item);
            }
        }
        if (this.e != null) {
            b[] items = this.e;
            for (b item : items) {
                output.writeMessage(4, item);
            }
        }
        if (this.f != null) {
            b[] items = this.f;
            for (b item : items) {
                output.writeMessage(5, item);
            }
        }
        if (!g.equals("")) {
            output.writeString(6, g);
        }
        if (!h.equals("")) {
            output.writeString(7, h);
        }
        if (i_2 != 0L) {
            output.writeInt64(8, i_2);
        }
        if (n) {
            output.writeBool(9, n);
        }
        // Each element becomes its own field-10 entry with tag 80, matching the one tag byte per
        // element counted when sizing.
        if (this.m != null && this.m.length > 0) {
            int[] values = this.m;
            for (int element : values) {
                output.writeInt32(10, element);
            }
        }
        if (this.k != null) {
            b[] items = this.k;
            int length = items.length;
            for (; index < length; index++) {
                output.writeMessage(11, items[index]);
            }
        }
        if (j) {
            output.writeBool(12, j);
        }
        if (!l_2.equals("")) {
            output.writeString(13, l_2);
        }
        super.writeTo(output);
    }

    /**
     * Every field takes part, including all four child lists, so comparing two trees compares them
     * in full.
     */
    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof b)) {
                result = false;
            } else {
                b other = (b) o;
                // Ints, the long and the booleans compare by value, arrays element by element
                // through Arrays.equals, and a null unknownFieldData differs from an empty one.
                if (b_3 != other.b_3 || (c == null ? other.c != null : !c.equals(other.c))
                        || !Arrays.equals(d, other.d) || !Arrays.equals(e, other.e) || !Arrays.equals(f, other.f)
                        || (g == null ? other.g != null : !g.equals(other.g))
                        || (h == null ? other.h != null : !h.equals(other.h))
                        || i_2 != other.i_2 || j != other.j || !Arrays.equals(k, other.k)
                        || (l_2 == null ? other.l_2 != null : !l_2.equals(other.l_2))
                        || !Arrays.equals(m, other.m) || n != other.n
                        || (unknownFieldData == null ? other.unknownFieldData != null : !unknownFieldData.equals(other.unknownFieldData))) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Mixes fields in declaration order (b_3, c, d, e, f, g, h, i_2, j, k, l_2, m, n, then
     * unknownFieldData), not field-number order, multiplying by 31 between steps and recursing
     * into children.
     */
    @Override
    public final int hashCode() {
        int trueHash = 1;
        int none = 0;
        // Starts as (b_3 + 527) * 31, e.g. 528 * 31 = 16368 for the default 1.
        int afterType = (b_3 + 527) * 31;
        int hash = (c == null ? 0 : c.hashCode()) + afterType;
        // A null list multiplies by 31 once, while an empty one leaves hash unchanged, so the two
        // hash differently; otherwise each element adds its hash after a multiply by 31.
        if (d == null) {
            hash *= 31;
        } else {
            for (int index = 0; index < d.length; index++) {
                hash = (d[index] == null ? 0 : d[index].hashCode()) + hash * 31;
            }
        }
        if (e == null) {
            hash *= 31;
        } else {
            for (int index = 0; index < e.length; index++) {
                hash = (e[index] == null ? 0 : e[index].hashCode()) + hash * 31;
            }
        }
        if (f == null) {
            hash *= 31;
        } else {
            for (int index = 0; index < f.length; index++) {
                hash = (f[index] == null ? 0 : f[index].hashCode()) + hash * 31;
            }
        }
        int afterLists = hash * 31;
        int afterSixth = ((g == null ? 0 : g.hashCode()) + afterLists) * 31;
        // The long folds into an int by XOR of its high and low 32 bits, the same mix
        // Long.hashCode uses.
        int afterLong = (((h == null ? 0 : h.hashCode()) + afterSixth) * 31 + (int) (i_2 ^ i_2 >>> 32)) * 31;
        // Booleans hash as 1 for true and 2 for false; n uses the same mapping on the last line.
        int withFlag = (j ? 1 : 2) + afterLong;
        if (k == null) {
            withFlag *= 31;
        } else {
            for (int index = 0; index < k.length; index++) {
                withFlag = (k[index] == null ? 0 : k[index].hashCode()) + withFlag * 31;
            }
        }
        int afterNested = withFlag * 31;
        int withText = (l_2 == null ? 0 : l_2.hashCode()) + afterNested;
        if (m == null) {
            withText *= 31;
        } else {
            for (int index = 0; index < m.length; index++) {
                // Int elements add their own value, e.g. m = {3} turns a running w into w * 31 +
                // 3.
                withText = withText * 31 + m[index];
            }
        }
        return (withText * 31 + (!n ? 2 : trueHash)) * 31 + (unknownFieldData != null ? unknownFieldData.hashCode() : none);
    }
}
