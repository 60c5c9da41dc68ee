package app.playback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.StrictMode;
import android.os.VibrationEffect;

/**
 * Every method here uses an API added in Android 8.0 (API 26), so callers must check the SDK level
 * before calling any of them.
 */
public abstract class PlatformApiHelper {
    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder disableTimeout(Notification.Builder builder) {
        // 0 is the builder's default, meaning no timeout is set.
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder setBadgeIconNone(Notification.Builder builder) {
        // 0 is BADGE_ICON_NONE.
        return builder.setBadgeIconType(0);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel createDefaultChannel() {
        // Importance 4 is IMPORTANCE_HIGH. The fallback channel below uses 3, IMPORTANCE_DEFAULT.
        return new NotificationChannel("default_channel", "FCM Channel", 4);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null until a channel with this ID exists. The ID must match the one in
        // createFallbackChannel.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String str) {
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static VibrationEffect createOneShotVibration() {
        // 10 ms at the device's default amplitude, which is what -1 means.
        return VibrationEffect.createOneShot(10L, -1);
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        // 0 is GROUP_ALERT_ALL.
        builder.setGroupAlertBehavior(0);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
