/*
 * Builds a screen that exercises GarvifenListView's setters with empty placeholder callbacks, then
 * hooks a GarvifenPtrView from the same layout to a RecyclerView so its default pull checks test
 * that list. The wrapper adapter is set before headers and footers are added because those calls
 * go straight to it. The plain adapter set afterwards replaces what the RecyclerView displays,
 * while the wrapper still receives the header and footer views.
 */
package com.garvifen.ui.listview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.ui.R;
import com.garvifen.ui.listview.adapter.BaseAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class Demo extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold a GarvifenListView with id list and a GarvifenPtrView with id
        // ptr_layout2 containing a RecyclerView with id recycle.
        setContentView(R.layout.listview_demo);
        GarvifenListView listView = (GarvifenListView) findViewById(R.id.list);
        // Must come before addHeaderView and addFooterView, which dereference the wrapper created
        // by this call.
        listView.setWrapperAdapter(new BaseAdapter() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }
        });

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
            public void pull(float percent) {

            }
        });

        listView.setLoadListener(new GarvifenListView.LoadListener() {
            @Override
            public void refresh(PtrFrameLayout ptrFrameLayout) {

            }
        });

        listView.setLoadListener2(new GarvifenListView.LoadListener2() {
            @Override
            public void refresh(PtrFrameLayout ptrFrameLayout) {

            }

            @Override
            public void loadMore(PtrFrameLayout ptrFrameLayout) {

            }
        });

        // Returning false from both checks means neither refresh nor load more can start on this
        // view, so the load listeners above are not reached.
        listView.setCheckPullListener(new GarvifenListView.CheckCanPullListener() {

            @Override
            public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        listView.setEmptyNavListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The second call wins: with the flag false, a load-more pull calls loadMore on the
        // LoadListener2 instead of closing the footer at once.
        listView.setNoMoreData(true);
        listView.setNoMoreData(false);

        GarvifenPtrView garvifenPtrView = (GarvifenPtrView) findViewById(R.id.ptr_layout2);
        RecyclerView recycle = (RecyclerView) findViewById(R.id.recycle);
        // The RecyclerView cannot lay out any items until it has a layout manager.
        recycle.setLayoutManager(new LinearLayoutManager(this));
        // Points the default pull checks at this RecyclerView, so they test its scroll position
        // rather than the whole content view.
        garvifenPtrView.setListView(recycle);

        // Same id as above, so this is the same view. The check listener set here replaces the
        // default checks that setListView fed, and returning false blocks both pulls.
        GarvifenPtrView garvifenPtrView2 = (GarvifenPtrView) findViewById(R.id.ptr_layout2);
        garvifenPtrView2.setCheckPullListener(new GarvifenListView.CheckCanPullListener() {
            @Override
            public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public boolean checkCanLoadMore(PtrFrameLayout frame, View content, View footer) {
                return false;
            }
        });

        PtrFrameLayout layout1 = (PtrFrameLayout) findViewById(R.id.default_listview);
    }
}
