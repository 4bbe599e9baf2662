package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Every field is left out of the output while it holds its default, so an all-default message
 * writes only what is in s.
 */
public final class p extends com.google.tagmanager.b.a.d {
    public static final p[] a = new p[0];
    public String b_3 = "";
    public long c = 0;
    /**
     * d defaults to Integer.MAX_VALUE, not 0. The reset, a() and the writer all compare against
     * this same literal, so they must change together.
     */
    public long d = 2147483647L;
    public boolean e = false;
    public long f = 0;

    private static p a(byte[] bytes) {
        return com.google.tagmanager.b.a.i.a(new p(), bytes);
    }

    private p b() {
        this.b_3 = "";
        this.c = 0;
        this.d = 2147483647L;
        this.e = false;
        this.f = 0;
        this.s = null;
        this.t = -1;
        return this;
    }

    private p b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 10:
                    this.b_3 = input.f();
                    continue;
                case 16:
                    // Fields 2, 3 and 5 are varints (wire type 0) held in longs.
                    this.c = input.c();
                    continue;
                case 24:
                    this.d = input.c();
                    continue;
                case 32:
                    this.e = input.e();
                    continue;
                case 40:
                    this.f = input.c();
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

    private static p c(com.google.tagmanager.b.a.a input) {
        return new p().b(input);
    }

    @Override
    public final int a() {
        int serializedSize = 0;
        // a() must skip exactly the fields the writer skips, or the size stored in t will not
        // match the bytes written.
        if (!this.b_3.equals("")) {
            serializedSize += com.google.tagmanager.b.a.b.b(1, this.b_3);
        }
        if (this.c != 0) {
            serializedSize += com.google.tagmanager.b.a.b.b(2, this.c);
        }
        if (this.d != 2147483647L) {
            serializedSize += com.google.tagmanager.b.a.b.b(3, this.d);
        }
        if (this.e) {
            boolean value = this.e;
            serializedSize += com.google.tagmanager.b.a.b.b(4);
        }
        if (this.f != 0) {
            serializedSize += com.google.tagmanager.b.a.b.b(5, this.f);
        }
        return this.t = serializedSize + com.google.tagmanager.b.a.l.a(this.s);
    }

    @Override
    public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
        return b(input);
    }

    @Override
    public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c,
            UnsupportedEncodingException {
        if (!this.b_3.equals("")) {
            output.a(1, this.b_3);
        }
        if (this.c != 0) {
            output.a(2, this.c);
        }
        if (this.d != 2147483647L) {
            output.a(3, this.d);
        }
        if (this.e) {
            output.a(4, this.e);
        }
        if (this.f != 0) {
            output.a(5, this.f);
        }
        com.google.tagmanager.b.a.l.a(this.s, output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof p)) {
            return false;
        }
        p message = (p) other;
        return (this.b_3 == null ? message.b_3 != null : !this.b_3.equals(message.b_3)) || this.c != message.c || this.d != message.d || this.e != message.e || this.f != message.f ? false : this.s == null ? message.s == null : this.s.equals(message.s);
    }

    @Override
    public final int hashCode() {
        int hashCode = (this.b_3 == null ? 0 : this.b_3.hashCode()) + 527;
        // Longs fold as x ^ (x >>> 32), as Long.hashCode does. For example, c = 1L << 32 gives
        // (int) ((1L << 32) ^ 1) = 1.
        hashCode = ((((hashCode * 31) + ((int) (this.c ^ (this.c >>> 32)))) * 31) + ((int) (this.d ^ (this.d >>> 32)))) * 31;
        // e hashes as 1 when true and 2 when false.
        hashCode = ((hashCode + (this.e ? 1 : 2)) * 31) + ((int) (this.f ^ (this.f >>> 32)));
        return (hashCode * 31) + (this.s == null ? 0 : this.s.hashCode());
    }
}
