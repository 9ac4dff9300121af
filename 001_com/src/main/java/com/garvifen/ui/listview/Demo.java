/*
 * Activity that inflates a demo layout and configures a GarvifenListView and a GarvifenPtrView
 * with placeholder adapters and callbacks. The list view gets its wrapper adapter before any
 * header or footer calls, because those calls delegate to the WrapperAdapter that
 * setWrapperAdapter creates. The pull views then take their pull, refresh, load-more and
 * pull-check callbacks. Both GarvifenPtrView variables come from the same view id, so they refer
 * to one view.
 */
package com.garvifen.ui.listview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.ui.R2;
import com.garvifen.ui.listview.adapter.BaseAdapter;
import com.garvifen.ui.listview.adapter2.HeaderFooterAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Demo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout2.listview_demo);

        GarvifenListView listView = (GarvifenListView) findViewById(R2.Id.list);
        // This must run before addHeaderView and addFooterView, which act on the WrapperAdapter
        // created here.
        listView.setWrapperAdapter(new BaseAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        });
        // setAdapter attaches this adapter directly to the RecyclerView, replacing the wrapper on
        // screen. The wrapper stays held for the header and footer calls below.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        });
        listView.addHeaderView(new View(this));
        listView.addFooterView(new View(this));
        listView.setPullListener(new GarvifenListView.PullListener() {
            @Override
            public void onPull(float percent) {

            }
        });
        listView.setLoadListener(new GarvifenListView.LoadListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {

            }
        });
        // HeaderFooterAdapter receives both refresh and load-more, and onLoadMore is only reached
        // while the no-more-data flag is false.
        listView.setLoadListener2(new HeaderFooterAdapter() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {

            }

            @Override
            public void onLoadMore(PtrFrameLayout frame) {

            }
        });
        // These answers replace the default scroll checks, so returning false for both keeps the
        // frame from starting either a refresh or a load-more.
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
        // Each call also passes the flag to the list's footer. The final false lets load-more
        // reach the listener again.
        listView.setNoMoreData(true);
        listView.setNoMoreData(false);

        GarvifenPtrView ptrView = (GarvifenPtrView) findViewById(R2.Id.ptr_layout2);
        RecyclerView recyclerView = (RecyclerView) findViewById(R2.Id.recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // After setListView the default pull checks test this RecyclerView's scroll position
        // instead of the frame's content view.
        ptrView.setListView(recyclerView);

        GarvifenPtrView ptrView2 = (GarvifenPtrView) findViewById(R2.Id.ptr_layout2);
        // A check listener takes precedence over the setListView-based checks, so this one decides
        // both pull directions for the view configured above.
        ptrView2.setCheckPullListener(new GarvifenListView.CheckPullListener() {
            @Override
            public boolean checkCanDoRefresh2(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanDoLoadMore2(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });
        PtrFrameLayout ptrFrameLayout = (PtrFrameLayout) findViewById(R2.Id.default_listview);
    }
}
