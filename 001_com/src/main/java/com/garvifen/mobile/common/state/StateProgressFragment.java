/*
 * Shows a vertical list of progress steps, each with an icon, a message, a summary and a connector
 * line to the next step. onCreateView must run before bindAdapter, because bindAdapter uses the
 * ListView and root view found there. StateProgressAdapter renders StateProgressItem entries and
 * is supplied from outside through bindAdapter.
 */
package com.garvifen.mobile.common.state;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.common.paging.PageLoadAdapter;
import com.garvifen.mobile.R;
import com.garvifen.mobile.autofit.ViewFinder;
import com.garvifen.mobile.frag.BaseFrag;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class StateProgressFragment extends BaseFrag {

    private ListView listView;

    private View rootView;

    private StateProgressAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_state_progress, container, false);
        listView = (ListView) rootView.findViewById(R.id.state_progress_list);
        return rootView;
    }

    /**
     * Attaching an adapter also makes the fragment visible, so a caller that hid it with
     * setVisible(false) gets it shown again on the next bind.
     */
    public void bindAdapter(StateProgressAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
        setVisible(true);
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden fragment takes no layout space.
     */
    public void setVisible(boolean isVisible){
        if (isVisible){
            rootView.setVisibility(View.VISIBLE);
        }else {
            rootView.setVisibility(View.GONE);
        }
    }

    /**
     * Paging adapter whose rows come from the item_state_progress layout, with child views looked
     * up through ViewFinder's cache on each render.
     */
    public static class StateProgressAdapter extends PageLoadAdapter<StateProgressItem> {


        public StateProgressAdapter(Context context) {
            super(context);
        }

        public StateProgressAdapter(Context context,
                                    List<StateProgressItem> dataList) {
            super(context, dataList);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.item_state_progress;
        }

        @Override
        protected void renderViewItem(int position, View convertView) {
            ImageView iconView = (ImageView) ViewFinder.findCachedView(convertView,
                    R.id.state_progress_image);
            TextView txtMessage = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.state_progress_message);

            TextView txtSummary = (TextView) ViewFinder.findCachedView(convertView,
                    R.id.state_progress_summary);

            View viewLine = ViewFinder.findCachedView(convertView, R.id.state_line);

            StateProgressItem de = getData().get(position);
            // A non-empty URL wins over iconResId. An iconResId of 0 means there is no local icon,
            // so the recycled view is cleared.
            String imageUrl = de.imageUrl;
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, iconView);
            } else if (de.iconResId != 0) {
                iconView.setImageResource(de.iconResId);
            } else {
                // Cancelling any pending load matters on a recycled row, or an image still loading
                // for an earlier item could land on this one after it was cleared.
                ImageLoader.getInstance().cancelDisplayTask(iconView);
                iconView.setImageDrawable(null);
            }

            // The selected state is set both ways on every render, because a recycled view would
            // otherwise keep the previous item's state.
            if (de.selected) {
                iconView.setSelected(true);
            } else {
                iconView.setSelected(false);
            }
            txtMessage.setText(de.message);
            txtSummary.setText(de.summary);
            // Only the last row hides its connector line: with 3 items, position 2 hides it while
            // 0 and 1 show it; the else branch restores it on recycled views.
            if (position == (getCount() - 1)) {
                viewLine.setVisibility(View.GONE);
            } else {
                viewLine.setVisibility(View.VISIBLE);
            }

        }

    }


    /**
     * One step of the list; it is Serializable, so it can travel in a Bundle or Intent, and
     * iconResId of 0 means no local icon.
     */
    public static class StateProgressItem implements Serializable {
        public String message;
        public String summary;
        public int iconResId;
        public boolean selected;

        public String imageUrl;
    }

}
