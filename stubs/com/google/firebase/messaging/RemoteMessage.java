/** Stand-in for Firebase Messaging's RemoteMessage: a delivered message's extras and its notification's title and body. */
package com.google.firebase.messaging;

import android.os.Bundle;

public final class RemoteMessage {
    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        if (notification == null) {
            String title = get("title");
            String body = get("body");
            if (title != null || body != null) {
                notification = new Notification(title, body);
            }
        }
        return notification;
    }

    /** FCM accepts both the "gcm.n." and the "gcm.notification." prefix for notification keys. */
    private String get(String key) {
        String value = bundle.getString("gcm.n." + key);
        return value != null ? value : bundle.getString("gcm.notification." + key);
    }

    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
