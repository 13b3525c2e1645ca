/*
 * Starts the main activity with no extras, as the launcher would, and checks that it shows the
 * three home collection titles once they load.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.matkit.base.activity.CommonMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class HomeTest extends ShopTest {
    @Test
    public void launcherShowsTheHomeCollections() {
        Activity home = Robolectric.buildActivity(CommonMainActivity.class).setup().get();
        await(() -> !texts(home.getWindow().getDecorView()).isEmpty());
        assertEquals(Arrays.asList("Shirts", "Mugs", "Sale"), texts(home.getWindow().getDecorView()));
    }
}
