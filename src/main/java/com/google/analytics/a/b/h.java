/*
 * Holds a message with a string in field 1 and a nested message in field 2, and reads and writes
 * it in the protocol buffers nano wire format. Parsing goes from mergeFrom(input) into b(input),
 * which handles one tag at a time until the input ends. writeTo(output) emits only the fields that
 * differ from their defaults, in field order, then any unknown fields kept during parsing.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public final class h extends com.google.protobuf.nano.ExtendableMessageNano<h> {
  /**
   * This zero-length array can be shared freely, because nothing can be stored in it.
   */
  public static final h[] a = new h[0];

  public com.google.analytics.b.a.a.b c;
  public String b_3;
  private static h a(byte[] b) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    return com.google.protobuf.nano.MessageNano.mergeFrom(new h(), b);
  }

  /**
   * Restores the constructor defaults, drops unknown fields and sets cachedSize to -1, so the next
   * size computation starts fresh.
   */
  private h b() {
    b_3 = "";
    c = null;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public h() {
    b_3 = "";
    c = null;
  }

  private h b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    for (;;) {
      // A tag is the field number times 8 plus the wire type. Here 10 is field 1 and 18 is field
      // 2, both length-delimited, and 0 means the input is exhausted.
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
        case 10: {
          b_3 = input.readString();
          break;
        }
        case 18: {
          // Each occurrence reads into a fresh instance, so a later field 2 replaces an earlier
          // one rather than merging into it.
          c = new com.google.analytics.b.a.a.b();
          input.readMessage(c);
          break;
        }
      }
    }
  }

  private static h c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return new h().b(input);
  }

  @Override
  protected final int computeSerializedSize() {
    int out = 0;
    // The same emptiness test guards writeTo(output), so the size matches the bytes written.
    if (!b_3.equals("")) {
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, b_3);
    }
    if (c != null) {
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, c);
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
    if (!b_3.equals("")) {
      output.writeString(1, b_3);
    }
    if (c != null) {
      output.writeMessage(2, c);
    }
    super.writeTo(output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof h)) {
      return false;
    }
    h other = (h)o;
    // Compares b_3, then c, then unknownFieldData, and stops at the first difference.
    z = (this.b_3 == null ? other.b_3 != null : !this.b_3.equals(other.b_3)) ? false : (this.c == null ? other.c != null : !this.c.equals(other.c)) ? false : this.unknownFieldData == null ? other.unknownFieldData == null : this.unknownFieldData.equals(other.unknownFieldData);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    if (this.b_3 == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.b_3.hashCode();
    }
    // 527 is 17 * 31. With defaults and a null unknownFieldData the hash is 506447.
    int result = (tmpHash + 527);
    result *= 31;
    if (this.c == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.c.hashCode();
    }
    result = (tmpHash + result);
    result *= 31;
    if (this.unknownFieldData == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.unknownFieldData.hashCode();
    }
    return result + tmpHash;
  }
}
