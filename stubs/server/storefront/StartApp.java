// Starts the app in its host for a run: the stand-in storefront on this machine (the settings point
// the shop at localhost:8443), then the manifest's launcher activity under Robolectric, as a device
// would; it prints the texts the home screen shows.
package storefront;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.ShopTest;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        MockWebServer server = StubStorefront.start(8443);
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        List<String> texts = ShopTest.texts(activity.getWindow().getDecorView());
        for (int i = 0; i < 200 && texts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            texts = ShopTest.texts(activity.getWindow().getDecorView());
        }
        System.out.println("Home screen: " + texts);
        server.shutdown();
    }
}
