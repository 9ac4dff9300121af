/*
 * RecyclerView form of the idea screen on the same IdeasPresenter and ListPageView contract.
 * Pull-to-refresh comes from a PtrFrameLayout whose handler calls refresh(false), and paging comes
 * from the adapter's OnLoadMoreListener, which calls loadMore. The hasMore flag goes straight to
 * the adapter's replaceItems and appendItems. The send button posts the EditText text, and jump
 * opens login targeting this class. A touch outside the focused EditText and send button hides the
 * keyboard.
 */
package com.garvifen.mobile.guar_insu;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.guar_insu.presenter.IdeasPresenter;
import com.garvifen.mobile.guar_insu.adapter.BasePagerRecyclerAdapter;
import com.garvifen.mobile.guar_insu.adapter.GuaInsIdeaAdapter;
import com.garvifen.mobile.guar_insu.model.DMguaInsIdea;
import com.garvifen.mobile.guar_insu.view.ListPageView;
import com.garvifen.mobile.home_optization.adapter.HorizontalDividerItemDecoration;
import com.garvifen.mobile.util.AppNavigator;
import com.garvifen.mobile.util.ToastUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GuaInsIdeaActivityBck extends com.garvifen.mobile.act.Base implements BasePagerRecyclerAdapter.OnLoadMoreListener, ListPageView<DMguaInsIdea> {

     Toolbar      toolbar;

    PtrFrameLayout          ptrFrame;

     /**
      * Holds the ideas; the adapter is built with a reference to it as well as to its item list.
      */
     RecyclerView recyclerView;

     TextView     noDataView;

    TextView      sendView;

    EditText      contentView;

    GuaInsIdeaAdapter adapter;

    IdeasPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gua_ins_idea);
        // bindViews comes first because every setup step reads its fields; the presenter is
        // created last, once the adapter and frame exist for its callbacks.
        bindViews();
        setupToolbar();
        setupRecyclerView();
        setupRefresh();
        setupSendClick();
        presenter = new IdeasPresenter(this);
        presenter.refresh(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when the focused view is an EditText and the touch lies outside its box extended
     * right by the send button's width. Example: left 0, width 500, send width 100 gives right
     * 600, so x 550 stays inside and x 610 hides the keyboard; points exactly on an edge count as
     * outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        boolean result = false;
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth() + sendView.getWidth();
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // In editText
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Moving focus to the toolbar afterwards keeps the EditText from holding focus once the
     * keyboard is gone.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
//      恢复焦点，禁止EditText自动获取焦点
        toolbar.setFocusable(true);
        toolbar.setFocusableInTouchMode(true);
        toolbar.requestFocus();
    }

    private void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ptrFrame = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        recyclerView = (RecyclerView) findViewById(R.id.rv_fund_news);
        noDataView = (TextView) findViewById(R.id.tv_no_data);
        sendView = (TextView) findViewById(R.id.tv_send);
        contentView = (EditText) findViewById(R.id.et_content);
    }

    private void setupToolbar() {
        toolbar.setTitle("保险创意家");
        toolbar.setTitleTextAppearance(this, R.style.ToolBarTitleBlack);
        toolbar.setNavigationIcon(R.drawable.ic_back_black_selector);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        // Horizontal dividers are drawn by an item decoration rather than by the adapter.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(Color.parseColor("#FFDDDDDD"))
                        .build());
        // Adapter starts empty and reports scroll-to-end through onLoadMore on this activity.
        adapter = new GuaInsIdeaAdapter(this, recyclerView, new ArrayList<DMguaInsIdea>());
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void setupRefresh() {
        FJRPtrHeader header = new FJRPtrHeader(this);
        ptrFrame.c(true);
        // The FJRPtrHeader closes over 1500 ms once the refresh ends.
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        ptrFrame.a(header);
        // A manual pull always refreshes with false; only onCreate passes true.
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.refresh(false);
            }
        });
    }

    private void setupSendClick(){
      sendView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              presenter.postIdea(contentView.getText().toString());
          }
      });
    }
    @Override
    public void showLoading(int msgId) {
        showLoadingDialog(msgId);
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showContent(List<DMguaInsIdea> objs, boolean more) {
        // The more flag goes to the adapter with the items, so the adapter, not this screen,
        // tracks whether to ask for another page.
        adapter.replaceItems(objs, more);
    }

    @Override
    public void showMoreContent(List<DMguaInsIdea> objs, boolean more) {
        adapter.appendItems(objs, more);
    }

    @Override
    public void showError(int msgId) {

    }

    @Override
    public void hideRefresh(boolean hasMore) {
        if (ptrFrame.d()) {
            ptrFrame.a();
        }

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
    public void onLoadMore() {
        // Called by the adapter; results come back through showMoreContent.
        presenter.loadMore();
    }

    @Override
    public void showTips(String msg) {
      // Unlike the idea list screen, this uses ToastUtils' default toast duration.
      ToastUtils.showToast(msg);
    }

    @Override
    public void resetInput() {
        contentView.setText("");
    }

    @Override
    public void jump() {
        // Login is started with this same class as the target, with CLEAR_TOP, and request code
        // 1024 passed on.
        Intent intent = new Intent(this, GuaInsIdeaActivityBck.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppNavigator.startLoginForTarget(this, intent, 1024);
    }
}
