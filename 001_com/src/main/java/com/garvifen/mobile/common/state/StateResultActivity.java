/*
 * Hosts the performance-state screen. It sets the action bar title and layout, turns on
 * swipe-to-finish gestures, and puts a StateProgressFragment into state_frag_container on first
 * creation only. When the activity is recreated, the progressFragment field is never assigned and
 * stays null.
 */
package com.garvifen.mobile.common.state;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;

public class StateResultActivity extends Base {

    StateProgressFragment progressFragment;
    public static final String KEY_TITLE = "key_title";
    private View containerView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resetActionbar(R.string.more_performance);
        setContentView(R.layout.act_state_result);

        initLeftViewForSwipingFinish();
        setEnableDetectRightGesture(true);
        containerView = findViewById(R.id.state_frag_container);

        // With saved state, the FragmentManager restores the earlier fragment itself, so adding
        // one here again would stack a second copy.
        if (savedInstanceState == null) {
            progressFragment = new StateProgressFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();

            transaction.add(R.id.state_frag_container, progressFragment);
            transaction.commit();
        }

    }
}
