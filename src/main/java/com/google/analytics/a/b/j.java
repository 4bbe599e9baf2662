/*
 * Holds a message with two repeated fields, i messages in field 1 and g messages in field 2, and
 * reads and writes it in the protocol buffers nano wire format. mergeFrom(input) delegates to
 * b(input), which appends each run of same-tag entries to the matching array.
 * computeSerializedSize() and writeTo(output) go over b_3 and then c, with field numbers 1 and 2,
 * followed by the unknown fields.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class j extends com.google.protobuf.nano.ExtendableMessageNano<j> {
  public static final j[] a = new j[0];

  public i[] b_3;
  public g[] c;
  private static j a(byte[] b) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a new j through the base class's mergeFrom.
    return com.google.protobuf.nano.MessageNano.mergeFrom(new j(), b);
  }

  /**
   * Restores the default arrays, drops unknown fields and marks the cached size as not computed
   * with -1.
   */
  private j b() {
    // Sharing i.a is harmless because it has no slots, and merging replaces b_3 with a newly
    // allocated array before storing anything.
    b_3 = i.a;
    c = g.a;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public j() {
    b_3 = i.a;
    c = g.a;
  }

  private j b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    for (;;) {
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
        // New i elements are appended after those already held. The last is read outside the loop,
        // so no input.readTag() follows it here.
        case 10: {
          // Counts the consecutive field 1 entries from here on. With 0 held and 1 counted, the
          // loop is skipped and the single element is read after it.
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int y = b_3 == null ? 0 : b_3.length;
          i[] old = new i[y + z];
          if (b_3 != null) {
            System.arraycopy(b_3, 0, old, 0, y);
          }
          b_3 = old;
          while (y < b_3.length - 1) {
            b_3[y] = new i();
            input.readMessage(b_3[y]);
            input.readTag();
            y++;
          }
          b_3[y] = new i();
          input.readMessage(b_3[y]);
          break;
        }
        case 18: {
          // Field 2 uses the same steps, appending g elements to c.
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
          int y = c == null ? 0 : c.length;
          g[] old = new g[y + z];
          if (c != null) {
            System.arraycopy(c, 0, old, 0, y);
          }
          c = old;
          while (y < c.length - 1) {
            c[y] = new g();
            input.readMessage(c[y]);
            input.readTag();
            y++;
          }
          c[y] = new g();
          input.readMessage(c[y]);
          break;
        }
      }
    }
  }

  /**
   * Builds a new j and fills it from a stream until the input ends.
   */
  private static j c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return new j().b(input);
  }

  @Override
  protected final int computeSerializedSize() {
    int out = 0;
    if (b_3 != null) {
      i[] array = b_3;
      int size = 0;
      // computeMessageSize sizes each i element as its own serialized size plus the tag and length
      // prefix.
      for (i element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(1, element);
      }
      out += size;
    }
    if (c != null) {
      g[] array = c;
      int size = 0;
      for (g element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(2, element);
      }
      out += size;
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
    // There is one output.write* call per element, under the same field numbers computeSerializedSize() sizes them with.
    if (b_3 != null) {
      for (i element : b_3) {
        output.writeMessage(1, element);
      }
    }
    if (c != null) {
      for (g element : c) {
        output.writeMessage(2, element);
      }
    }
    super.writeTo(output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof j)) {
      return false;
    }
    j other = (j)o;
    // A null unknownFieldData and an empty unknownFieldData compare unequal.
    z = !Arrays.equals(this.b_3, other.b_3) ? false : !Arrays.equals(this.c, other.c) ? false : this.unknownFieldData == null ? other.unknownFieldData == null : this.unknownFieldData.equals(other.unknownFieldData);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    // With both arrays empty and unknownFieldData null, the hash is 17 * 31 = 527.
    int result = 17;
    if (this.b_3 == null) {
      result *= 31;
    } else {
      // For example, b_3 holding one element with hash 5 and c empty gives 17 * 31 + 5 = 532, and
      // then 532 * 31 = 16492 with unknownFieldData null.
      for (int i = 0; i < this.b_3.length; i++) {
        if (this.b_3[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.b_3[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    if (this.c == null) {
      result *= 31;
    } else {
      for (int i = 0; i < this.c.length; i++) {
        if (this.c[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.c[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    // unknownFieldData always adds a factor of 31, even when it is null.
    result = result * 31;
    if (this.unknownFieldData == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.unknownFieldData.hashCode();
    }
    return result + tmpHash;
  }
}
