/*
 * Checks that Robolectric starts the application named in the manifest, that it sets the static
 * instance, and that strings from the base module's resources resolve, with button_title_ok giving
 * OK.
 */
package com.matkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatkitApplicationTest {
    @Test
    public void manifestApplicationStartsAndResolvesAppStrings() {
        MatkitApplication app = (MatkitApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MatkitApplication.instance);
        assertEquals("OK", app.getString(com.matkit.base.R.string.button_title_ok));
    }
}
