package com.google.analytics.a.b;

import java.util.ArrayList;

/**
 * Three int fields. b_3 defaults to 1, and c and d to 0. A field at its default is not written.
 */
public final class l extends com.google.tagmanager.b.a.d {
  public static final l[] a = new l[0];

  public int b_3;
  public int c;
  public int d;
  private static l a(byte[] b) {
    return com.google.tagmanager.b.a.i.a(new l(), b);
  }

  private l b() {
    b_3 = 1;
    c = 0;
    d = 0;
    s = null;
    t = -1;
    return this;
  }

  public l() {
    b_3 = 1;
    c = 0;
    d = 0;
  }

  private l b(com.google.tagmanager.b.a.a input) {
    for (;;) {
      int orig = input.a();
      switch (orig) {
        case 0:
          return this;
        default: {
          if (s == null) {
            s = new ArrayList<>();
          }
          if (!com.google.tagmanager.b.a.l.a(s, input, orig)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 as a varint: (1 << 3) | 0. Only the values in m are kept, and any
        // other, such as 7, becomes 1.
        case 8: {
          int value = input.d();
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
          c = input.d();
          break;
        }
        case 24: {
          d = input.d();
          break;
        }
      }
    }
  }

  private static l c(com.google.tagmanager.b.a.a input) {
    return new l().b(input);
  }

  @Override
  public final int a() {
    int out = 0;
    // 1 is b_3's default, so it is skipped here and in a(output) alike.
    if (b_3 != 1) {
      out += com.google.tagmanager.b.a.b.b(1, b_3);
    }
    if (c != 0) {
      out += com.google.tagmanager.b.a.b.b(2, c);
    }
    if (d != 0) {
      out += com.google.tagmanager.b.a.b.b(3, d);
    }
    out += com.google.tagmanager.b.a.l.a(s);
    t = out;
    return out;
  }

  @Override
  public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
    return b(input);
  }

  @Override
  public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c {
    if (b_3 != 1) {
      output.a(1, b_3);
    }
    if (c != 0) {
      output.a(2, c);
    }
    if (d != 0) {
      output.a(3, d);
    }
    com.google.tagmanager.b.a.l.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof l)) {
      return false;
    }
    l other = (l)o;
    z = this.b_3 != other.b_3 ? false : this.c != other.c ? false : this.d != other.d ? false : this.s == null ? other.s == null : this.s.equals(other.s);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    // 527 + b_3 is 17 * 31 + b_3. With defaults and a null s the hash is 15729648.
    int result = (527 + this.b_3);
    result = (this.c + result * 31);
    result = (this.d + result * 31);
    result *= 31;
    if (this.s == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.s.hashCode();
    }
    return result + tmpHash;
  }
}
