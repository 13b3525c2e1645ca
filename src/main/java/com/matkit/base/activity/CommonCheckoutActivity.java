/*
 * Hosts the checkout in one content frame and swaps fragments as events arrive. It opens on the
 * shipping screen, moves to review on a shipping step event and back to shipping on a review
 * event. When the review is confirmed through onResult, it opens the shipping fragment at the
 * payment web step. Each fragment carries a step argument, null for native screens, which onStep
 * reads to tell web checkout apart.
 */
package com.matkit.base.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.events.ShippingStepEvent;
import app.review.ReviewListener;

/**
 * The checkout: the shipping screen, then the review once "shipping" is passed on; "review" passed
 * on goes back to shipping, and a confirmed review opens the web checkout's payment step.
 */
public class CommonCheckoutActivity extends Activity implements ReviewListener {
    public View loadingView;
    public View progressLayout;
    public String from;
    public boolean returnAfterSave;
    FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        from = getIntent().hasExtra("from") ? getIntent().getStringExtra("from") : "";
        returnAfterSave = getIntent().getBooleanExtra("returnAfterSave", false);
        FrameLayout root = new FrameLayout(this);
        content = new FrameLayout(this);
        // The frame needs an id because fragment transactions place fragments by container id.
        content.setId(View.generateViewId());
        loadingView = new ProgressBar(this);
        progressLayout = new ProgressBar(this);
        // Later children of a FrameLayout draw on top, so both progress bars cover the content
        // when shown.
        for (View view : new View[]{content, loadingView, progressLayout}) {
            root.addView(view);
        }
        loadingView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        setContentView(root);
        show(new CommonShippingFragment(), null);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void show(Fragment fragment, String webStep) {
        Bundle arguments = new Bundle();
        arguments.putString("step", webStep);
        fragment.setArguments(arguments);
        // commitAllowingStateLoss lets a swap go through after the activity state has been saved,
        // though that swap is lost if the activity is recreated.
        getFragmentManager().beginTransaction().replace(content.getId(), fragment).commitAllowingStateLoss();
    }

    @Subscribe
    public void onStep(ShippingStepEvent event) {
        // Event bus subscribers run on the posting thread, so the swap is moved to the UI thread.
        runOnUiThread(() -> {
            Fragment shown = getFragmentManager().findFragmentById(content.getId());
            boolean webCheckout = shown != null && shown.getArguments().getString("step") != null;
            // A shipping step moves to review only while a native screen is shown; a review step
            // always returns to shipping; other steps are ignored.
            if ("shipping".equals(event.step) && !webCheckout) {
                show(new CommonReviewFragment(), null);
            } else if ("review".equals(event.step)) {
                show(new CommonShippingFragment(), null);
            }
        });
    }

    @Override
    public void onResult(Object first, Object second) {
        show(new CommonShippingFragment(), "payment");
    }
}
