package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder for BaseRecyclerAdapter rows. Child views are looked up once per id and kept.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();
    private Context context;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public View findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getView(int viewId) {
        return findView(viewId);
    }

    public TextView findTextView(int viewId) {
        return (TextView) findView(viewId);
    }

    public TextView getTextView(int viewId) {
        return findTextView(viewId);
    }

    public ImageView findImageView(int viewId) {
        return (ImageView) findView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return findImageView(viewId);
    }

    public RecyclerView findRecyclerView(int viewId) {
        return (RecyclerView) findView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, CharSequence text) {
        findTextView(viewId).setText(text);
        return this;
    }
}
