/*
 * Holds a message with six repeated fields of g messages (fields 1 to 6) and one optional nested
 * message (field 7), and converts it to and from the protocol buffers nano wire format.
 * mergeFrom(input) hands off to b(input), which loops over tags and appends each run of repeated
 * entries to the array already held for that field. computeSerializedSize() and writeTo(output)
 * walk the fields in the same order, with the same field numbers, and finish with the unknown
 * fields. equals and hashCode cover all seven fields plus unknownFieldData.
 */
package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class i extends com.google.protobuf.nano.ExtendableMessageNano<i> {
  /**
   * Zero-length array of i. j uses it as the starting value of its own repeated field of i.
   */
  public static final i[] a = new i[0];

  public g[] b_3;
  public g[] c;
  public g[] d;
  public g[] e;
  public g[] f;
  public g[] g_3;
  public com.google.analytics.b.a.a.b h;
  private static i a(byte[] b) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Parses a complete byte array into a new i. Malformed input raises
    // InvalidProtocolBufferNanoException.
    return com.google.protobuf.nano.MessageNano.mergeFrom(new i(), b);
  }

  /**
   * Resets every field to its constructor value, clears unknown fields and sets cachedSize to -1,
   * so a stale size is not reused.
   */
  private i b() {
    b_3 = g.a;
    c = g.a;
    d = g.a;
    e = g.a;
    f = g.a;
    g_3 = g.a;
    h = null;
    unknownFieldData = null;
    cachedSize = -1;
    return this;
  }

  public i() {
    b_3 = g.a;
    c = g.a;
    d = g.a;
    e = g.a;
    f = g.a;
    g_3 = g.a;
    h = null;
  }

  private i b(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    for (;;) {
      // Tags 10, 18, 26, 34, 42 and 50 are the length-delimited fields 1 to 6 (field number times
      // 8 plus 2), and 58 is field 7.
      int orig = input.readTag();
      switch (orig) {
        case 0:
          return this;
        default: {
          // storeUnknownField keeps unrecognized tags in unknownFieldData. When it returns false,
          // parsing ends with what has been read so far.
          if (!storeUnknownField(input, orig)) {
            return this;
          }
          break;
        }
        case 10: {
          // getRepeatedFieldArrayLength counts the consecutive entries with tag 10 from the
          // current position, this one included, and rewinds so they can be read below. For
          // example, with 2 elements already held and 3 counted, the array grows to 5: slots 2 and
          // 3 are read in the loop and slot 4 after it.
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int y = b_3 == null ? 0 : b_3.length;
          // old is the enlarged array. The y elements already held are copied to its front, and
          // the new ones fill the rest.
          g[] old = new g[y + z];
          if (b_3 != null) {
            System.arraycopy(b_3, 0, old, 0, y);
          }
          b_3 = old;
          // Every element but the last is followed by input.readTag(). The last is read after the loop,
          // so the next input.readTag() is the outer loop's.
          while (y < b_3.length - 1) {
            b_3[y] = new g();
            input.readMessage(b_3[y]);
            input.readTag();
            y++;
          }
          b_3[y] = new g();
          input.readMessage(b_3[y]);
          break;
        }
        case 18: {
          // Field 2 follows the same count, grow, copy and read steps as field 1, appending to c.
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
        case 26: {
          // Fields 3 to 6 repeat those steps for d, e, f and g_3, each keyed by its own tag.
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 26);
          int y = d == null ? 0 : d.length;
          g[] old = new g[y + z];
          if (d != null) {
            System.arraycopy(d, 0, old, 0, y);
          }
          d = old;
          while (y < d.length - 1) {
            d[y] = new g();
            input.readMessage(d[y]);
            input.readTag();
            y++;
          }
          d[y] = new g();
          input.readMessage(d[y]);
          break;
        }
        case 34: {
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 34);
          int y = e == null ? 0 : e.length;
          g[] old = new g[y + z];
          if (e != null) {
            System.arraycopy(e, 0, old, 0, y);
          }
          e = old;
          while (y < e.length - 1) {
            e[y] = new g();
            input.readMessage(e[y]);
            input.readTag();
            y++;
          }
          e[y] = new g();
          input.readMessage(e[y]);
          break;
        }
        case 42: {
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int y = f == null ? 0 : f.length;
          g[] old = new g[y + z];
          if (f != null) {
            System.arraycopy(f, 0, old, 0, y);
          }
          f = old;
          while (y < f.length - 1) {
            f[y] = new g();
            input.readMessage(f[y]);
            input.readTag();
            y++;
          }
          f[y] = new g();
          input.readMessage(f[y]);
          break;
        }
        case 50: {
          int z = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 50);
          int y = g_3 == null ? 0 : g_3.length;
          g[] old = new g[y + z];
          if (g_3 != null) {
            System.arraycopy(g_3, 0, old, 0, y);
          }
          g_3 = old;
          while (y < g_3.length - 1) {
            g_3[y] = new g();
            input.readMessage(g_3[y]);
            input.readTag();
            y++;
          }
          g_3[y] = new g();
          input.readMessage(g_3[y]);
          break;
        }
        case 58: {
          // Field 7 holds a single message, so each occurrence replaces h with a newly read
          // instance.
          h = new com.google.analytics.b.a.a.b();
          input.readMessage(h);
          break;
        }
      }
    }
  }

  private static i c(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    // Parses a stream into a new i and returns it once the input ends.
    return new i().b(input);
  }

  @Override
  protected final int computeSerializedSize() {
    int out = 0;
    // Each element is sized with its own field number. This matches the one output.write* call per
    // element in writeTo(output).
    if (b_3 != null) {
      g[] array = b_3;
      int size = 0;
      for (g element : array) {
        // computeMessageSize covers the tag, the length prefix and the element's body. An empty
        // array therefore adds 0 bytes.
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
    if (d != null) {
      g[] array = d;
      int size = 0;
      for (g element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(3, element);
      }
      out += size;
    }
    if (e != null) {
      g[] array = e;
      int size = 0;
      for (g element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(4, element);
      }
      out += size;
    }
    if (f != null) {
      g[] array = f;
      int size = 0;
      for (g element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(5, element);
      }
      out += size;
    }
    if (g_3 != null) {
      g[] array = g_3;
      int size = 0;
      for (g element : array) {
        size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(6, element);
      }
      out += size;
    }
    if (h != null) {
      out += com.google.protobuf.nano.CodedOutputByteBufferNano.computeMessageSize(7, h);
    }
    // The base class adds the bytes of any stored unknown fields.
    out += super.computeSerializedSize();
    // The total is kept in cachedSize, where the base class can return it without recomputing.
    cachedSize = out;
    return out;
  }

  @Override
  public final com.google.protobuf.nano.MessageNano mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input) throws java.io.IOException {
    return b(input);
  }

  @Override
  public final void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
    // Field order and numbers must match computeSerializedSize(). Otherwise the size stored in cachedSize disagrees with the
    // bytes written.
    if (b_3 != null) {
      for (g element : b_3) {
        // Each element is written as its own tagged, length-prefixed entry.
        output.writeMessage(1, element);
      }
    }
    if (c != null) {
      for (g element : c) {
        output.writeMessage(2, element);
      }
    }
    if (d != null) {
      for (g element : d) {
        output.writeMessage(3, element);
      }
    }
    if (e != null) {
      for (g element : e) {
        output.writeMessage(4, element);
      }
    }
    if (f != null) {
      for (g element : f) {
        output.writeMessage(5, element);
      }
    }
    if (g_3 != null) {
      for (g element : g_3) {
        output.writeMessage(6, element);
      }
    }
    if (h != null) {
      output.writeMessage(7, h);
    }
    // Unknown fields kept during parsing are written after all known fields.
    super.writeTo(output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof i)) {
      return false;
    }
    i other = (i)o;
    // Arrays.equals treats a null array and an empty one as different and compares elements with
    // their equals. A null unknownFieldData and an empty unknownFieldData also compare unequal.
    z = !Arrays.equals(this.b_3, other.b_3) ? false : !Arrays.equals(this.c, other.c) ? false : !Arrays.equals(this.d, other.d) ? false : !Arrays.equals(this.e, other.e) ? false : !Arrays.equals(this.f, other.f) ? false : !Arrays.equals(this.g_3, other.g_3) ? false : (this.h == null ? other.h != null : !this.h.equals(other.h)) ? false : this.unknownFieldData == null ? other.unknownFieldData == null : this.unknownFieldData.equals(other.unknownFieldData);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    int result = 17;
    // Each element folds in as result * 31 + hash. A null array adds one factor of 31, while an
    // empty one leaves result unchanged. With all arrays empty, h null and unknownFieldData null, the hash is
    // 16337.
    if (this.b_3 == null) {
      result *= 31;
    } else {
      // A null element hashes as 0. An array holding only one null element turns 17 into 17 * 31 =
      // 527, the same as a null array, while an empty array leaves 17 unchanged.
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
    if (this.d == null) {
      result *= 31;
    } else {
      for (int i = 0; i < this.d.length; i++) {
        if (this.d[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.d[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    if (this.e == null) {
      result *= 31;
    } else {
      for (int i = 0; i < this.e.length; i++) {
        if (this.e[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.e[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    if (this.f == null) {
      result *= 31;
    } else {
      for (int i = 0; i < this.f.length; i++) {
        if (this.f[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.f[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    if (this.g_3 == null) {
      result *= 31;
    } else {
      for (int i = 0; i < this.g_3.length; i++) {
        if (this.g_3[i] == null) {
          tmpHash = 0;
        } else {
          tmpHash = this.g_3[i].hashCode();
        }
        result = (tmpHash + result * 31);
      }
    }
    // Unlike the arrays, h and unknownFieldData each add a factor of 31 whatever their value.
    result = result * 31;
    if (this.h == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.h.hashCode();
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
