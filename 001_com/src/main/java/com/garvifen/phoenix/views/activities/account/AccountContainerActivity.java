/*
 * Multi-step account-opening wizard that shows up to five step fragments in one container. The
 * intent extras pick the starting step, an optional subset and order of steps, and whether back
 * and next are allowed. onPostCreated builds the step list, applies the extras and shows the
 * current step. After that, next and goBack move currentIndex through the list and showFragment2
 * adds or switches fragments. Moving forward past the last step hands over to the presenter's
 * checkStatus.
 */
package com.garvifen.phoenix.views.activities.account;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;
import com.garvifen.phoenix.mvp.view.account.AccountContainerView;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.navigation.Navigator;
import com.garvifen.phoenix.utils.AnalyticsTracker;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@ModuleName(AccountContainerModule.class)
@EActivity(R.layout.stock_activity_account)
@OptionsMenu(R.menu.stock_menu_help)
public class AccountContainerActivity extends BaseActivity<IAccountContainerPreseneter> implements AccountContainerView {

    @ViewById(R.id.btn)
    Button button;

    /**
     * One-based starting step. Zero or less starts at the first step, and a value past the last
     * step skips the wizard entirely.
     */
    @Extra("step")
    int step = 0;

    @Extra("steps")
    String steps;

    /**
     * When false, back navigation cannot go below the starting step (see goBack).
     */
    @Extra("isCanBack")
    boolean canBack = true;

    @Extra("isCanNext")
    boolean canNext = true;

    private Fragment currentFragment;

    /**
     * fragments is the active ordered step list, and tempFragments is only a scratch list used
     * while filtering by steps.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<Fragment> tempFragments = new ArrayList<Fragment>();

    /**
     * Zero-based position in fragments. Help analytics, goBack and next all read it.
     */
    private int currentIndex = 0;

    @OptionsItem(R.id.menu_help)
    public void onHelpClick() {
        // Only indices 0 to 4 have a dedicated help event. Any other index logs nothing but still
        // opens help.
        if (currentIndex == 0){
            AnalyticsTracker.trackEvent(activity, "open_account_1_question_click");
        }
        else if (currentIndex == 1){
            AnalyticsTracker.trackEvent(activity, "open_account_2_question_click");
        }
        else if (currentIndex == 2){
            AnalyticsTracker.trackEvent(activity, "open_account_3_question_click");
        }
        else if (currentIndex == 3){
            AnalyticsTracker.trackEvent(activity, "open_account_4_question_click");
        }
        else if (currentIndex == 4){
            AnalyticsTracker.trackEvent(activity, "open_account_5_question_click");
        }
        Navigator navigator = new Navigator();
        navigator.openHelp(this);
    }

    @Override
    protected void onPresenterInjectFinish() {
    }

    @Override
    protected void onPostCreated() {
        AccountOneFragment_ accountOneFragment = new AccountOneFragment_();
        AccountTwoFragment_ accountTwoFragment = new AccountTwoFragment_();
        AccountThreeFragment_ accountThreeFragment = new AccountThreeFragment_();
        AccountFourFragment_ accountFourFragment = new AccountFourFragment_();
        AccountFiveFragment_ accountFiveFragment = new AccountFiveFragment_();
        fragments.add(accountOneFragment);
        fragments.add(accountTwoFragment);
        fragments.add(accountThreeFragment);
        fragments.add(accountFourFragment);
        fragments.add(accountFiveFragment);
        // Example: step 6 gives 5 >= 5, so the flow is already done; the completion screen opens
        // and this activity finishes without showing a fragment.
        if ((step - 1) >= fragments.size()) {
            AccountCompleteActivity_.intent(this).start();
            finish();
            return;
        } else if (step > 0) {
            // step 3 becomes index 2, the third fragment.
            currentIndex = step - 1;
        }
        // "steps" holds 1-based step numbers separated by ':'
        if (!TextUtils.isEmpty(steps)) {
            // The pattern splits on runs of colons, so "1::3" yields "1" and "3". A leading colon
            // produces an empty first element, which the next check skips.
            String[] allSteps = steps.split("[:]+");
            for (String element : allSteps) {
                if (!TextUtils.isEmpty(element)) {
                    int go = Integer.parseInt(element) - 1;
                    // Step numbers above the number of fragments are dropped, so "2:9" keeps only
                    // the second fragment.
                    if (go < fragments.size()) {
                        tempFragments.add(fragments.get(go));
                    }
                }
            }
            // If no listed step was valid, the full five-step list is kept rather than left empty.
            if (!tempFragments.isEmpty()) {
                fragments.clear();
                fragments.addAll(tempFragments);
            }
            tempFragments.clear();
            // currentIndex is clamped into the possibly shorter list. Example: step 4 with steps
            // "1:2" gives currentIndex min(3, 1) = 1.
            currentIndex = Math.min(currentIndex, fragments.size() - 1);
        }
        showFragment2(fragments.get(currentIndex));
        // Toolbar back shares goBack with the hardware back key, so both obey the same step rules.
        setToolbarLeftListener(v -> {
            goBack();
        });
    }

    private void goBack() {
        // Back moves freely here, but only when it is allowed and this is not the first shown
        // step.
        if (canBack && currentIndex != 0) {
            currentIndex--;
            showFragment2(fragments.get(currentIndex));
        } else {
            // With back disabled, the activity finishes at or before the starting index. Example:
            // step 3 finishes at index 2, while at index 3 it returns to index 2. With step 0 the
            // test is currentIndex <= -1, which is never true, so it steps back until index 0.
            if (currentIndex <= step - 1) {
                this.finish();
            } else if (currentIndex > 0) {
                currentIndex--;
                showFragment2(fragments.get(currentIndex));
            } else {
                this.finish();
            }
        }
    }

    private void showFragment2(Fragment fragment) {
        // The tag is read before the fragment is added, so a fragment not yet added has a null
        // tag.
        String tag = fragment.getTag();

        if (!fragment.isAdded()) { // 如果当前fragment未被added，则添加到Fragment管理器中
            if (currentFragment != null) {
                // The outgoing fragment is hidden rather than removed, so its state survives when
                // the user returns to it.
                addAndHideFragment(R.id.frag_group, currentFragment, fragment, tag);
            } else {
                addFragmentWithTag(R.id.frag_group, fragment, tag);
            }
        } else {
            // A fragment that was already added is only shown again, and the one currently visible
            // is hidden.
            switchFragment(currentFragment, fragment);
        }

        // currentFragment must track the visible fragment, because the next call hides that one.
        currentFragment = fragment;
    }

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.stock_account_title);
    }

    public void next() {
        if (canNext) {
            // Moving forward stops at the last fragment; going past it asks the presenter to check
            // status instead of changing index.
            if (currentIndex < fragments.size() - 1) {
                currentIndex++;
                showFragment2(fragments.get(currentIndex));
            } else {
                presenter.checkStatus();
            }
        }
    }

    public boolean isLastOne() {
        // Compares against the possibly filtered list, so with steps "1:2" index 1 counts as last.
        return currentIndex == fragments.size() - 1;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean isVisiable() {
        // Reports true for as long as the activity is not finishing.
        return !isFinishing();
    }
}
