package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public final class y extends com.google.tagmanager.b.a.d {
    public static final y[] a = new y[0];
    /**
     * x.a has length 0, so instances can share it: parsing always builds a new array rather than
     * writing into the old one.
     */
    public x[] b_3 = x.a;
    public s c = null;
    public String d = "";

    public static y a(byte[] data) {
        return com.google.tagmanager.b.a.i.a(new y(), data);
    }

    private y b() {
        b_3 = x.a;
        c = null;
        d = "";
        s = null;
        t = -1;
        return this;
    }

    private y b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    {
                        // grow the array by the number of consecutive entries with this tag
                        int count = com.google.tagmanager.b.a.l.a(input, 10);
                        int index;
                        if (b_3 == null) {
                            index = 0;
                        } else {
                            index = b_3.length;
                        }
                        // With 2 elements held and count 3, grown has 5 slots: indices 2 and 3
                        // fill in the loop, index 4 after it.
                        x[] grown = new x[count + index];
                        if (b_3 != null) {
                            System.arraycopy(b_3, 0, grown, 0, index);
                        }
                        b_3 = grown;
                        for (; index < b_3.length - 1; index++) {
                            b_3[index] = new x();
                            input.a(b_3[index]);
                            // Takes the next tag, which is 10 again inside the counted run, and
                            // drops it.
                            input.a();
                        }
                        // The last element is read without taking the next tag, so the outer
                        // loop's input.a() gets the tag after the run.
                        b_3[index] = new x();
                        input.a(b_3[index]);
                        continue;
                    }
                case 18:
                    c = new s();
                    input.a(c);
                    continue;
                case 26:
                    d = input.f();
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

    private static y c(com.google.tagmanager.b.a.a input) {
        return new y().b(input);
    }

    @Override
    public final int a() {
        int size = 0;
        if (this.b_3 != null) {
            x[] items = this.b_3;
            // Each element counts with its own field-1 tag, matching one output.a(1, item) per
            // element when writing.
            for (x item : items) {
                size = com.google.tagmanager.b.a.b.b(1, item) + size;
            }
        }
        if (c != null) {
            size += com.google.tagmanager.b.a.b.b(2, c);
        }
        // d counts only when non-empty, as in the write method; the total is stored in t.
        return t = (!d.equals("") ? size + com.google.tagmanager.b.a.b.b(3, d) : size) + com.google.tagmanager.b.a.l.a(s);
    }

    @Override
    public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
        return b(input);
    }

    @Override
    public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c,
            UnsupportedEncodingException {
        if (this.b_3 != null) {
            x[] items = this.b_3;
            for (x item : items) {
                output.a(1, item);
            }
        }
        if (c != null) {
            output.a(2, c);
        }
        if (!d.equals("")) {
            output.a(3, d);
        }
        com.google.tagmanager.b.a.l.a(s, output);
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o != this) {
            if (!(o instanceof y)) {
                result = false;
            } else {
                y other = (y) o;
                if (!Arrays.equals(b_3, other.b_3) || (c == null ? other.c != null : !c.equals(other.c))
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
            hash = 527;
        } else {
            // A null b_3 starts at 527 and an empty one at 17, so they hash differently, just as
            // Arrays.equals tells them apart.
            hash = 17;
            for (int index = 0; index < b_3.length; index++) {
                hash = (b_3[index] == null ? 0 : b_3[index].hashCode()) + hash * 31;
            }
        }
        int afterFirst = hash * 31;
        int afterSecond = ((c == null ? 0 : c.hashCode()) + afterFirst) * 31;
        return ((d == null ? 0 : d.hashCode()) + afterSecond) * 31 + (s != null ? s.hashCode() : none);
    }
}
