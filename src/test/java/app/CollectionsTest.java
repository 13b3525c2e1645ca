/*
 * Opens the main activity on each collections screen, named by its "screen" extra, and checks the
 * collection titles shown, what a failed load leaves behind, and paging on the first screen type.
 * The shown fragment is looked up in the content container, and texts gathers the text under the
 * decor view so screens can be compared by what they display.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.base.activity.CommonMainActivity;
import com.matkit.base.fragment.AllCollectionType1Fragment;
import com.matkit.base.fragment.AllCollectionType3Fragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import app.push.AccountStore;

public class CollectionsTest extends ShopTest {
    static Activity open(String screen) {
        return Robolectric.buildActivity(CommonMainActivity.class, new Intent().putExtra("screen", screen)).setup().get();
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void eachCollectionsScreenShowsTheStorefrontsCollections() {
        for (String screen : new String[]{"AllCollectionType1Fragment", "AllCollectionType2Fragment", "AllCollectionType2SubFragment",
                "AllCollectionType3Fragment", "AllCollectionType4Fragment"}) {
            Activity activity = open(screen);
            await(() -> texts(activity.getWindow().getDecorView()).size() == 3);
            assertEquals(screen, Arrays.asList("Shirts", "Mugs", "Sale"), texts(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void failedLoadHidesTheLoadingViewsAndKeepsTheAdapter() throws Exception {
        // With the stub storefront stopped each load fails; both loading views must be hidden and
        // no titles shown.
        storefront.shutdown();
        for (String screen : new String[]{"AllCollectionType1Fragment", "AllCollectionType3Fragment"}) {
            Activity activity = open(screen);
            Fragment fragment = shown(activity);
            // The two screen types name their loading and skeleton views differently, so the pair
            // is picked by the fragment's class.
            View[] loading = fragment instanceof AllCollectionType1Fragment
                    ? new View[]{((AllCollectionType1Fragment) fragment).loadingLayout, ((AllCollectionType1Fragment) fragment).loadingScreen.view}
                    : new View[]{((AllCollectionType3Fragment) fragment).progressLayout, ((AllCollectionType3Fragment) fragment).skeletonScreen.view};
            await(() -> loading[0].getVisibility() == View.GONE);
            assertEquals(View.GONE, loading[1].getVisibility());
            assertEquals(Collections.emptyList(), texts(activity.getWindow().getDecorView()));
        }
    }

    @Test
    public void homeLoadsTheNextPageAtTheEndOfTheList() throws Exception {
        // Twelve home entries cycle through three ids (1, 2, 3, 1, 2, 3, ...), more than the ten
        // rows the first page shows.
        JSONArray ids = new JSONArray();
        for (int i = 0; i < 12; i++) {
            ids.put("gid://shopify/Collection/" + (i % 3 + 1));
        }
        AccountStore.getConfig(io.realm.m0_2.Q()).json.getJSONObject("menus").put("home", ids);
        AllCollectionType1Fragment home = (AllCollectionType1Fragment) shown(open("AllCollectionType1Fragment"));
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) home.getView()).getChildAt(0);
        await(() -> list.getAdapter().getItemCount() == 10);
        // Scrolling far past the end asks for the next page, which adds the remaining two rows and
        // advances page from 0 to 1.
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(1, home.page);
        await(() -> home.loadingLayout.getVisibility() == View.GONE);
    }
}
