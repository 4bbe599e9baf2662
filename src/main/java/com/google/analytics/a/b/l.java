/*
 * Holds a message of three int32 fields, the first limited to the values in m, and reads and
 * writes it in the protocol buffers nano wire format. b(input) parses tags until the input ends.
 * computeSerializedSize() and writeTo(output) both omit fields equal to their defaults, which are
 * 1 for b_3 and 0 for c and d.
 */
package com.google.analytics.a.b;

import java.util.ArrayList;

public final class l extends com.google.protobuf.nano.ExtendableMessageNano<l> {
  public static final l[] a = new l[0];

  public int b_3;
  public int c;
  public int d;
  private static l a(byte[] b) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new l(), b);
  }

  private l b() {
    // b_3 defaults to 1, not 0, matching the fallback used when parsing an unrecognized value.
    b_3 = 1;
    c = 0;
    d = 0;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public l() {
    b_3 = 1;
    c = 0;
    d = 0;
  }

  private l b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    for (;;) {
      // Tags 8, 16 and 24 are fields 1, 2 and 3 with the varint wire type (field number times 8).
      int orig = input.readTag();
      switch (orig) {
        case 0:
          return this;
        default: {
          if (!storeUnknownField(input, orig)) {
            return this;
          }
          break;
        }
        case 8: {
          int value = input.readInt32();
          // Only m.a, m.b and m.c (1, 2 and 3) are accepted. Any other value, such as 7 or 0, sets
          // b_3 to 1 instead of keeping the number read.
          switch (value) {
            case m.a:
            case m.b:
            case m.c:
              b_3 = value;
              break;
            default:
              b_3 = 1;
              break;
          }
          break;
        }
        case 16: {
          // c and d store any int32 value exactly as read.
          c = input.readInt32();
          break;
        }
        case 24: {
          d = input.readInt32();
          break;
        }
      }
    }
  }

  private static l c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return new l().b(input);
  }

  @Override
  protected final int computeSerializedSize() {
    int out = 0;
    // 1 is b_3's default, so it is skipped here and in writeTo(output) alike.
    if (b_3 != 1) {
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(1, b_3);
    }
    if (c != 0) {
      // computeInt32Size sign-extends negatives to ten bytes, so a negative c or d takes more
      // space than a small positive one.
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(2, c);
    }
    if (d != 0) {
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, d);
    }
    out += super.computeSerializedSize();
    cachedSize = out;
    return out;
  }

  @Override
  public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return b(input);
  }

  @Override
  public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
    if (b_3 != 1) {
      output.writeInt32(1, b_3);
    }
    if (c != 0) {
      output.writeInt32(2, c);
    }
    if (d != 0) {
      output.writeInt32(3, d);
    }
    super.writeTo(output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof l)) {
      return false;
    }
    l other = (l)o;
    // Compares b_3, c and d by value, then unknownFieldData, which must be null on both sides or
    // equal.
    z = this.b_3 != other.b_3 ? false : this.c != other.c ? false : this.d != other.d ? false : this.unknownFieldData == null ? other.unknownFieldData == null : this.unknownFieldData.equals(other.unknownFieldData);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    // 527 + b_3 is 17 * 31 + b_3. With defaults and a null unknownFieldData the hash is 15729648.
    int result = (527 + this.b_3);
    result = (this.c + result * 31);
    result = (this.d + result * 31);
    result *= 31;
    if (this.unknownFieldData == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.unknownFieldData.hashCode();
    }
    return result + tmpHash;
  }
}
