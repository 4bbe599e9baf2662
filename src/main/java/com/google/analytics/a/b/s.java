/*
 * Holds a nano protocol buffer message with seventeen fields. Nine are repeated arrays of strings
 * or nested messages, and the rest are four strings, a nested message, a float, an int and a bool.
 * Parsing through a(byte[]) or mergeFrom walks tagged input, appends array elements, overwrites
 * scalars and keeps unrecognized tags as unknown data. writeTo emits the fields back in
 * field-number order and skips any that hold their defaults, so the defaults set in the
 * constructor and in b() decide what counts as absent. equals and hashCode fold in every field
 * plus the kept unknown data.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * ExtendableMessageNano supplies unknownFieldData, cachedSize and storeUnknownField, and the
 * superclass size and write calls used below handle the stored unknown fields.
 */
public final class s extends com.google.protobuf.nano.ExtendableMessageNano<s> {
  /**
   * Length-zero array that other code can use as an empty default for s[] fields; it has no slots,
   * so nothing is ever written into it.
   */
  public static final s[] a = new s[0];
  /**
   * Default for l_2. A value equal to "0" counts as unset, so it is neither sized nor written, and
   * a parsed field 12 of "0" encodes the same as no field 12.
   */
  private static final String u = "0";
  /**
   * Field 5, repeated message, tag 42.
   */
  public o[] g;
  /**
   * Field 18, varint bool, tag 144.
   */
  public boolean p;
  /**
   * Field 10, string, tag 82; the empty string means unset.
   */
  public String k;
  /**
   * Field 3, repeated message, tag 26.
   */
  public r[] e;
  /**
   * Field 7, repeated message, tag 58.
   */
  public v[] i_2;
  /**
   * Field 15, fixed 32-bit float, tag 125.
   */
  public float o_2;
  /**
   * Field 6, repeated message, tag 50.
   */
  public o[] h;
  /**
   * Field 17, int32 varint, tag 136.
   */
  public int r_2;
  /**
   * Field 4, repeated message, tag 34.
   */
  public o[] f;
  /**
   * Field 2, repeated message, tag 18.
   */
  public com.google.analytics.b.a.a.b[] d;
  /**
   * Field 14, nested message, tag 114; null means absent.
   */
  public l n;
  /**
   * Field 9, string, tag 74.
   */
  public String j;
  /**
   * Field 16, repeated string, tag 130.
   */
  public String[] q;
  /**
   * Field 13, string, tag 106.
   */
  public String m;
  /**
   * Field 19, repeated string, tag 154.
   */
  public String[] b_3;
  /**
   * Field 1, repeated string, tag 10.
   */
  public String[] c;
  /**
   * Field 12, string, tag 98, defaulting to u.
   */
  public String l_2;

  /**
   * Every array starts as a shared empty array, not null. This matters because the string-array
   * cases in mergeFrom read c.length, q.length and b_3.length without a null check before
   * appending.
   */
  public s() {
    this.b_3 = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.c = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.d = com.google.analytics.b.a.a.b.a;
    this.e = r.a;
    this.f = o.a;
    this.g = o.a;
    this.h = o.a;
    this.i_2 = v.a;
    this.j = "";
    this.k = "";
    this.l_2 = u;
    this.m = "";
    this.n = null;
    this.o_2 = 0.0F;
    this.p = false;
    this.q = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.r_2 = 0;
  }

  /**
   * Parses one complete encoded message into a new instance through the library's mergeFrom, which
   * calls this class's mergeFrom(CodedInputByteBufferNano). Malformed bytes surface as
   * InvalidProtocolBufferNanoException.
   */
  public static s a(byte[] data) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new s(), data);
  }

  /**
   * Restores the constructor defaults, and also drops the unknown fields unknownFieldData and sets the cached
   * size cachedSize back to -1.
   */
  private s b() {
    this.b_3 = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.c = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.d = com.google.analytics.b.a.a.b.a;

    this.e = r.a;
    this.f = o.a;
    this.g = o.a;
    this.h = o.a;
    this.i_2 = v.a;
    this.j = "";
    this.k = "";
    this.l_2 = u;
    this.m = "";
    this.n = null;
    this.o_2 = 0.0F;
    this.p = false;
    this.q = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
    this.r_2 = 0;
    // Because unknownFieldData is cleared, unknown fields kept from an earlier parse are not
    // carried into the reset message.
    this.unknownFieldData = null;
    // A cachedSize of -1 marks the size as not yet computed, so the next size request recomputes
    // it instead of reusing a stale count.
    this.cachedSize = -1;
    return this;
  }

  /**
   * Computes the encoded byte count, stores it in cachedSize and returns it. Each condition must match the
   * write method below, or the declared length and the bytes written disagree.
   */
  @Override
  protected final int computeSerializedSize() {
    int serializedSize = 0;
    // dataSize is reassigned for each field. String arrays sum only their payloads and add tag
    // bytes afterwards, while message arrays accumulate from the running total.
    int dataSize = serializedSize;
    if (this.c != null && this.c.length > 0) {
      dataSize = 0;
      for (String element : this.c) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element);
      }
      // Field 1's tag, 10, fits in one varint byte, so each element adds 1 tag byte. For example,
      // "ab" and "c" cost (1+2) + (1+1) = 5 payload bytes plus 2 tag bytes, 7 in total.
      serializedSize = serializedSize + dataSize + this.c.length * 1;
    }
    // computeMessageSize already includes the tag and length prefix, so each element is added
    // straight onto the total, and an empty array adds nothing.
    if (this.d != null) {
      dataSize = serializedSize;
      for (com.google.analytics.b.a.a.b element : this.d) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, element);
      }
      serializedSize = dataSize;
    }
    if (this.e != null) {
      dataSize = serializedSize;
      for (r element : this.e) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
      }
      serializedSize = dataSize;
    }
    if (this.f != null) {
      dataSize = serializedSize;
      for (o element : this.f) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, element);
      }
      serializedSize = dataSize;
    }
    if (this.g != null) {
      dataSize = serializedSize;
      for (o element : this.g) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, element);
      }
      serializedSize = dataSize;
    }
    if (this.h != null) {
      dataSize = serializedSize;
      for (o element : this.h) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(6, element);
      }
      serializedSize = dataSize;
    }
    if (this.i_2 != null) {
      dataSize = serializedSize;
      for (v element : this.i_2) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(7, element);
      }
      serializedSize = dataSize;
    }
    // Strings are tested with equals, so j, k, l_2 and m must be non-null here. An empty j, k or m
    // costs nothing.
    if (!this.j.equals("")) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(9, this.j);
    }
    if (!this.k.equals("")) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(10, this.k);
    }
    if (!this.l_2.equals(u)) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(12, this.l_2);
    }
    if (!this.m.equals("")) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(13, this.m);
    }
    if (this.n != null) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(14, this.n);
    }
    // -0.0F compares equal to 0.0F under !=, so a negative zero is also treated as unset and
    // omitted.
    if (this.o_2 != 0.0F) {
      // tag plus a fixed 32-bit float
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeTagSize(15) + 4;
    }
    if (this.q != null && this.q.length > 0) {
      dataSize = 0;
      for (String element : this.q) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element);
      }
      // Field 16's tag is 16*8+2 = 130, which needs two varint bytes, hence 2 per element. Field
      // 19's tag, 154, needs two bytes as well.
      serializedSize = dataSize + serializedSize + this.q.length * 2;
    }
    if (this.r_2 != 0) {
      // computeInt32Size counts negative values as sign-extended ten-byte varints, so a negative
      // r_2 costs far more than a small positive one.
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(17, this.r_2);
    }
    // Only true is sized, matching writeTo. false is the default and adds nothing.
    if (this.p) {
      serializedSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(18, true);
    }
    if (this.b_3 != null && this.b_3.length > 0) {
      dataSize = 0;
      for (String element : this.b_3) {
        dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSizeNoTag(element);
      }
      serializedSize = dataSize + serializedSize + this.b_3.length * 2;
    }
    // Unknown fields kept in unknownFieldData add their own length.
    this.cachedSize = (serializedSize + super.computeSerializedSize());
    return this.cachedSize;
  }

  @Override
  public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return b(input);
  }

  // Reads fields until the end of input or an unknown tag that cannot be kept.
  private s b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    while (true) {
      // readTag returns 0 at the end of input, which reaches case 0 and ends parsing.
      int tag = input.readTag();
      int i;
      int length;
      // Case labels are full tags, field number times 8 plus wire type. For example, 125 is 15*8+5
      // for a fixed32 float and 136 is 17*8+0 for a varint.
      switch (tag) {
        case 0:
          return this;
        // The array grows by i, and reads go into the new copy, never into the array held before,
        // which may be a shared empty default. Every element but the last is followed by
        // input.readTag(), the call that reads tags, to consume the tag between elements. The last
        // element leaves the next tag for the outer loop.
        case 10: {
          // i is how many consecutive field-1 elements lie ahead. A run of three strings appended
          // to an array of two gives an array of five, filled at indexes 2 to 4.
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          length = this.c.length;
          String[] newArray = new String[i + length];
          System.arraycopy(this.c, 0, newArray, 0, length);
          this.c = newArray;
          while (length < this.c.length - 1) {
            this.c[length] = input.readString();
            input.readTag();
            length++;
          }
          this.c[length] = input.readString();
          break;
        }
        // Message elements follow the same pattern. Here a null array counts as length 0, and each
        // slot gets a new object before it is passed to input.readMessage.
        case 18: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          length = this.d == null ? 0 : this.d.length;
          com.google.analytics.b.a.a.b[] newArray = new com.google.analytics.b.a.a.b[i + length];
          if (this.d != null) {
            System.arraycopy(this.d, 0, newArray, 0, length);
          }
          this.d = newArray;
          while (length < this.d.length - 1) {
            this.d[length] = new com.google.analytics.b.a.a.b();
            input.readMessage(this.d[length]);
            input.readTag();
            length++;
          }
          this.d[length] = new com.google.analytics.b.a.a.b();
          input.readMessage(this.d[length]);
          break;
        }
        case 26: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          length = this.e == null ? 0 : this.e.length;
          r[] newArray = new r[i + length];
          if (this.e != null) {
            System.arraycopy(this.e, 0, newArray, 0, length);
          }
          this.e = newArray;
          while (length < this.e.length - 1) {
            this.e[length] = new r();
            input.readMessage(this.e[length]);
            input.readTag();
            length++;
          }
          this.e[length] = new r();
          input.readMessage(this.e[length]);
          break;
        }
        case 34: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          length = this.f == null ? 0 : this.f.length;
          o[] newArray = new o[i + length];
          if (this.f != null) {
            System.arraycopy(this.f, 0, newArray, 0, length);
          }
          this.f = newArray;
          while (length < this.f.length - 1) {
            this.f[length] = new o();
            input.readMessage(this.f[length]);
            input.readTag();
            length++;
          }
          this.f[length] = new o();
          input.readMessage(this.f[length]);
          break;
        }
        case 42: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          length = this.g == null ? 0 : this.g.length;
          o[] newArray = new o[i + length];
          if (this.g != null) {
            System.arraycopy(this.g, 0, newArray, 0, length);
          }
          this.g = newArray;
          while (length < this.g.length - 1) {
            this.g[length] = new o();
            input.readMessage(this.g[length]);
            input.readTag();
            length++;
          }
          this.g[length] = new o();
          input.readMessage(this.g[length]);
          break;
        }
        case 50: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          length = this.h == null ? 0 : this.h.length;
          o[] newArray = new o[i + length];
          if (this.h != null) {
            System.arraycopy(this.h, 0, newArray, 0, length);
          }
          this.h = newArray;
          while (length < this.h.length - 1) {
            this.h[length] = new o();
            input.readMessage(this.h[length]);
            input.readTag();
            length++;
          }
          this.h[length] = new o();
          input.readMessage(this.h[length]);
          break;
        }
        case 58: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 58);
          length = this.i_2 == null ? 0 : this.i_2.length;
          v[] newArray = new v[i + length];
          if (this.i_2 != null) {
            System.arraycopy(this.i_2, 0, newArray, 0, length);
          }
          this.i_2 = newArray;
          while (length < this.i_2.length - 1) {
            this.i_2[length] = new v();
            input.readMessage(this.i_2[length]);
            input.readTag();
            length++;
          }
          this.i_2[length] = new v();
          input.readMessage(this.i_2[length]);
          break;
        }
        // Scalar fields are overwritten, so if a tag repeats, the last value read wins.
        case 74:
          this.j = input.readString();
          break;
        case 82:
          this.k = input.readString();
          break;
        case 98:
          this.l_2 = input.readString();
          break;
        case 106:
          this.m = input.readString();
          break;
        case 114:
          // A second field 14 replaces n with a fresh message rather than merging into the one
          // already read.
          this.n = new l();
          input.readMessage(this.n);
          break;
        case 125:
          // The float arrives as four little-endian bytes and is rebuilt from that bit pattern.
          this.o_2 = Float.intBitsToFloat(input.readRawLittleEndian32());
          break;
        case 130: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 130);
          length = this.q.length;
          String[] newArray = new String[i + length];
          System.arraycopy(this.q, 0, newArray, 0, length);
          this.q = newArray;
          while (length < this.q.length - 1) {
            this.q[length] = input.readString();
            input.readTag();
            length++;
          }
          this.q[length] = input.readString();
          break;
        }
        case 136:
          this.r_2 = input.readInt32();
          break;
        case 144:
          // Any nonzero varint reads as true.
          this.p = input.readBool();
          break;
        case 154: {
          i = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 154);
          length = this.b_3.length;
          String[] newArray = new String[i + length];
          System.arraycopy(this.b_3, 0, newArray, 0, length);
          this.b_3 = newArray;
          while (length < this.b_3.length - 1) {
            this.b_3[length] = input.readString();
            input.readTag();
            length++;
          }
          this.b_3[length] = input.readString();
          break;
        }
        // Tags with no case go to storeUnknownField together with unknownFieldData, which is created on first use. A false
        // result stops reading and keeps the fields already set.
        default:
          if (!storeUnknownField(input, tag)) {
            return this;
          }
      }
    }
  }

  private static s c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    // Starts from the constructor defaults, so the result holds only what this stream supplies.
    return new s().b(input);
  }

  /**
   * Writes fields in ascending number, then the unknown fields in unknownFieldData. Skipped defaults must match
   * the tests in computeSerializedSize() so the written length equals the computed size.
   */
  @Override
  public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
    // A null array is skipped and an empty one writes nothing, so both encode identically.
    if (this.c != null) {
      for (String element : this.c) {
        output.writeString(1, element);
      }
    }
    if (this.d != null) {
      for (com.google.analytics.b.a.a.b element : this.d) {
        output.writeMessage(2, element);
      }
    }
    if (this.e != null) {
      for (r element : this.e) {
        output.writeMessage(3, element);
      }
    }
    if (this.f != null) {
      for (o element : this.f) {
        output.writeMessage(4, element);
      }
    }
    if (this.g != null) {
      for (o element : this.g) {
        output.writeMessage(5, element);
      }
    }
    if (this.h != null) {
      for (o element : this.h) {
        output.writeMessage(6, element);
      }
    }
    if (this.i_2 != null) {
      for (v element : this.i_2) {
        output.writeMessage(7, element);
      }
    }
    if (!this.j.equals("")) {
      output.writeString(9, this.j);
    }
    if (!this.k.equals("")) {
      output.writeString(10, this.k);
    }
    if (!this.l_2.equals(u)) {
      output.writeString(12, this.l_2);
    }
    if (!this.m.equals("")) {
      output.writeString(13, this.m);
    }
    if (this.n != null) {
      output.writeMessage(14, this.n);
    }
    if (this.o_2 != 0.0F) {
      // Writes field 15 with wire type 5 (fixed32) and then the four raw float bytes.
      output.writeTag(15, 5);
      output.writeFloatNoTag(this.o_2);
    }
    if (this.q != null) {
      for (String element : this.q) {
        output.writeString(16, element);
      }
    }
    if (this.r_2 != 0) {
      output.writeInt32(17, this.r_2);
    }
    if (this.p) {
      output.writeBool(18, this.p);
    }
    if (this.b_3 != null) {
      for (String element : this.b_3) {
        output.writeString(19, element);
      }
    }
    // Unknown fields always come after every known field. If the input interleaved them, the
    // re-encoded order differs from the input order.
    super.writeTo(output);
  }

  /**
   * Compares every field, including the unknown fields in unknownFieldData, so two messages that differ only in
   * kept unknown data are not equal. Arrays compare element by element, and a null array differs
   * from an empty one.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof s)) {
      return false;
    }
    s other = (s) obj;
    // The string fields and n are compared null-safely. o_2 uses ==, so 0.0F matches -0.0F, and a
    // NaN value matches nothing except the same instance, which the identity check at the top
    // catches.
    if (Arrays.equals(this.b_3, other.b_3) && Arrays.equals(this.c, other.c) && Arrays.equals(this.d, other.d) && Arrays.equals(this.e, other.e) && Arrays.equals(this.f, other.f) && Arrays.equals(this.g, other.g) && Arrays.equals(this.h, other.h) && Arrays.equals(this.i_2, other.i_2) && (this.j == null ? other.j == null : this.j.equals(other.j)) && (this.k == null ? other.k == null : this.k.equals(other.k)) && (this.l_2 == null ? other.l_2 == null : this.l_2.equals(other.l_2)) && (this.m == null ? other.m == null : this.m.equals(other.m)) && (this.n == null ? other.n == null : this.n.equals(other.n)) && this.o_2 == other.o_2 && this.p == other.p && Arrays.equals(this.q, other.q) && this.r_2 == other.r_2 && (this.unknownFieldData == null ? other.unknownFieldData == null : this.unknownFieldData.equals(other.unknownFieldData))) {
      return true;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hashCode;
    // A null b_3 gives 527, which is 17*31. Otherwise the fold starts at 17 and each element adds
    // its hash after a multiply by 31, so one element with hash 5 gives 17*31+5 = 532.
    if (this.b_3 == null) {
      hashCode = 527;
    } else {
      hashCode = 17;
      for (int i = 0; i < this.b_3.length; i++) {
        hashCode = (this.b_3[i] == null ? 0 : this.b_3[i].hashCode()) + hashCode * 31;
      }
    }
    // A null array multiplies by 31 with no element term. A non-null one folds in each element, so
    // an empty array leaves the value unchanged.
    if (this.c == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.c.length; i++) {
        hashCode = (this.c[i] == null ? 0 : this.c[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.d == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.d.length; i++) {
        hashCode = (this.d[i] == null ? 0 : this.d[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.e == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.e.length; i++) {
        hashCode = (this.e[i] == null ? 0 : this.e[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.f == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.f.length; i++) {
        hashCode = (this.f[i] == null ? 0 : this.f[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.g == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.g.length; i++) {
        hashCode = (this.g[i] == null ? 0 : this.g[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.h == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.h.length; i++) {
        hashCode = (this.h[i] == null ? 0 : this.h[i].hashCode()) + hashCode * 31;
      }
    }
    if (this.i_2 == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.i_2.length; i++) {
        hashCode = (this.i_2[i] == null ? 0 : this.i_2[i].hashCode()) + hashCode * 31;
      }
    }
    // The scalar terms chain together: each adds its hash, with null giving 0, and the total is
    // multiplied by 31 before the next term. o_2 contributes its raw float bit pattern.
    hashCode = ((this.j == null ? 0 : this.j.hashCode()) + hashCode * 31) * 31;
    hashCode = ((this.k == null ? 0 : this.k.hashCode()) + hashCode) * 31;
    hashCode = ((this.l_2 == null ? 0 : this.l_2.hashCode()) + hashCode) * 31;
    hashCode = ((this.m == null ? 0 : this.m.hashCode()) + hashCode) * 31;
    hashCode = (((this.n == null ? 0 : this.n.hashCode()) + hashCode) * 31 + Float.floatToIntBits(this.o_2)) * 31;
    // p adds 1 when true and 2 when false.
    hashCode += this.p ? 1 : 2;
    if (this.q == null) {
      hashCode *= 31;
    } else {
      for (int i = 0; i < this.q.length; i++) {
        hashCode = (this.q[i] == null ? 0 : this.q[i].hashCode()) + hashCode * 31;
      }
    }
    // r_2 and then the unknown field data close the chain; absent unknown data contributes 0.
    return (hashCode * 31 + this.r_2) * 31 + (this.unknownFieldData == null ? 0 : this.unknownFieldData.hashCode());
  }
}
