/*
 * Runs a fund search screen. A SearchView in a toolbar sends queries to FundSearchManager, which
 * is built with this activity as its IFundSearchView. Results are shown by switching one container
 * among three fragments: an index fragment with hot words and history, a not-found fragment that
 * reuses the stored hot words as tags, and a result fragment that shows pages and asks for more. A
 * tag tap in either the index or the not-found fragment starts the same search as a submit.
 * Touches outside the focused text field hide the keyboard and move focus to the toolbar.
 */
package com.garvifen.mobile.fund.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.fund.adapter.FragmentSwitcher;
import com.garvifen.mobile.fund.manager.FundSearchManager;
import com.garvifen.mobile.fund.datamodel.DMRfundList;
import com.garvifen.mobile.fund.fragment.FundSearchIndexFrag;
import com.garvifen.mobile.fund.fragment.FundSearchNotFoundFrag;
import com.garvifen.mobile.fund.fragment.FundSearchResultFrag;
import com.garvifen.mobile.util.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FundSearchAct extends Base
        implements SearchView.OnQueryTextListener, IFundSearchView, FundSearchIndexFrag.TagClickListener,
        FundSearchNotFoundFrag.TagClickListener, FundSearchResultFrag.SearchResultListener {

    /**
     * These indexes must match the order in which initFragChMgr adds the fragments: index, not
     * found, result.
     */
    private static final int SEARCH_IDX = 0;
    private static final int SEARCH_NOT_FOUND = 1;
    private static final int SEARCH_RES = 2;

    FundSearchNotFoundFrag fundSearchNotFoundFrag;
    FundSearchResultFrag fundSearchResultFrag;
    FundSearchIndexFrag fundSearchIndexFrag;
    FragmentSwitcher fragChMgr;
    Toolbar toolbar;
    SearchView searchView;
    ImageView closeButton;
    SearchView.SearchAutoComplete searchAutoComplete;
    FundSearchManager fundSearchManager;
    List<Fragment> fragments;
    /**
     * Starts empty, so a not-found result that arrives before the hot words are loaded shows no
     * tags.
     */
    List<Map<String, Object>> hotSearchData = new ArrayList<>();


    /**
     * Converted with dp2px to set the height of the search text field.
     */
    private static final float DP_SEARCH_AUTO_VIEW_HEIGHT = 25f;
    /**
     * Applied to the search text in sp units.
     */
    private static final float PX_SEARCH_TEXT_SIZE = 15f;


    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.act_fund_search_lb);

        // The fragments must exist before loadHotWords, because showHotword fills the index
        // fragment and switches to it.
        initToolbar();
        initFragChMgr();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        fundSearchManager = new FundSearchManager(this);
        fundSearchManager.loadHotWords();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN. The event is always passed on, so the tap still reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideInputMethod();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideKeyboard(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            // The right edge includes the close button's width, so tapping the clear button does
            // not hide the keyboard. For example, left 40, width 200 and button 30 give right 270,
            // so a tap at x 260 keeps it open. The comparisons are strict, so a tap exactly on an
            // edge counts as outside.
            int right = left + view.getWidth() + closeButton.getWidth();
            // 判断点击的坐标Point是否位于EditText上
            return !(event.getX() > left && event.getX() < right &&
                    event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_fund_search);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Only the cancel item closes the screen. Returning false reports the click as not
                // handled.
                if (R.id.menu_action_cancel == menuItem.getItemId()) {
                    finish();
                }
                return false;
            }
        });
        searchView = (SearchView) findViewById(R.id.sv_fund_search);
        ImageView magIcon = (ImageView) findViewById(R.id.search_mag_icon);
        closeButton = (ImageView) findViewById(R.id.search_close_btn);
        searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        // The inner text view is looked up by id and may be missing, so its height, text size and
        // gravity are changed only when it is found.
        if (null != searchAutoComplete) {
            ViewGroup.LayoutParams params = searchAutoComplete.getLayoutParams();
            params.height = AppUtil.dp2px(this, DP_SEARCH_AUTO_VIEW_HEIGHT);
            searchAutoComplete.setLayoutParams(params);
            searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_SP, PX_SEARCH_TEXT_SIZE);
            searchAutoComplete.setGravity(Gravity.CENTER_VERTICAL);
        }
        if (null != magIcon) {
            ViewGroup.LayoutParams searchIconParams = magIcon.getLayoutParams();
            // Letting the magnifier icon wrap its content keeps it at the drawable's own width.
            searchIconParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            magIcon.setLayoutParams(searchIconParams);
        }
        searchView.setBackgroundResource(R.drawable.bg_fund_search_tool_bar);
        // Not iconified, so the text field is shown open instead of as a search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getResources().getString(R.string.fund_query_hint));
        searchView.setOnQueryTextListener(this);
    }

    private void initFragChMgr() {
        fragments = new ArrayList<>();
        fundSearchIndexFrag = FundSearchIndexFrag.newInstance(null, null);
        fundSearchNotFoundFrag = new FundSearchNotFoundFrag();
        fundSearchResultFrag = FundSearchResultFrag.newInstance();
        fragments.add(fundSearchIndexFrag);
        fragments.add(fundSearchNotFoundFrag);
        fragments.add(fundSearchResultFrag);
        fragChMgr = new FragmentSwitcher(this, fragments, R.id.fl_container);
    }

    @Override
    public void onTagClick(String query) {
        hideInputMethod();
        searchAutoComplete.setText(query);
        showLoadingDialog(R.string.loading);
        fundSearchManager.search(query);
    }

    private void hideInputMethod() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Moving focus to the toolbar takes it away from the text field, so later taps no longer
        // count as outside an EditText.
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        toolbar.requestFocus();
    }

    @Override
    public void showSearchResult(DMRfundList searchData) {
        // Results that arrive after the screen starts finishing are dropped. While it is still
        // open the loading dialog is closed and the result page is shown.
        if (!isFinishing()) {
            hideLoadingDialog();
            fundSearchResultFrag.setResult(searchData);
            fragChMgr.switchTo(SEARCH_RES);
        }
    }

    @Override
    public void showMoreSearchResult(DMRfundList searchData) {
        // Appends a further page without switching fragments or closing a dialog.
        fundSearchResultFrag.appendResult(searchData);
    }

    @Override
    public void showSearchNotFoundView() {
        if (!isFinishing()) {
            hideLoadingDialog();
            // The not-found page gets the last hot word list as suggestions to tap.
            fundSearchNotFoundFrag.setTagData(hotSearchData);
            fragChMgr.switchTo(SEARCH_NOT_FOUND);
        }
    }

    @Override
    public void showHotword(List<Map<String, Object>> tagData) {
        Log.d(TAG, "showHotword: size == " + tagData.size());
        // The loading dialog is closed even when the screen is finishing; the data is stored and
        // shown only when it is not.
        hideLoadingDialog();
        if (!isFinishing()) {
            this.hotSearchData = tagData;
            fundSearchIndexFrag.setHotTagData(tagData);
            fragChMgr.switchTo(SEARCH_IDX);
        }
    }

    @Override
    public void showHistSearch(List<Map<String, Object>> history) {
        if (!isFinishing()) {
            fundSearchIndexFrag.setHistData(history);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        hideInputMethod();
        showLoadingDialog(R.string.loading);
        fundSearchManager.search(query);
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Clearing the text returns to the index page with refreshed history. If results were
        // showing, the result list is reset and the manager's paging state is cleared first.
        if (TextUtils.isEmpty(s)) {
            if (fragChMgr.getCurrentFragment() == fundSearchResultFrag) {
                fundSearchResultFrag.showLoaded();
                fundSearchManager.reset();
            }
            fundSearchIndexFrag.refreshHist();
            fragChMgr.switchTo(SEARCH_IDX);
        }
        return false;
    }

    @Override
    public void onSearchResultLoadMore() {
        // Both the normal load-more and a retry after failure ask the manager for the next page.
        fundSearchManager.loadMore();
    }

    @Override
    public void onReloadMore() {
        fundSearchManager.loadMore();
    }

    @Override
    public void showNetError() {
        // A network error only stops the result list's load-more state; the current page stays
        // visible.
        fundSearchResultFrag.stopLoadMore();
    }
}
