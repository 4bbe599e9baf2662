package com.google.analytics.a.b;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fields are a boolean in 1, an int in 2, repeated ints in 3, an int in 4 and a boolean in 6.
 */
public final class o extends com.google.tagmanager.b.a.d {
    public static final o[] a = new o[0];
    public int[] b_3 = com.google.tagmanager.b.a.l.p;
    public int c = 0;
    public int d = 0;
    public boolean e = false;
    public boolean f = false;

    private static o a(byte[] bytes) {
        return com.google.tagmanager.b.a.i.a(new o(), bytes);
    }

    private o b() {
        this.b_3 = com.google.tagmanager.b.a.l.p;
        this.c = 0;
        this.d = 0;
        this.e = false;
        this.f = false;
        this.s = null;
        this.t = -1;
        return this;
    }

    private o b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.f = input.e();
                    continue;
                case 16:
                    this.c = input.d();
                    continue;
                // Tag 24 is field 3 as a varint. l.a(input, 24) gives the number of consecutive
                // entries with this tag. They are appended after the values already held, so
                // separate runs accumulate.
                case 24:
                    int count = com.google.tagmanager.b.a.l.a(input, 24);
                    int length = this.b_3.length;
                    int[] values = new int[(count + length)];
                    System.arraycopy(this.b_3, 0, values, 0, length);
                    this.b_3 = values;
                    // The tag between entries is read here. The tag after the last entry is left
                    // for the outer loop's input.a().
                    while (length < this.b_3.length - 1) {
                        this.b_3[length] = input.d();
                        input.a();
                        length++;
                    }
                    this.b_3[length] = input.d();
                    continue;
                case 32:
                    this.d = input.d();
                    continue;
                case 48:
                    this.e = input.e();
                    continue;
                default:
                    if (this.s == null) {
                        this.s = new ArrayList();
                    }
                    if (!com.google.tagmanager.b.a.l.a(this.s, input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static o c(com.google.tagmanager.b.a.a input) {
        return new o().b(input);
    }

    @Override
    public final int a() {
        int size;
        // Field 1 is counted and written only when true, so false costs nothing.
        if (this.f) {
            boolean value = this.f;
            size = com.google.tagmanager.b.a.b.b(1) + 0;
        } else {
            size = 0;
        }
        int serializedSize = size + com.google.tagmanager.b.a.b.b(2, this.c);
        if (this.b_3 != null && this.b_3.length > 0) {
            int i = 0;
            for (int element : this.b_3) {
                i += com.google.tagmanager.b.a.b.c(element);
            }
            // Every element carries its own one-byte tag 24, hence length * 1. For example, values
            // {1, 300} take 1 + 2 varint bytes plus 2 tag bytes, which is 5 in all.
            serializedSize = ((serializedSize + i) + (this.b_3.length * 1)) + 0;
        }
        if (this.d != 0) {
            serializedSize += com.google.tagmanager.b.a.b.b(4, this.d);
        }
        if (this.e) {
            boolean value = this.e;
            serializedSize += com.google.tagmanager.b.a.b.b(6);
        }
        return this.t = serializedSize + com.google.tagmanager.b.a.l.a(this.s);
    }

    @Override
    public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
        return b(input);
    }

    @Override
    public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c {
        if (this.f) {
            output.a(1, this.f);
        }
        // c is always written, even when 0, while d is written only when non-zero.
        output.a(2, this.c);
        if (this.b_3 != null) {
            // One tagged entry per element, the same form the parser reads for tag 24.
            for (int element : this.b_3) {
                output.a(3, element);
            }
        }
        if (this.d != 0) {
            output.a(4, this.d);
        }
        if (this.e) {
            output.a(6, this.e);
        }
        com.google.tagmanager.b.a.l.a(this.s, output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof o)) {
            return false;
        }
        o message = (o) other;
        return Arrays.equals(this.b_3, message.b_3) && this.c == message.c && this.d == message.d && this.e == message.e && this.f == message.f ? this.s == null ? message.s == null : this.s.equals(message.s) : false;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int arrayHash;
        // A null array seeds 527 (17 * 31) and an empty one 17. They hash apart, just as
        // Arrays.equals tells them apart.
        if (this.b_3 == null) {
            arrayHash = 527;
        } else {
            arrayHash = 17;
            for (int element : this.b_3) {
                arrayHash = arrayHash * 31 + element;
            }
        }
        // Both booleans hash as 1 for true and 2 for false.
        int hashCode = (((((((((arrayHash) * 31) + this.c) * 31) + this.d) * 31) + (this.e ? 1 : 2)) * 31) + (!this.f ? 2 : 1)) * 31;
        if (this.s != null) {
            i = this.s.hashCode();
        }
        return hashCode + i;
    }
}
