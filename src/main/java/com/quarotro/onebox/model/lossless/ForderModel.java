/*
 * Pairs a name with a check flag that stays false until setCheck is called; isCheck is final, so
 * subclasses cannot override it.
 */
package com.quarotro.onebox.model.lossless;

public class ForderModel
{
    private String name;
    private boolean check = false;

    public final boolean isCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setName(String name) {
        this.name = name;
    }
}
