/** Stand-in for Firebase Messaging's RemoteMessage (R8 field names r/s kept): a delivered message's extras and its notification's title and body. */
package app.messaging;

import android.os.Bundle;

public final class PushMessage {
    private final Bundle bundle;
    private Notification notification;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification notification() {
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
        public final String r;
        public final String s;

        Notification(String title, String body) {
            this.r = title;
            this.s = body;
        }
    }
}
