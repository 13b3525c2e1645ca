/*
 * Exercises the push notifier: posting text and image notifications, and tracking delivery through
 * the analytics sinks. Posted notifications are read back from the shadow notification manager.
 * Tracked events are read from log tags and from an Adjust activity handler installed through the
 * SDK's factory hook. sorted puts a logged map's entries in key order, so the expected key list
 * can be matched as a substring whatever order the map logged them in.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.IActivityHandler;
import com.matkit.base.activity.CommonMainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.push.PushNotifier;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import storefront.StubStorefront;

public class PushTest extends ShopTest {
    /**
     * Static so the proxy handler can record into it; the delivery test clears it before use.
     */
    static final List<Object> adjustEvents = new ArrayList<>();

    /** Starts Adjust with the SDK's hook for a handler of its own, which records the tracked events. */
    static void startAdjust() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.INTERNET);
        // The proxy answers every handler call: trackEvent's first argument is recorded, boolean
        // methods get false and all others null.
        AdjustFactory.setActivityHandler((IActivityHandler) Proxy.newProxyInstance(IActivityHandler.class.getClassLoader(),
                new Class<?>[]{IActivityHandler.class}, (proxy, method, args) -> {
                    if (method.getName().equals("trackEvent")) {
                        adjustEvents.add(args[0]);
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        Adjust.onCreate(new AdjustConfig(app(), "abcdefghijkl", AdjustConfig.ENVIRONMENT_SANDBOX));
    }

    static List<Notification> posted() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Carries the four push ids that delivery tracking reports as pushId, groupId, productId and
     * collectionId.
     */
    static Intent push() {
        return new Intent(app(), CommonMainActivity.class).putExtra("notificationId", "n1").putExtra("groupId", "g1")
                .putExtra("shopifyProductId", "p1").putExtra("categoryId", "c1");
    }

    @Test
    public void textNotificationIsPostedWithItsTitleAndText() {
        // Markup in the text is reduced to plain text, and the notification goes on the Shop
        // channel with the app's icon and a tap intent.
        new PushNotifier(app()).showNotification("Sale", "<b>Half</b> off", push(), null);
        Notification notification = posted().get(0);
        assertEquals("Sale", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Half off", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Shop", notification.getChannelId());
        assertEquals(com.matkit.base.R.drawable.notification, notification.getSmallIcon().getResId());
        assertNotNull(notification.contentIntent);
        // An empty title posts nothing, so the count stays at one.
        new PushNotifier(app()).showNotification("", "Half off", push(), null);
        assertEquals(1, posted().size());
    }

    @Test
    public void imageNotificationShowsTheLoadedImageOrFallsBackToText() throws Exception {
        // The image server answers first with a 40x20 PNG and then with 404, so the same URL gives
        // a picture on the first post and a failure on the second.
        MockWebServer images = StubStorefront.secure(new MockWebServer());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        images.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        images.enqueue(new MockResponse().setResponseCode(404));
        images.start();
        String src = "https://127.0.0.1:" + images.getPort() + "/sale.png";
        new PushNotifier(app()).showNotification("Sale", "Half off", push(), src);
        await(() -> posted().size() == 1);
        assertNotNull(posted().get(0).extras.getParcelable(Notification.EXTRA_PICTURE));
        Thread.sleep(1000);
        new PushNotifier(app()).showNotification("Sale", "Half off", push(), src);
        await(() -> posted().size() == 2);
        // The list order of the two notifications is not relied on; the one without a picture is
        // taken as the text fallback, which still carries the body text.
        Notification text = posted().get(0).extras.getParcelable(Notification.EXTRA_PICTURE) == null ? posted().get(0) : posted().get(1);
        assertNull(text.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals("Half off", text.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        images.shutdown();
    }

    @Test
    public void deliveryIsTrackedByEachEnabledSinkWithTheMappedKeys() throws Exception {
        startAdjust();
        adjustEvents.clear();
        // Null title and text post nothing but still track delivery with every push id, in the
        // event tracker log, the event factory log and the recorded Adjust event.
        new PushNotifier(app()).showNotification(null, null, push(), null);
        assertEquals(0, posted().size());
        String keys = "collectionId=c1, groupId=g1, productId=p1, pushId=n1";
        assertTrue(sorted(ShadowLog.getLogsForTag("EventTracker").get(0).msg).contains(keys));
        assertTrue(sorted(ShadowLog.getLogsForTag("EventFactory").get(0).msg).contains(keys));
        // The Adjust event's callback parameters are read by reflection from its declared field.
        Field parameters = AdjustEvent.class.getDeclaredField("callbackParameters");
        parameters.setAccessible(true);
        assertTrue(sorted(String.valueOf(parameters.get(adjustEvents.get(0)))).contains(keys));
        // Without a notification id, delivery is not tracked at all.
        ShadowLog.clear();
        Intent untracked = push();
        untracked.removeExtra("notificationId");
        new PushNotifier(app()).showNotification(null, null, untracked, null);
        assertEquals(0, ShadowLog.getLogsForTag("EventTracker").size());
    }

    /** The entries of a logged map, sorted by key. */
    static String sorted(String text) {
        // Takes the text between the first '{' and the last '}', splits on ", " and sorts; for
        // example "x {b=2, a=1}" gives "a=1, b=2". Text with no '}' throws
        // StringIndexOutOfBoundsException.
        String map = text.substring(text.indexOf('{') + 1, text.lastIndexOf('}'));
        List<String> entries = new ArrayList<>(List.of(map.split(", ")));
        entries.sort(null);
        return String.join(", ", entries);
    }
}
