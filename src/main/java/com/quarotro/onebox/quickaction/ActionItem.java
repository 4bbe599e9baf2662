/*
 * Plain data holder for one quick-action entry: an icon drawable, an optional bitmap thumbnail, a
 * title and a selected flag, all read and written through accessors with no validation.
 */
package com.quarotro.onebox.quickaction;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ActionItem {
    private Drawable icon;
    private Bitmap thumb;
    private String title;
    private boolean selected;

    public ActionItem() {
    }

    private ActionItem(Drawable icon) {
        this.icon = icon;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Bitmap getThumb() {
        return this.thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Private, so the selected flag can be set from outside but only read within this class.
     */
    private boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
