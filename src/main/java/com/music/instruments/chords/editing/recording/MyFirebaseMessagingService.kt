/*
 * Turns incoming push messages that carry a notification payload into a local notification. The
 * title and body pass through NotificationBuilder.limitText and are posted on "default_channel".
 * On Android O and later, a channel from PlatformApiHelper is registered before each post.
 */
package com.music.instruments.chords.editing.recording

import app.compat.ChannelApiCompat

import android.app.NotificationManager
import android.content.Context

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import app.playback.PlatformApiHelper

import app.notification.NotificationBuilder

class MyFirebaseMessagingService: FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload post nothing.
        if (remoteMessage.notification != null) {
            val t = remoteMessage.notification!!.title
            val body = remoteMessage.notification!!.body

            val nMgr = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from API 26, so older devices skip channel creation
            // entirely.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                ChannelApiCompat.prepare()
                nMgr.createNotificationChannel(PlatformApiHelper.createDefaultChannel())
            }
            val mBuilder = NotificationBuilder(this, "default_channel")
            mBuilder.notification.icon = R.drawable.ic_stat_onesignal_default
            mBuilder.contentTitle = NotificationBuilder.limitText(t)
            mBuilder.contentText = NotificationBuilder.limitText(body)
            mBuilder.priority = 1
            mBuilder.setAutoCancel(true)
            // The fixed id 0 makes each new message replace the previous notification instead of
            // stacking a second one.
            nMgr.notify(0, mBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
    }
}
