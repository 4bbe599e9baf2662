package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Holds a string b_3 as field 1 and a c as field 2. A field left at its default ("" or null) is
 * neither sized nor written.
 */
public final class h extends com.google.tagmanager.b.a.d {
  public static final h[] a = new h[0];

  public com.google.analytics.b.a.a.b c;
  public String b_3;
  private static h a(byte[] b) {
    return com.google.tagmanager.b.a.i.a(new h(), b);
  }

  private h b() {
    b_3 = "";
    c = null;
    s = null;
    t = -1;
    return this;
  }

  public h() {
    b_3 = "";
    c = null;
  }

  private h b(com.google.tagmanager.b.a.a input) {
    for (;;) {
      int orig = input.a();
      // Tag 10 is field 1 as length-delimited: (1 << 3) | 2. Tag 18 is field 2 the same way. The
      // default label catches only tags not listed, wherever it sits.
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
        case 10: {
          b_3 = input.f();
          break;
        }
        case 18: {
          // A second field 2 replaces the earlier c rather than merging into it.
          c = new com.google.analytics.b.a.a.b();
          input.a(c);
          break;
        }
      }
    }
  }

  private static h c(com.google.tagmanager.b.a.a input) {
    return new h().b(input);
  }

  @Override
  public final int a() {
    int out = 0;
    // The same emptiness test guards a(output), so the size matches the bytes written.
    if (!b_3.equals("")) {
      out += com.google.tagmanager.b.a.b.b(1, b_3);
    }
    if (c != null) {
      out += com.google.tagmanager.b.a.b.b(2, c);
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
  public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c, UnsupportedEncodingException {
    if (!b_3.equals("")) {
      output.a(1, b_3);
    }
    if (c != null) {
      output.a(2, c);
    }
    com.google.tagmanager.b.a.l.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof h)) {
      return false;
    }
    h other = (h)o;
    z = (this.b_3 == null ? other.b_3 != null : !this.b_3.equals(other.b_3)) ? false : (this.c == null ? other.c != null : !this.c.equals(other.c)) ? false : this.s == null ? other.s == null : this.s.equals(other.s);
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
    // 527 is 17 * 31. With defaults and a null s the hash is 506447.
    int result = (tmpHash + 527);
    result *= 31;
    if (this.c == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.c.hashCode();
    }
    result = (tmpHash + result);
    result *= 31;
    if (this.s == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.s.hashCode();
    }
    return result + tmpHash;
  }
}
