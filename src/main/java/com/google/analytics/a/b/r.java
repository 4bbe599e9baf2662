package com.google.analytics.a.b;

import java.util.ArrayList;

public final class r extends com.google.tagmanager.b.a.d {
    public static final r[] a = new r[0];
    public int b_3 = 0;
    public int c = 0;

    private static r a(byte[] bytes) {
        return com.google.tagmanager.b.a.i.a(new r(), bytes);
    }

    private r b() {
        this.b_3 = 0;
        this.c = 0;
        this.s = null;
        this.t = -1;
        return this;
    }

    private r b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    this.b_3 = input.d();
                    continue;
                case 16:
                    this.c = input.d();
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

    private static r c(com.google.tagmanager.b.a.a input) {
        return new r().b(input);
    }

    @Override
    public final int a() {
        return this.t = (com.google.tagmanager.b.a.b.b(1, this.b_3) + 0) + com.google.tagmanager.b.a.b.b(2, this.c) + com.google.tagmanager.b.a.l.a(this.s);
    }

    @Override
    public final com.google.tagmanager.b.a.i a(com.google.tagmanager.b.a.a input) {
        return b(input);
    }

    @Override
    public final void a(com.google.tagmanager.b.a.b output) throws com.google.tagmanager.b.a.c {
        output.a(1, this.b_3);
        output.a(2, this.c);
        com.google.tagmanager.b.a.l.a(this.s, output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof r)) {
            return false;
        }
        r message = (r) other;
        return this.b_3 != message.b_3 ? false : this.c != message.c ? false : this.s == null ? message.s == null : this.s.equals(message.s);
    }

    @Override
    public final int hashCode() {
        return ((((this.b_3 + 527) * 31) + this.c) * 31) + (this.s == null ? 0 : this.s.hashCode());
    }
}
