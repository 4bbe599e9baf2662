/*
 * Declares one constant notification id, 10001, as an interface field.
 */
package com.quarotro.game.notification;

public interface NotificationIds {

    /**
     * Notification id.
     */
    int NOTIFICATION_ID = 10001;
}
