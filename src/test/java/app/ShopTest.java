/*
 * Base for the screen tests. Before each test it starts the local HTTPS storefront on a free port,
 * points the shop's domain at it, removes any stored customer and resets the pickup choice. After
 * each test it stops the server. await pumps the main looper while background work runs, and texts
 * collects what the screen shows.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.matkit.MatkitApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.Customer;
import app.push.GraphQlFields;
import common.RealmHelper;
import okhttp3.mockwebserver.MockWebServer;
import storefront.StubStorefront;

/** Runs a test against the stand-in storefront, with the shop domain pointed at it and a signed-out start. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected MockWebServer storefront;

    @Before
    public void startStorefront() throws Exception {
        // Port 0 lets the system pick a free port; getPort() reports the one chosen.
        storefront = StubStorefront.start(0);
        RealmHelper.getShopSettings(io.realm.m0_2.Q()).domain = "localhost:" + storefront.getPort();
        io.realm.m0_2.Q().b(Customer.class, null);
        GraphQlFields.clearSelectedPickup();
    }

    @After
    public void stopStorefront() throws Exception {
        storefront.shutdown();
    }

    protected static void signIn() {
        io.realm.m0_2.Q().b(Customer.class, new Customer("jane@example.com", "customer-token-jane"));
    }

    /** Runs the main looper until the condition holds. */
    protected static void await(BooleanSupplier condition) {
        // Each round advances the main looper 50 ms and sleeps 20 ms of real time so background
        // network threads can finish; 600 rounds give them about 12 seconds.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more because the last round may have made it true.
        if (!condition.getAsBoolean()) {
            throw new AssertionError("Timed out");
        }
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown also requires every ancestor to be visible; empty texts are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    protected static MatkitApplication app() {
        return MatkitApplication.instance;
    }
}
