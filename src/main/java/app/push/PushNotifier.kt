/*
 * Turns incoming push data into a system notification and reports its delivery. showNotification
 * first sends a delivered event to up to three analytics sinks when the intent carries a
 * notification id. It then wraps the intent in a PendingIntent and either posts a text
 * notification through postNotification or hands a web image URL to a task on the main thread.
 * PushBitmapTarget finishes that image path: it posts a big-picture notification on success and
 * falls back to postNotification on failure. All paths share channelId and take ids from
 * createNotificationId, and on Android O and later each post registers the channel before
 * notifying.
 */
package app.push

import analytics.EventFactory
import analytics.FeatureFlags
import analytics.PushFlags
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.BigPictureStyle
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat.fromHtml
import base.R
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.matkit.MatkitApplication
import events.EventBuilder
import integrations.AdjustUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import kotlin.jvm.internal.Ref
import tracking.EventTracker

/**
 * Holds the Context that postNotification and PushBitmapTarget use to reach the
 * NotificationManager and resources; the image path reads it back through its notifier reference.
 */
class PushNotifier(@JvmField val context: Context) {
    /**
     * Channel id for every notification posted here, set to the application's name. That same name
     * is also the channel's visible label when the channel is created on Android O and later, so a
     * different app name means a different channel id.
     */
    @JvmField
    var channelId: String = AppUtils.getApplicationName(MatkitApplication.instance)

    /**
     * Builds a notification id from the current day and time.
     */
    fun createNotificationId(): Int {
        val timeNow = Date()
        // Formatting day, hour, minute and second as eight digits keeps the result within Int
        // range: the largest value, 31235959, is far below Int.MAX_VALUE, and a leading zero just
        // disappears, so day 05 at 09:03:07 yields 5090307.
        val simpleDateFormat = SimpleDateFormat("ddHHmmss", Locale.US)
        // Two calls in the same second, or at the same time on the same day of another month,
        // produce the same id, and notify with an id already shown replaces that notification.
        return simpleDateFormat.format(timeNow).toInt()
    }

    @SuppressLint("UnspecifiedImmutableFlag", "SuspiciousIndentation")
    fun showNotification(title: String?, text: String?, intent: Intent?, src: String?) {
        // Delivery analytics run only when the intent carries a non-empty notificationId extra.
        // They run before the title and text check below, so a push is reported as delivered even
        // when no notification is posted. Each sink maps the extras the same way: notificationId
        // to pushId, groupId as is, shopifyProductId to productId and categoryId to collectionId,
        // leaving out any that is missing or empty.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("notificationId"))) {
            if (FeatureFlags.isEnabled()) {
                val map = EventBuilder.of(
                    "action", "delivered",
                    "type", "regular"
                )
                if (!TextUtils.isEmpty(intent.getStringExtra("notificationId"))) {
                    map["pushId"] = intent.getStringExtra("notificationId")!!
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("groupId"))) {
                    map["groupId"] = intent.getStringExtra("groupId")!!
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("shopifyProductId"))) {
                    map["productId"] = intent.getStringExtra("shopifyProductId")!!
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
                    map["collectionId"] = intent.getStringExtra("categoryId")!!
                }

                EventTracker.get().track("shopneyPush", map)
            }
            val analyticsManager = AnalyticsManager.getInstance()
            Objects.requireNonNull(analyticsManager)
            // The Adjust event is built only when AdjustUtils reports Adjust enabled and the token
            // map exists, with its token looked up by event name. Every field is added both as a
            // callback and as a partner parameter, so both receive the same values.
            if (AdjustUtils.isAdjustEnabled() && analyticsManager.eventTokens != null) {
                val deliverEvent =
                    AdjustEvent(analyticsManager.eventTokens.get("shopneyPush"))
                deliverEvent.addCallbackParameter("action", "delivered")
                deliverEvent.addPartnerParameter("action", "delivered")
                deliverEvent.addCallbackParameter("type", "regular")
                deliverEvent.addPartnerParameter("type", "regular")
                if (!TextUtils.isEmpty(intent.getStringExtra("notificationId"))) {
                    deliverEvent.addCallbackParameter(
                        "pushId", intent.getStringExtra("notificationId")
                    )
                    deliverEvent.addPartnerParameter(
                        "pushId", intent.getStringExtra("notificationId")
                    )
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("groupId"))) {
                    deliverEvent.addCallbackParameter(
                        "groupId", intent.getStringExtra("groupId")
                    )
                    deliverEvent.addPartnerParameter(
                        "groupId", intent.getStringExtra("groupId")
                    )
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("shopifyProductId"))) {
                    deliverEvent.addCallbackParameter(
                        "productId", intent.getStringExtra("shopifyProductId")
                    )
                    deliverEvent.addPartnerParameter(
                        "productId", intent.getStringExtra("shopifyProductId")
                    )
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
                    deliverEvent.addCallbackParameter(
                        "collectionId", intent.getStringExtra("categoryId")
                    )
                    deliverEvent.addPartnerParameter(
                        "collectionId", intent.getStringExtra("categoryId")
                    )
                }
                Adjust.trackEvent(deliverEvent)
            }
            // The third sink, gated by PushFlags, builds the same event through EventFactory and
            // sends it with the application context rather than the notifier's context.
            if (PushFlags.isEnabled()) {
                val shopneyPushEvent =
                    EventFactory.create("shopneyPush", "shopneyPush", "action", "delivered")
                shopneyPushEvent.add("type", "regular")
                if (!TextUtils.isEmpty(intent.getStringExtra("notificationId"))) {
                    shopneyPushEvent.add("pushId", intent.getStringExtra("notificationId"))
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("groupId"))) {
                    shopneyPushEvent.add("groupId", intent.getStringExtra("groupId"))
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("shopifyProductId"))) {
                    shopneyPushEvent.add(
                        "productId", intent.getStringExtra("shopifyProductId")
                    )
                }
                if (!TextUtils.isEmpty(intent.getStringExtra("categoryId"))) {
                    shopneyPushEvent.add(
                        "collectionId", intent.getStringExtra("categoryId")
                    )
                }
                shopneyPushEvent.send(MatkitApplication.instance.applicationContext)
            }
        }
        // The launcher icon is the large icon of the text notification, and it is carried into the
        // image path so a failed load can fall back to it.
        val icon: Int = R.mipmap.ic_launcher
        // pendingIntent.element is assigned only when intent is non-null. Without an intent, the
        // notification has no content intent.
        val pendingIntent = Ref.ObjectRef<PendingIntent>()
        // apply changes the caller's Intent object in place, so the caller sees the new flags and
        // action afterwards.
        intent?.apply {
            // With CLEAR_TOP and SINGLE_TOP, if the target activity already runs in the task, the
            // activities above it are closed and it receives this Intent instead of a new instance
            // being created.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The action changes every second and the request code is random, so this Intent does
            // not match one from an earlier notification. FLAG_UPDATE_CURRENT would otherwise
            // overwrite that notification's extras with these ones.
            action = createNotificationId().toString()
            // FLAG_IMMUTABLE keeps the receiver of the PendingIntent from filling in or changing
            // the wrapped Intent; Android 12 and later require one of mutable or immutable to be
            // stated.
            pendingIntent.element = PendingIntent.getActivity(
                context, (Math.random() * Int.MAX_VALUE).toInt(), this,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // An empty or null title or text ends the call here, after analytics and PendingIntent
        // creation, so nothing is posted; both are non-null from here on, which the !! below
        // relies on.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            return
        }
        // The image path needs a non-empty src longer than four characters that matches
        // Patterns.WEB_URL; anything else, including a null src, falls through to a text-only
        // notification.
        if (!TextUtils.isEmpty(src)
            && src!!.length > 4
            && Patterns.WEB_URL.matcher(src).matches()
        ) {
            try {
                // The task is posted to the main looper and gets the holder rather than its
                // element, so it sees the same PendingIntent, which stays null when no intent was
                // given.
                val mainHandler = Handler(Looper.getMainLooper())
                val runnable: Runnable =
                    BitmapLoadTask(this, src, title, text, pendingIntent, icon)
                mainHandler.post(runnable)
            } catch (e: Exception) {
                Log.e("glidebltmap", e.localizedMessage!!)
            }
        } else {
            postNotification(icon, title!!, text!!, pendingIntent.element)
        }
    }

    /**
     * Builds and posts a text notification. The expanded BigTextStyle gets plain strings through
     * toString, so HTML styling is dropped there while the collapsed title and text keep their
     * spans.
     */
    fun postNotification(
        icon: Int,
        title: String,
        text: String,
        pendingIntent: PendingIntent?
    ) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = NotificationCompat.Builder(context, channelId)

        builder.setChannelId(channelId)
            ?.setSmallIcon(R.drawable.notification)
            ?.setColor(ContextCompat.getColor(context, android.R.color.transparent))
            ?.setLargeIcon(BitmapFactory.decodeResource(context.resources, icon))
            ?.setContentTitle(fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
            ?.setContentText(fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
            ?.setStyle(
                BigTextStyle().setBigContentTitle(
                    fromHtml(title, Html.FROM_HTML_MODE_LEGACY).toString()
                ).bigText(fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString())
            )
            ?.setContentIntent(pendingIntent)
            ?.setAutoCancel(true)

        // The pattern alternates wait and vibrate times in milliseconds: start at once, vibrate
        // 100, pause 220, vibrate 120. On Android O and later the channel's settings govern
        // vibration and sound instead.
        builder.setVibrate(longArrayOf(0, 100, 220, 120))
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        builder.setSound(sound)

        // Creating the channel again on each post is harmless for an existing id, and Android
        // keeps any importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(
                channelId, AppUtils.getApplicationName(MatkitApplication.instance), importance
            )
            manager.createNotificationChannel(notificationChannel)
        }
        // Each post takes a fresh id from createNotificationId, so notifications posted in
        // different seconds stack rather than replace each other.
        manager.notify(createNotificationId(), builder.build())
    }

    /**
     * Shows the notification with the loaded image, or a plain text one when loading fails.
     */
    class PushBitmapTarget(
        val notifier: PushNotifier,
        val title: String?,
        val text: String?,
        val intentHolder: Ref.ObjectRef<PendingIntent>,
        val icon: Int
    ) : s0.g_2(1024, 512) {
        /**
         * Runs with the loaded image: the bitmap becomes both the large icon and the big picture,
         * the title heads the expanded view and the text becomes its summary, with HTML parsed in
         * legacy mode.
         */
        override fun a(resource: Any?, transition: r0.c_2?) {
            val bitmap = resource as Bitmap?
            val title = this.title!!
            val text = this.text!!
            val context = notifier.context
            val pendingIntent = intentHolder.element
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id is taken when the image arrives, not when the push was received.
            val id: Int = notifier.createNotificationId()
            val builder = Builder(context, notifier.channelId)
            val bigPictureStyle = BigPictureStyle()
            bigPictureStyle.setBigContentTitle(fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
            bigPictureStyle.bigPicture(bitmap)
            bigPictureStyle.setSummaryText(fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
            builder
                .setChannelId(notifier.channelId)
                .setAutoCancel(true)
                ?.setContentTitle(fromHtml(title, Html.FROM_HTML_MODE_LEGACY))
                ?.setContentText(fromHtml(text, Html.FROM_HTML_MODE_LEGACY))
                ?.setContentIntent(pendingIntent)
                ?.setSmallIcon(R.drawable.notification)
                ?.setColor(ContextCompat.getColor(context, android.R.color.transparent))
                ?.setLargeIcon(bitmap)
                ?.setStyle(bigPictureStyle)

            if (pendingIntent != null) {
                builder.setContentIntent(pendingIntent)
            }
            builder.setVibrate(longArrayOf(0, 100, 220, 120))
            val sound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            builder.setSound(sound)
            val notification = builder.build()
            // The channel is registered before notify, as in postNotification, because on Android
            // O and later a notification on a channel that does not exist is not shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val notificationChannel = NotificationChannel(
                    notifier.channelId, AppUtils.getApplicationName(
                        MatkitApplication.instance
                    ), importance
                )
                manager.createNotificationChannel(notificationChannel)
            }
            manager.notify(id, notification)
        }

        /**
         * On a failed load the image is dropped, and postNotification posts the same title, text,
         * launcher icon and PendingIntent as a text notification.
         */
        override fun b(e: Exception?, errorDrawable: Drawable?) {
            notifier.postNotification(icon, title!!, text!!, intentHolder.element)
        }
    }
}
