/*
 * Robolectric tests that open screens in their host activities, wait for what they fetch from the
 * local storefront server and check what the views show. open passes the screen name and the page
 * handle as intent extras, runs the activity to resumed and returns the fragment in the content
 * container. Tests that need a customer call signIn before open.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonLoyaltyActivity;
import com.matkit.base.activity.CommonMainActivity;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonPageFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import app.callbacks.FooterWebViewClient;
import app.callbacks.PageErrorCallback;

public class ScreensTest extends ShopTest {
    static Fragment open(Class<? extends Activity> host, String screen) {
        // setup() takes the activity through create, start and resume, so the fragment is attached
        // before it is looked up.
        Activity activity = Robolectric.buildActivity(host, new Intent().putExtra("screen", screen).putExtra("handle", "about-us")).setup().get();
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void ordersShowTheFetchedOrdersOrTheLastLoadedOnFailure() throws Exception {
        signIn();
        CommonOrderFragment orders = (CommonOrderFragment) open(CommonMainActivity.class, "CommonOrderFragment");
        await(() -> orders.orderRecyclerView.getAdapter() != null);
        // texts walks the view tree depth first, so the rows come in list order.
        assertEquals(Arrays.asList("#1001  29.99 USD", "#1002  15.00 USD"), texts(orders.getView()));
        assertEquals(View.GONE, orders.loadingView.getVisibility());
        // With the server down the second fetch fails, yet the new screen must show the rows the
        // first one did.
        storefront.shutdown();
        CommonOrderFragment offline = (CommonOrderFragment) open(CommonMainActivity.class, "CommonOrderFragment");
        await(() -> offline.orderRecyclerView.getAdapter() != null);
        assertEquals(texts(orders.getView()), texts(offline.getView()));
    }

    @Test
    public void pageShowsItsBodyAndHidesLoadingOnceScrolled() {
        CommonPageFragment page = (CommonPageFragment) open(CommonMainActivity.class, "CommonPageFragment");
        // The body arrives through loadDataWithBaseURL, so the wait is on the shadow's record of
        // that call.
        await(() -> shadowOf(page.webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertTrue(loaded.data.startsWith("<p>We are a small shop"));
        assertEquals("https://localhost:" + storefront.getPort(), loaded.baseUrl);
        assertTrue(page.isLoading);
        page.webView.scrollTo(0, 40);
        assertEquals(View.GONE, page.loadingView.getVisibility());
        assertFalse(page.isLoading);
        // Completing the callback of a removed fragment must not throw; with no assert after it,
        // returning normally is the pass.
        page.getFragmentManager().beginTransaction().remove(page).commitNow();
        new PageErrorCallback(page, "").onComplete(true, null);
    }

    @Test
    public void footerPageShowsLoadingWhileAttached() {
        CommonFooterDetailFragment footer = (CommonFooterDetailFragment) open(CommonMainActivity.class, "CommonFooterDetailFragment");
        FooterWebViewClient client = (FooterWebViewClient) shadowOf(footer.webView).getWebViewClient();
        assertTrue(shadowOf(footer.webView).getLastLoadedUrl().endsWith("/pages/about-us"));
        // The shadow WebView fires no page callbacks, so start and finish are called directly.
        client.onPageStarted(footer.webView, "https://shop/pages/about-us", null);
        assertEquals(View.VISIBLE, footer.loadingView.getVisibility());
        client.onPageFinished(footer.webView, "https://shop/pages/about-us");
        assertEquals(View.GONE, footer.loadingView.getVisibility());
        footer.webView.scrollTo(0, 40);
        assertEquals("onScroll: YESS", ShadowLog.getLogsForTag("TESTSCROLLFOOTER").get(0).msg);
        // After removal, a page start must not show the loading view of the detached fragment.
        footer.getFragmentManager().beginTransaction().remove(footer).commitNow();
        client.onPageStarted(footer.webView, "https://shop/pages/about-us", null);
        assertEquals(View.GONE, footer.loadingView.getVisibility());
    }

    @Test
    public void loyaltyLoadsTheCustomersPageOnTheShopsAddress() {
        signIn();
        LoyaltyLionFragment loyalty = (LoyaltyLionFragment) open(CommonLoyaltyActivity.class, null);
        await(() -> shadowOf(loyalty.webView).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(loyalty.webView).getLastLoadDataWithBaseURL();
        // The email comes from signIn, so the page is built for the signed-in customer.
        assertTrue(loaded.data.contains("data-email=\"jane@example.com\""));
        assertEquals("https://localhost:" + storefront.getPort(), loaded.baseUrl);
    }
}
