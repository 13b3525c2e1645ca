package com.matkit.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

/**
 * The launcher: shows the home collections, or the fragment that the "screen" extra names
 * (relative to com.matkit.base.fragment), with the intent's extras as its arguments.
 */
public class CommonMainActivity extends Activity {
    protected String defaultScreen() {
        return "AllCollectionType1Fragment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String screen = getIntent().getStringExtra("screen");
            try {
                Fragment fragment = (Fragment) Class.forName("com.matkit.base.fragment." + (screen == null ? defaultScreen() : screen)).newInstance();
                fragment.setArguments(getIntent().getExtras());
                getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No screen " + screen, e);
            }
        }
    }
}
