/*
 * Screen for posting ideas and paging through them. A PullToRefreshListView in BOTH mode drives
 * IdeasPresenter: onCreate calls refresh(true), pull down calls refresh(false) and pull up calls
 * loadMore. The presenter answers through the ListPageView callbacks, where showContent replaces
 * and showMoreContent appends the adapter's items and hideRefresh ends the pull and sets the
 * footer's no-more-data state. The send button posts the EditText text, after which the presenter
 * may clear the input, show a toast or call jump, which opens login with this screen as the
 * target. A touch outside the focused EditText and send button hides the keyboard.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.guar_insu.presenter.IdeasPresenter;
import com.garvifen.mobile.guar_insu.adapter.IdeaListAdapter;
import com.garvifen.mobile.guar_insu.model.DMguaInsIdea;
import com.garvifen.mobile.guar_insu.view.ListPageView;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.internal.FengjrNormalLoadingFooterLayout;

import java.util.ArrayList;
import java.util.List;

public class GuaInsIdeaActivity extends com.garvifen.mobile.act.Base implements ListPageView<DMguaInsIdea>,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    Toolbar                       toolbar;

    TextView                      noDataView;

    TextView                      sendView;

    EditText                      contentView;

    ImageView                     clearView;

    com.handmark.pulltorefresh.library.PullToRefreshListView refreshListView;

    ListView                      listView;

    /**
     * Footer of the refresh list; its no-more-data flag is cleared on pull down and set when a
     * page reports hasMore false.
     */
    FengjrNormalLoadingFooterLayout footerLayout;

    IdeaListAdapter               adapter;

    IdeasPresenter                presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gua_ins_idea2);
        // bindViews must run first since every setup step below reads the fields it assigns.
        bindViews();
        setupToolbar();
        setupRefresh();
        setupListView();
        setupListeners();
        setupSendClick();
        // The presenter is created only after the adapter, footer and views are ready, because its
        // callbacks write to them.
        presenter = new IdeasPresenter(this);
        presenter.refresh(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture; the
        // event still goes to super so the tap itself is handled.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its box
     * widened to the right by the send button's width. Example: EditText at left 20 with width 600
     * and a send button 120 wide gives right 740, so a down at x 700 counts as inside and keeps
     * the keyboard for the send tap, while x 760 hides it; the strict comparisons put the exact
     * edges outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean result = false;
        if (v != null && v instanceof EditText) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth() + sendView.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // In editText
            } else {
                result = true;
            }
        }
        return result;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        //恢复焦点，禁止EditText自动获取焦点
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        toolbar.requestFocus();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        sendView = (TextView) findViewById(R.id.tv_send);
        contentView = (EditText) findViewById(R.id.et_content);
        clearView = (ImageView) findViewById(R.id.iv_clean);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
    }

    private void setupToolbar() {
        toolbar.setTitle("保险创意家");
        toolbar.setTitleTextAppearance(this, R.style.ToolBarTitleBlack);
        toolbar.setNavigationIcon(R.drawable.ic_back_black_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                finish();
            }
        });
    }

    private void setupListView() {
        listView = refreshListView.getRefreshableView();
        // Transparent selector so tapped rows get no highlight, with 1 px dividers between rows.
        listView.setSelector(new ColorDrawable(getResources().getColor(R.color.transparent)));
        listView.setDivider(new ColorDrawable(Color.parseColor("#FFDDDDDD")));
        listView.setDividerHeight(1);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Adapter starts empty; the first refresh fills it through showContent.
        List<DMguaInsIdea> list = new ArrayList<>();
        adapter = new IdeaListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    private void setupRefresh() {
        refreshListView.setOnRefreshListener(this);
        // BOTH enables pull down to refresh and pull up to load more, routed to the two
        // OnRefreshListener2 methods below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshListView.setOnLastItemVisibleListener(this);
        footerLayout = (FengjrNormalLoadingFooterLayout) refreshListView.getFooterLayout();
        // Starts with no-more-data off; only a page with hasMore false turns it on.
        footerLayout.setNoMoreData(false);
    }

    private void setupListeners() {
        contentView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // INVISIBLE keeps the clear icon's space in the layout, so the text field does not
                // shift as the icon appears and disappears.
                if (!TextUtils.isEmpty(s.toString())) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.INVISIBLE);
                }
            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                contentView.setText("");
            }
        });
    }

    private void setupSendClick() {
        sendView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The text is passed untrimmed and may be empty.
                presenter.postIdea(contentView.getText().toString());
            }
        });

    }

    @Override
    public void showLoading(final int msgId) {
        showLoadingDialog(msgId);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showContent(final List<DMguaInsIdea> objs, final boolean hasMore) {
        adapter.replaceIdeas(objs);
        // This only turns no-more-data on; turning it off is left to hideRefresh and
        // onPullDownToRefresh.
        if (!hasMore) {
            footerLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showMoreContent(final List<DMguaInsIdea> objs, final boolean hasMore) {
        adapter.appendIdeas(objs);
        if (!hasMore) {
            footerLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showError(final int msgId) {
    }

    @Override
    public void hideRefresh(final boolean hasMore) {
        // Sets the flag both ways: hasMore true clears it, hasMore false sets it.
        footerLayout.setNoMoreData(!hasMore);
        // The refresh list finishes its pull animation 50 ms later, posted on the list view.
        this.refreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, 50);
    }

    @Override
    public void showNoData() {
        this.noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNoData() {
        this.noDataView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showTips(final String msg) {
        ToastUtils.showToastWithDuration(msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void resetInput() {
        contentView.setText("");
    }

    @Override
    public void jump() {
        // CLEAR_TOP means that when an instance of this screen already sits in the task, the
        // activities above it are closed rather than a new copy stacked.
        Intent intent = new Intent(this, GuaInsIdeaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppNavigator.startLoginForTarget(this, intent, 1024);
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A full reload starts paging over, so the no-more state from the previous paging is
        // cleared first.
        footerLayout.setNoMoreData(false);
        presenter.refresh(false);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Results come back through showMoreContent and hideRefresh.
        presenter.loadMore();
    }
}
