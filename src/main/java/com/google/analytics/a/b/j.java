package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds repeated i messages as field 1 and repeated g messages as field 2. Both start as the
 * shared empty arrays.
 */
public final class j extends com.google.tagmanager.b.a.d {
  public static final j[] a = new j[0];

  public i[] b_3;
  public g[] c;
  private static j a(byte[] b) {
    return com.google.tagmanager.b.a.i.a(new j(), b);
  }

  private j b() {
    b_3 = i.a;
    c = g.a;
    s = null;
    t = -1;
    return this;
  }

  public j() {
    b_3 = i.a;
    c = g.a;
  }

  private j b(com.google.tagmanager.b.a.a input) {
    for (;;) {
      int orig = input.a();
      // Tag 10 is (1 << 3) | 2 and tag 18 is (2 << 3) | 2. Any other nonzero tag goes to the
      // default branch.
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
        // New i elements are appended after those already held. The last is read outside the loop,
        // so no input.a() follows it here.
        case 10: {
          int z = com.google.tagmanager.b.a.l.a(input, 10);
          int y = b_3 == null ? 0 : b_3.length;
          i[] old = new i[y + z];
          if (b_3 != null) {
            System.arraycopy(b_3, 0, old, 0, y);
          }
          b_3 = old;
          while (y < b_3.length - 1) {
            b_3[y] = new i();
            input.a(b_3[y]);
            input.a();
            y++;
          }
          b_3[y] = new i();
          input.a(b_3[y]);
          break;
        }
        case 18: {
          int z = com.google.tagmanager.b.a.l.a(input, 18);
          int y = c == null ? 0 : c.length;
          g[] old = new g[y + z];
          if (c != null) {
            System.arraycopy(c, 0, old, 0, y);
          }
          c = old;
          while (y < c.length - 1) {
            c[y] = new g();
            input.a(c[y]);
            input.a();
            y++;
          }
          c[y] = new g();
          input.a(c[y]);
          break;
        }
      }
    }
  }

  private static j c(com.google.tagmanager.b.a.a input) {
    return new j().b(input);
  }

  @Override
  public final int a() {
    int out = 0;
    if (b_3 != null) {
      i[] array = b_3;
      int size = 0;
      for (i element : array) {
        size += com.google.tagmanager.b.a.b.b(1, element);
      }
      out += size;
    }
    if (c != null) {
      g[] array = c;
      int size = 0;
      for (g element : array) {
        size += com.google.tagmanager.b.a.b.b(2, element);
      }
      out += size;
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
    // There is one output.a call per element, under the same field numbers a() sizes them with.
    if (b_3 != null) {
      for (i element : b_3) {
        output.a(1, element);
      }
    }
    if (c != null) {
      for (g element : c) {
        output.a(2, element);
      }
    }
    com.google.tagmanager.b.a.l.a(s, output);
  }

  @Override
  public final boolean equals(Object o) {
    boolean z = true;
    if (o == this) return z;
    if (!(o instanceof j)) {
      return false;
    }
    j other = (j)o;
    // A null s and an empty s compare unequal.
    z = !Arrays.equals(this.b_3, other.b_3) ? false : !Arrays.equals(this.c, other.c) ? false : this.s == null ? other.s == null : this.s.equals(other.s);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    // With both arrays empty and s null, the hash is 17 * 31 = 527.
    int result = 17;
    if (this.b_3 == null) {
      result *= 31;
    } else {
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
    result = result * 31;
    if (this.s == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.s.hashCode();
    }
    return result + tmpHash;
  }
}
