package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Puts every field back to its initializer value and clears s and t.
 */
public final class x extends com.google.tagmanager.b.a.d {
    public static final x[] a = new x[0];
    public String b_3 = "";
    public com.google.analytics.b.a.a.b c = null;
    public q d = null;

    private static x a(byte[] data) {
        return com.google.tagmanager.b.a.i.a(new x(), data);
    }

    private x b() {
        b_3 = "";
        c = null;
        d = null;
        s = null;
        t = -1;
        return this;
    }

    private x b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag is field number << 3 | wire type: 10 = 1 << 3 | 2, so field 1 is
                // length-delimited; 18 and 26 are fields 2 and 3.
                case 10:
                    b_3 = input.f();
                    continue;
                case 18:
                    c = new com.google.analytics.b.a.a.b();
                    input.a(c);
                    continue;
                case 26:
                    d = new q();
                    input.a(d);
                    continue;
                default:
                    // unknown fields are kept; stop when one cannot be read
                    if (s == null) {
                        s = new ArrayList<>();
                    }
                    if (!com.google.tagmanager.b.a.l.a(s, input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static x c(com.google.tagmanager.b.a.a input) {
        return new x().b(input);
    }

    @Override
    public final int a() {
        int size = 0;
        // An empty b_3 adds nothing here because the write method skips it too; the two must stay
        // in step.
        if (!b_3.equals("")) {
            size = com.google.tagmanager.b.a.b.b(1, b_3) + 0;
        }
        if (c != null) {
            size += com.google.tagmanager.b.a.b.b(2, c);
        }
        // The total is stored in t, which b() sets back to -1.
        return t = (d != null ? size + com.google.tagmanager.b.a.b.b(3, d) : size) + com.google.tagmanager.b.a.l.a(s);
    }

    @Override
    public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
        return b(input);
    }

    @Override
    public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c,
            UnsupportedEncodingException {
        if (!b_3.equals("")) {
            output.a(1, b_3);
        }
        if (c != null) {
            output.a(2, c);
        }
        if (d != null) {
            output.a(3, d);
        }
        com.google.tagmanager.b.a.l.a(s, output);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof x)) {
                result = false;
            } else {
                x other = (x) o;
                // s takes part as well, so a null s and an empty list compare unequal.
                if ((b_3 == null ? other.b_3 != null : !b_3.equals(other.b_3))
                        || (c == null ? other.c != null : !c.equals(other.c))
                        || (d == null ? other.d != null : !d.equals(other.d))
                        || (s == null ? other.s != null : !s.equals(other.s))) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int none = 0;
        int hash;
        if (b_3 == null) {
            hash = 0;
        } else {
            hash = b_3.hashCode();
        }
        // 527 is 17 * 31. With every field and s null the result is 527 * 31 * 31 * 31 = 15699857.
        hash += 527;
        int afterFirst = hash * 31;
        int afterSecond = ((c == null ? 0 : c.hashCode()) + afterFirst) * 31;
        return ((d == null ? 0 : d.hashCode()) + afterSecond) * 31 + (s != null ? s.hashCode() : none);
    }
}
