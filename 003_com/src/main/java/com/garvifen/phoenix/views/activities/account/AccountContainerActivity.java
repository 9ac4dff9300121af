/*
 * Runs the account-opening wizard: up to five step fragments, shown one at a time in
 * R.id.frag_group. The launch extras step, steps, isCanBack and isCanNext decide which fragments
 * take part, where the wizard starts, whether backward moves are allowed and whether next works.
 * next() moves forward and asks the presenter to check status after the last step. The toolbar
 * back, the hardware back and goBack all share the same rule.
 */
package com.garvifen.phoenix.views.activities.account;

import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.account.AccountContainerModule;
import com.garvifen.phoenix.mvp.presenter.account.IAccountContainerPreseneter;
import com.garvifen.phoenix.mvp.view.profile.ProfileView;
import com.garvifen.phoenix.prefs.Analytics;
import com.garvifen.phoenix.router.AppRouter;
import com.garvifen.phoenix.views.activities.BaseActivity;
import com.garvifen.phoenix.views.fragments.account.AccountFiveFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountFourFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountOneFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountThreeFragment_;
import com.garvifen.phoenix.views.fragments.account.AccountTwoFragment_;

import java.util.ArrayList;
import java.util.List;

@ModuleName(AccountContainerModule.class)
public class AccountContainerActivity extends BaseActivity<IAccountContainerPreseneter> implements ProfileView {

    /**
     * 1-based entry step, 0 means start at the first fragment. For example, step=3 starts at index
     * 2, and any value of 6 or more skips straight to the complete screen.
     */
    int step = 0;


    /**
     * An optional colon-separated list of 1-based step numbers that limits which fragments are
     * shown.
     */
    String steps;
    boolean isCanBack = true;
    boolean isCanNext = true;


    /**
     * The ordered wizard steps. currentIndex indexes this list after it has been filtered by
     * steps.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<Fragment> selectedFragments = new ArrayList<Fragment>();

    private int currentIndex = 0;

    private Fragment currentFragment;

    Button button;

    /**
     * The fragment tag is used as the name for the add. The first call has no current fragment, so
     * it only adds. Later calls hide the current fragment, so earlier steps keep their state when
     * the user returns to them.
     */
    private void showFragment(Fragment nextFragment) {

        String name = nextFragment.getTag();

        if (!nextFragment.isAdded()) {
            // 隐藏当前的fragment，add下一个到Activity中
            if (currentFragment != null) {
                hideAndAddFragment(R.id.frag_group, currentFragment, nextFragment, name);
            } else {
                addFragment(R.id.frag_group, nextFragment, name);
            }
        } else {
            // 隐藏当前的fragment，显示下一个
            switchFragment(currentFragment, nextFragment);
        }
        // Must run after the transaction so that the next call hides the right fragment.
        currentFragment = nextFragment;
    }

    void onBackClicked(View view) {

        goBack();
    }

    /**
     * Free back movement happens only when isCanBack is true and currentIndex is above 0.
     * Otherwise the wizard finishes if it is at or before the entry step, or steps back if it is
     * past it. Example with step=3 and isCanBack=false: at index 2 it finishes, and at index 3 it
     * goes to 2.
     */
    private void goBack() {
        if (!isCanBack || currentIndex == 0) {
            if (currentIndex <= step - 1) {
                finish();
            } else if (currentIndex > 0) {
                --currentIndex;
                showFragment(fragments.get(currentIndex));
            } else {
                finish();
            }
        } else {
            --currentIndex;
            showFragment(fragments.get(currentIndex));
        }

    }

    @Override
    protected void onAfterAppBar() {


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

        // With five fragments, step 6 or higher means every step is already done, so the complete
        // screen opens and this activity closes.
        if (step - 1 >= fragments.size()) {
            AccountCompleteActivity_.intent(this).start();
            finish();
            return;
        } else if (step > 0) {
            currentIndex = step - 1;
        }


        // steps is a ':'-separated list of 1-based step numbers to show
        if (!TextUtils.isEmpty(steps)) {
            // The regex splits on runs of colons, so "2::4" gives {"2","4"}. Integer.parseInt
            // throws on a piece that is not a number.
            String[] stepArray = steps.split("[:]+");

            for (String s : stepArray) {
                // Numbers above the fragment count are skipped. The string is parsed twice, once
                // to check it and once to index.
                if (!TextUtils.isEmpty(s) && Integer.parseInt(s) - 1 < fragments.size()) {
                    selectedFragments.add(fragments.get(Integer.parseInt(s) - 1));
                }
            }
            // If nothing matched, the full five-step list is kept.
            if (!selectedFragments.isEmpty()) {
                fragments.clear();
                fragments.addAll(selectedFragments);
            }
            selectedFragments.clear();
            // Clamps the entry index to the shorter list. For example, step=4 with steps="2:4"
            // gives index 3, which becomes 1, the fourth fragment.
            currentIndex = Math.min(currentIndex, fragments.size() - 1);

        }

        showFragment(fragments.get(currentIndex));
        setToolbarLeftListener(ContainerBackClickListener.create(this));
    }

    @Override
    protected String getAppBarTitle() {
        return getResources().getString(R.string.stock_account_title);
    }

    public boolean isLastOne() {
        return currentIndex == fragments.size() - 1;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPresenterInjectFinish() {
    }

    /**
     * When isCanNext is false, next does nothing. On the last step, the presenter's status check
     * takes the place of moving forward.
     */
    public void next() {

        if (!isCanNext) {
            return;
        }

        if (currentIndex < fragments.size() - 1) {
            ++currentIndex;
            showFragment(fragments.get(currentIndex));
        } else {
            presenter.checkStatus();
        }
    }

    public boolean isVisiable() {
        return !isFinishing();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The hardware back follows the same goBack rule as the toolbar, instead of always finishing.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The event is chosen by list position, not by original step number, so a filtered list logs
     * "1" for its first shown step.
     */
    public void onHelpClick() {
        if (currentIndex == 0) {
            Analytics.onEvent(activity, "open_account_1_question_click");
        } else if (currentIndex == 1) {
            Analytics.onEvent(activity, "open_account_2_question_click");
        } else if (currentIndex == 2) {
            Analytics.onEvent(activity, "open_account_3_question_click");
        } else if (currentIndex == 3) {
            Analytics.onEvent(activity, "open_account_4_question_click");
        } else if (currentIndex == 4) {
            Analytics.onEvent(activity, "open_account_5_question_click");
        }
        new AppRouter().openStockHelper(this);
    }

}
