/*
 * Keeps one fragment of a fixed list visible inside a single container. switchTo pauses the
 * fragment at currentIndex, then adds the target on first use or calls its onResume otherwise.
 * showFragment then shows the target and hides all others, each in its own transaction, and
 * records the new index. currentIndex starts at 0, so the first fragment counts as current until
 * the first switch.
 */
package com.garvifen.mobile.fund.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {

    private List<Fragment> fragments;
    private FragmentActivity activity;
    private int currentIndex;
    private int containerId;

    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
    }

    public void switchTo(int index) {
        Fragment fragment = fragments.get(index);
        FragmentTransaction trx = beginTransaction();
        getCurrentFragment().onPause();
        if (fragment.isAdded()) {
            fragment.onResume(); // 启动目标tab的onResume()
        } else {
            trx.add(containerId, fragment);
        }
        showFragment(index);
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of the change not being kept in that saved state.
        trx.commitAllowingStateLoss();
    }

    public void showFragment(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction fragmentTransaction = beginTransaction();
            if (index == i) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.hide(fragment);
            }
            fragmentTransaction.commitAllowingStateLoss();
        }
        // Recorded last, so the next switchTo pauses the fragment shown here.
        currentIndex = index;
    }

    private FragmentTransaction beginTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }
}
