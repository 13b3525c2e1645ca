/*
 * Opens the profile screen in the main activity, taps its rows by position and checks which
 * activity each row starts, what it logs for analytics, and how account deletion goes through its
 * dialogs. tap builds a new activity on each call and also sets up any activity the tap launched,
 * so that screen's own setup runs with the passed extras. Flags in the stored config change what
 * rows 1 and 3 do.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.matkit.base.activity.CommonMainActivity;
import com.matkit.base.util.MatkitAlertDialogBuilder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.push.AccountStore;

public class ProfileTest extends ShopTest {
    Activity profile;

    /** Taps the profile row at the index and answers the activity it started, opened, or null. */
    Intent tap(int row) throws Exception {
        // A new activity per tap means getNextStartedActivity sees only what this tap launched.
        profile = Robolectric.buildActivity(CommonMainActivity.class, new Intent().putExtra("screen", "CommonProfileFragment")).setup().get();
        ((ViewGroup) profile.getFragmentManager().findFragmentById(android.R.id.content).getView()).getChildAt(row).performClick();
        Intent started = shadowOf(profile).getNextStartedActivity();
        if (started != null) {
            // Setting up the started class with its intent runs that screen's setup, so a screen
            // that cannot start from these extras throws out of the test.
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        }
        return started;
    }

    static MatkitAlertDialogBuilder dialog() {
        return (MatkitAlertDialogBuilder) ShadowDialog.getLatestDialog();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        Intent detail = tap(0);
        assertEquals("com.matkit.base.activity.CommonProfileDetailActivity", detail.getComponent().getClassName());
        assertEquals("TYPE_PROFILE", detail.getStringExtra("from"));
        // Each tap logs an analytics line; the first one belongs to the profile row.
        assertEquals("profile null", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals("com.matkit.base.activity.CommonLoyaltyActivity", tap(1).getComponent().getClassName());
        // With loyalty turned off, row 1 starts nothing and only logs; after taps on rows 0, 1 and
        // 1 its entry is the third.
        AccountStore.getConfig(io.realm.m0_2.Q()).json.put("loyalty", false);
        assertNull(tap(1));
        assertEquals("loyalty null", ShadowLog.getLogsForTag("Analytics").get(2).msg);
        Intent address = tap(2);
        assertEquals("com.matkit.base.activity.CommonChooseAdressActivity", address.getComponent().getClassName());
        assertEquals("MY_ACCOUNT", address.getStringExtra("from"));
        // With account deletion turned off, row 3 opens a message screen prefilled as a deletion
        // request instead of the delete dialog.
        AccountStore.getConfig(io.realm.m0_2.Q()).json.put("accountDeletion", false);
        Intent message = tap(3);
        assertEquals("com.matkit.base.activity.chat.MessageScreenActivity", message.getComponent().getClassName());
        assertEquals("Account deletion request", message.getStringExtra("subject"));
        assertEquals("account_delation", message.getStringExtra("type"));
    }

    @Test
    public void deletingTheAccount() throws Exception {
        // Signed in with deletion on, row 3 starts nothing and shows the delete confirmation
        // instead.
        signIn();
        assertNull(tap(3));
        assertEquals("DELETE ACCOUNT", dialog().titleView.getText().toString());
        dialog().getCancelButton().performClick();
        assertFalse(dialog().isShowing());
        tap(3);
        // OK deletes the account and removes the stored customer; the following OK restarts the
        // main activity.
        dialog().getOkButton().performClick();
        await(() -> "Your account has been deleted.".equals(dialog().messageView.getText().toString()));
        assertNull(common.RealmHelper.getCustomer(io.realm.m0_2.Q()));
        dialog().getOkButton().performClick();
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(CommonMainActivity.class.getName(), home.getComponent().getClassName());
        // Deleting again after signing back in ends in the generic error message under a Warning
        // title.
        signIn();
        tap(3);
        dialog().getOkButton().performClick();
        await(() -> "An error has occurred.".equals(dialog().messageView.getText().toString()));
        assertEquals("Warning", dialog().titleView.getText().toString());
    }
}
