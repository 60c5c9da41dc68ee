/*
 * Static wrappers around single Android platform calls for notification builders and channels, a
 * short vibration, canvas clipping and StrictMode thread policies. Each method makes one platform
 * call and returns its result or nothing, and the class holds no state.
 */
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
 * Only static members are declared, so callers use the methods through the class name and need no
 * instance.
 */
public abstract class PlatformApiHelper {
    public static Notification.Builder clearSettingsText(Notification.Builder builder) {
        return builder.setSettingsText(null);
    }

    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }

    public static Notification.Builder disableTimeout(Notification.Builder builder) {
        return builder.setTimeoutAfter(0L);
    }

    public static Notification.Builder setBadgeIconNone(Notification.Builder builder) {
        return builder.setBadgeIconType(Notification.BADGE_ICON_NONE);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        // str is the id of the notification channel that notifications from this builder are
        // posted to.
        return new Notification.Builder(context, str);
    }

    public static NotificationChannel createDefaultChannel() {
        // High importance lets notifications on this channel make sound and show as heads-up
        // alerts.
        return new NotificationChannel("default_channel", "FCM Channel", NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getFallbackChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this id exists yet, so a caller can check it and
        // create one with createFallbackChannel.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createFallbackChannel(String str) {
        // str becomes the channel's user-visible name; the id matches the one getFallbackChannel
        // looks up.
        return new NotificationChannel("fcm_fallback_notification_channel", str, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static VibrationEffect createOneShotVibration() {
        // A single 10 ms pulse at the device's default strength.
        return VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void setGroupAlertAll(Notification.Builder builder) {
        builder.setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        // Removes rectF from the canvas's clip region, so later drawing skips that area.
        canvas.clipOutRect(rectF);
    }

    public static void detectUnbufferedIo(StrictMode.ThreadPolicy.Builder builder) {
        // Adds unbuffered I/O detection to the policy being built; the builder is changed in place
        // and nothing is returned.
        builder.detectUnbufferedIo();
    }
}
