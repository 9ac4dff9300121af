/*
 * Builds a sample screen by inflating the demo layout and then calling the public setters of the
 * pull-to-refresh views it finds by id. The GarvifenListView gets two adapters, a header and
 * footer view, each of its listener setters and a toggled no-more-data flag. The GarvifenPtrView
 * gets a RecyclerView with a linear layout manager as the target of its pull checks, plus a check
 * listener.
 */
package com.garvifen.ui.listview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.ui.GarvifenUiResources;
import com.garvifen.ui.listview.adapter2.ListDataAdapter;
import com.garvifen.ui.listview.listener.PullRefreshListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Demo screen that wires up every public setter of GarvifenListView and GarvifenPtrView; the listener
 * bodies are left empty.
 */
public class Demo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or those lookups find
        // nothing in this activity.
        setContentView(GarvifenUiResources.Layout2.listview_demo);

        GarvifenListView listView = (GarvifenListView) findViewById(GarvifenUiResources.Id.list);
        // setWrapperAdapter creates the HeaderFooterAdapter that addHeaderView and addFooterView
        // use below. setAdapter on the next line then puts its adapter directly on the
        // RecyclerView and becomes what getAdapter returns.
        listView.setWrapperAdapter(new ListDataAdapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        });
        listView.setAdapter(new ListDataAdapter() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        });

        // These views go into the wrapper built by setWrapperAdapter, not into the adapter set
        // last.
        listView.addHeaderView(new View(this));
        listView.addFooterView(new View(this));

        listView.setPullListener(new GarvifenListView.PullListener() {
            @Override
            public void onPull(float progress) {

            }
        });
        listView.setLoadListener(new GarvifenListView.LoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptr) {

            }
        });
        // loadListener2 gets both callbacks. On refresh GarvifenListView calls it after
        // loadListener, so both run when both are set.
        listView.setLoadListener2(new PullRefreshListener() {
            @Override
            public void onRefresh(PtrFrameLayout ptr) {

            }

            @Override
            public void onLoadMore(PtrFrameLayout ptr) {

            }
        });
        // Once set, these return values replace the default checks that GarvifenListView makes on
        // its inner RecyclerView.
        listView.setCheckPullListener(new GarvifenListView.CheckPullListener() {
            @Override
            public boolean checkCanDoRefresh2(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanDoLoadMore2(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        listView.setEmptyNavListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Setting true and then false leaves the footer in its has-more state and lets load-more
        // reach loadListener2 again.
        listView.setNoMoreData(true);

        listView.setNoMoreData(false);

        GarvifenPtrView listView2 = (GarvifenPtrView) findViewById(GarvifenUiResources.Id.ptr_layout2);
        RecyclerView recyclerView = (RecyclerView) findViewById(GarvifenUiResources.Id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without setListView, GarvifenPtrView's default pull checks inspect the content view
        // passed to them; with it, they inspect this RecyclerView.
        listView2.setListView(recyclerView);

        // This is the same id as listView2, so listView3 is the same GarvifenPtrView instance.
        GarvifenPtrView listView3 = (GarvifenPtrView) findViewById(GarvifenUiResources.Id.ptr_layout2);
        listView3.setCheckPullListener(new GarvifenListView.CheckPullListener() {
            @Override
            public boolean checkCanDoRefresh2(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanDoLoadMore2(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        PtrFrameLayout listView4 = (PtrFrameLayout) findViewById(GarvifenUiResources.Id.default_listview);

    }
}
