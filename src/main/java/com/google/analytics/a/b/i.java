package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds six repeated g fields numbered 1 to 6 and a single field 7. The arrays start as the shared
 * g.a, not null.
 */
public final class i extends com.google.tagmanager.b.a.d {
  public static final i[] a = new i[0];

  public g[] b_3;
  public g[] c;
  public g[] d;
  public g[] e;
  public g[] f;
  public g[] g_3;
  public com.google.analytics.b.a.a.b h;
  private static i a(byte[] b) {
    return com.google.tagmanager.b.a.i.a(new i(), b);
  }

  private i b() {
    b_3 = g.a;
    c = g.a;
    d = g.a;
    e = g.a;
    f = g.a;
    g_3 = g.a;
    h = null;
    s = null;
    t = -1;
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

  private i b(com.google.tagmanager.b.a.a input) {
    for (;;) {
      int orig = input.a();
      // Every branch breaks or returns, so the position of default does not matter. Only tags not
      // listed reach it.
      switch (orig) {
        case 0:
          return this;
        default: {
          if (s == null) {
            s = new ArrayList<>();
          }
          // A false result ends parsing and returns what has been read so far.
          if (!com.google.tagmanager.b.a.l.a(s, input, orig)) {
            return this;
          }
          break;
        }
        // Repeated field: the array grows by z and keeps its existing elements, so repeated
        // occurrences append rather than replace. With two g held and z of 3, the new array holds
        // 5 and slots 2 to 4 are filled.
        case 10: {
          int z = com.google.tagmanager.b.a.l.a(input, 10);
          int y = b_3 == null ? 0 : b_3.length;
          g[] old = new g[y + z];
          if (b_3 != null) {
            System.arraycopy(b_3, 0, old, 0, y);
          }
          b_3 = old;
          // Every element but the last is followed by input.a(). The last is read after the loop,
          // so the next input.a() is the outer loop's.
          while (y < b_3.length - 1) {
            b_3[y] = new g();
            input.a(b_3[y]);
            input.a();
            y++;
          }
          b_3[y] = new g();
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
        case 26: {
          int z = com.google.tagmanager.b.a.l.a(input, 26);
          int y = d == null ? 0 : d.length;
          g[] old = new g[y + z];
          if (d != null) {
            System.arraycopy(d, 0, old, 0, y);
          }
          d = old;
          while (y < d.length - 1) {
            d[y] = new g();
            input.a(d[y]);
            input.a();
            y++;
          }
          d[y] = new g();
          input.a(d[y]);
          break;
        }
        case 34: {
          int z = com.google.tagmanager.b.a.l.a(input, 34);
          int y = e == null ? 0 : e.length;
          g[] old = new g[y + z];
          if (e != null) {
            System.arraycopy(e, 0, old, 0, y);
          }
          e = old;
          while (y < e.length - 1) {
            e[y] = new g();
            input.a(e[y]);
            input.a();
            y++;
          }
          e[y] = new g();
          input.a(e[y]);
          break;
        }
        case 42: {
          int z = com.google.tagmanager.b.a.l.a(input, 42);
          int y = f == null ? 0 : f.length;
          g[] old = new g[y + z];
          if (f != null) {
            System.arraycopy(f, 0, old, 0, y);
          }
          f = old;
          while (y < f.length - 1) {
            f[y] = new g();
            input.a(f[y]);
            input.a();
            y++;
          }
          f[y] = new g();
          input.a(f[y]);
          break;
        }
        case 50: {
          int z = com.google.tagmanager.b.a.l.a(input, 50);
          int y = g_3 == null ? 0 : g_3.length;
          g[] old = new g[y + z];
          if (g_3 != null) {
            System.arraycopy(g_3, 0, old, 0, y);
          }
          g_3 = old;
          while (y < g_3.length - 1) {
            g_3[y] = new g();
            input.a(g_3[y]);
            input.a();
            y++;
          }
          g_3[y] = new g();
          input.a(g_3[y]);
          break;
        }
        case 58: {
          // Tag 58 is (7 << 3) | 2. A later field 7 replaces the earlier h.
          h = new com.google.analytics.b.a.a.b();
          input.a(h);
          break;
        }
      }
    }
  }

  private static i c(com.google.tagmanager.b.a.a input) {
    return new i().b(input);
  }

  @Override
  public final int a() {
    int out = 0;
    // Each element is sized with its own field number. This matches the one output.a call per
    // element in a(output).
    if (b_3 != null) {
      g[] array = b_3;
      int size = 0;
      for (g element : array) {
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
    if (d != null) {
      g[] array = d;
      int size = 0;
      for (g element : array) {
        size += com.google.tagmanager.b.a.b.b(3, element);
      }
      out += size;
    }
    if (e != null) {
      g[] array = e;
      int size = 0;
      for (g element : array) {
        size += com.google.tagmanager.b.a.b.b(4, element);
      }
      out += size;
    }
    if (f != null) {
      g[] array = f;
      int size = 0;
      for (g element : array) {
        size += com.google.tagmanager.b.a.b.b(5, element);
      }
      out += size;
    }
    if (g_3 != null) {
      g[] array = g_3;
      int size = 0;
      for (g element : array) {
        size += com.google.tagmanager.b.a.b.b(6, element);
      }
      out += size;
    }
    if (h != null) {
      out += com.google.tagmanager.b.a.b.b(7, h);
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
    // Field order and numbers must match a(). Otherwise the size stored in t disagrees with the
    // bytes written.
    if (b_3 != null) {
      for (g element : b_3) {
        output.a(1, element);
      }
    }
    if (c != null) {
      for (g element : c) {
        output.a(2, element);
      }
    }
    if (d != null) {
      for (g element : d) {
        output.a(3, element);
      }
    }
    if (e != null) {
      for (g element : e) {
        output.a(4, element);
      }
    }
    if (f != null) {
      for (g element : f) {
        output.a(5, element);
      }
    }
    if (g_3 != null) {
      for (g element : g_3) {
        output.a(6, element);
      }
    }
    if (h != null) {
      output.a(7, h);
    }
    com.google.tagmanager.b.a.l.a(s, output);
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
    // their equals. A null s and an empty s also compare unequal.
    z = !Arrays.equals(this.b_3, other.b_3) ? false : !Arrays.equals(this.c, other.c) ? false : !Arrays.equals(this.d, other.d) ? false : !Arrays.equals(this.e, other.e) ? false : !Arrays.equals(this.f, other.f) ? false : !Arrays.equals(this.g_3, other.g_3) ? false : (this.h == null ? other.h != null : !this.h.equals(other.h)) ? false : this.s == null ? other.s == null : this.s.equals(other.s);
    return z;
  }

  @Override
  public final int hashCode() {
    int tmpHash;
    int result = 17;
    // Each element folds in as result * 31 + hash. A null array adds one factor of 31, while an
    // empty one leaves result unchanged. With all arrays empty, h null and s null, the hash is
    // 16337.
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
    // Unlike the arrays, h and s each add a factor of 31 whatever their value.
    result = result * 31;
    if (this.h == null) {
      tmpHash = 0;
    } else {
      tmpHash = this.h.hashCode();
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
