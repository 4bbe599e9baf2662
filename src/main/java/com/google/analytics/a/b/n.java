package com.google.analytics.a.b;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Message with an optional s in field 1, strings in fields 3 and 5 and an int in field 4. Tags
 * with no case of their own go to the default branch, which collects them in the list s.
 */
public final class n extends com.google.tagmanager.b.a.d {
    public static final n[] a = new n[0];
    public s b_3 = null;
    public String c = "";
    /**
     * Only 1 and 2 are kept for d; the parser turns any other value into 1.
     */
    public int d = 1;
    public String e = "";

    private static n a(byte[] bytes) {
        return com.google.tagmanager.b.a.i.a(new n(), bytes);
    }

    private n b() {
        this.b_3 = null;
        this.c = "";
        this.d = 1;
        this.e = "";
        this.s = null;
        // a() overwrites t with the size it computes; -1 is the reset value.
        this.t = -1;
        return this;
    }

    private n b(com.google.tagmanager.b.a.a input) {
        while (true) {
            int tag = input.a();
            switch (tag) {
                // Tag 0 ends the loop and returns the message as read so far.
                case 0:
                    break;
                // A tag is field number << 3 | wire type, so 10 is field 1 length-delimited, 26 is
                // field 3, 32 is field 4 as a varint, and 42 is field 5.
                case 10:
                    this.b_3 = new s();
                    input.a(this.b_3);
                    continue;
                case 26:
                    this.c = input.f();
                    continue;
                case 32:
                    int value = input.d();
                    switch (value) {
                        case 1:
                        case 2:
                            this.d = value;
                            break;
                        // An out-of-range value for d is not kept as an unknown field; it becomes
                        // 1.
                        default:
                            this.d = 1;
                            break;
                    }
                    continue;
                case 42:
                    this.e = input.f();
                    continue;
                default:
                    if (this.s == null) {
                        this.s = new ArrayList();
                    }
                    // When l.a returns false, parsing stops and the message is returned as is.
                    if (!com.google.tagmanager.b.a.l.a(this.s, input, tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static n c(com.google.tagmanager.b.a.a input) {
        return new n().b(input);
    }

    @Override
    public final int a() {
        // c and d are always counted, even at their defaults. Only b_3 when null and e when empty
        // are skipped. The writer must skip exactly the same fields, or the size will not match
        // the bytes.
        int serializedSize = ((this.b_3 != null ? com.google.tagmanager.b.a.b.b(1, this.b_3) + 0 : 0)
                + com.google.tagmanager.b.a.b.b(3, this.c)) + com.google.tagmanager.b.a.b.b(4, this.d);
        if (!this.e.equals("")) {
            serializedSize += com.google.tagmanager.b.a.b.b(5, this.e);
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
        if (this.b_3 != null) {
            output.a(1, this.b_3);
        }
        output.a(3, this.c);
        output.a(4, this.d);
        if (!this.e.equals("")) {
            output.a(5, this.e);
        }
        com.google.tagmanager.b.a.l.a(this.s, output);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof n)) {
            return false;
        }
        n message = (n) other;
        return (this.b_3 == null ? message.b_3 != null : !this.b_3.equals(message.b_3)) || (this.c == null ? message.c != null : !this.c.equals(message.c)) || this.d != message.d || (this.e == null ? message.e != null : !this.e.equals(message.e)) ? false : (this.s == null ? message.s == null : this.s.equals(message.s));
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int hashCode = ((((((((this.b_3 == null ? 0 : this.b_3.hashCode()) + 527) * 31) + (this.c == null ? 0 : this.c.hashCode())) * 31) + this.d) * 31) + (this.e == null ? 0 : this.e.hashCode())) * 31;
        if (this.s != null) {
            i = this.s.hashCode();
        }
        return hashCode + i;
    }
}
