/*
 * Loads the given HTML text into a page fragment's web view when run with action 2; other actions
 * do nothing.
 */
package app.page;

import com.matkit.base.fragment.CommonPageFragment;

import common.RealmHelper;

/** Action 2 shows a page's HTML, with links resolving against the shop. */
public final class PageTask implements Runnable {
    final CommonPageFragment fragment;
    final String text;
    final int action;

    public PageTask(CommonPageFragment fragment, String text, int action) {
        this.fragment = fragment;
        this.text = text;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2:
                fragment.webView.loadDataWithBaseURL("https://" + RealmHelper.getShopSettings(io.realm.m0_2.Q()).getDomain(), text, "text/html; charset=utf-8", "UTF-8", null);
                return;
        }
    }
}
