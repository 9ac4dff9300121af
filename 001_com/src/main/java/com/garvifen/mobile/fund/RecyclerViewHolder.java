/*
 * Wraps a RecyclerView row and looks up its child views by id, caching each result so later calls
 * skip findViewById. The typed getters and the find aliases all go through that cache and cast the
 * stored view. The set methods return the holder, so calls can be chained. A boolean flag can also
 * be kept on the row view's tag.
 */
package com.garvifen.mobile.fund;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Views found under this row, keyed by view id. An id with no view stores null, and it is
     * searched again on each call because a stored null reads as absent.
     */
    private SparseArray<View> views;
    private Context context;

    public RecyclerViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    private <T extends View> T findViewCached(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException where the result is
        // used.
        return (T) view;
    }

    public void setFlag(boolean flag) {
        itemView.setTag(flag);
    }

    public boolean getFlag() {
        // Unboxes the tag, so setFlag must have run first; a null tag throws NullPointerException.
        return (boolean) itemView.getTag();
    }


    public View getView(int viewId) {
        return findViewCached(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) getView(viewId);
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    public TextView findTextView(int viewId) {
        return getTextView(viewId);
    }

    public ImageView findImageView(int viewId) {
        return getImageView(viewId);
    }

    public RecyclerView findRecyclerView(int viewId) {
        return (RecyclerView) getView(viewId);
    }


    public Button getButton(int viewId) {
        return (Button) getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) getView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return (ImageButton) getView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) getView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, String value) {
        ((TextView) findViewCached(viewId)).setText(value);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int bgRes) {
        findViewCached(viewId).setBackgroundResource(bgRes);
        return this;
    }

    public RecyclerViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        findViewCached(viewId).setOnClickListener(listener);
        return this;
    }
}
