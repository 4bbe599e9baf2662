package com.quarotro.karaoke.menu;

/**
 * One entry of an ActionMenu: a title and an icon resource.
 */
public class ActionItem2 {
    /**
     * Package-private, so ActionMenu's adapter reads them directly.
     */
    String title;
    int icon;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
