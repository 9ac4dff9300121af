/*
 * ViewHolder that caches child views by id and offers typed getters and chained setters over them,
 * plus a checked flag kept in the item view's tag.
 */
package com.garvifen.framework.widgets.custom_ptr;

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
    private SparseArray<View> views;
    private Context context;

    public RecyclerViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        views = new SparseArray<>();
    }

    private <T extends View> T findViewCached(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads back as a miss, so the lookup repeats every time
        // for an absent view.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong type only fails where the caller uses the result.
        return (T) view;
    }

    public void setChecked(boolean isChecked) {
        // Uses the item view's tag, so anything else that sets the tag replaces the flag.
        itemView.setTag(isChecked);
    }

    public boolean isChecked() {
        // setChecked must run first, because an unset tag is null and unboxing it throws
        // NullPointerException.
        return (boolean) itemView.getTag();
    }

    public View findView(int viewId) {
        return findViewCached(viewId);
    }

    public TextView getTextView(int viewId) {
        return (TextView) findView(viewId);
    }

    public Button getButton(int viewId) {
        return (Button) findView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return (ImageView) findView(viewId);
    }

    public ImageButton getImageButton(int viewId) {
        return (ImageButton) findView(viewId);
    }

    public EditText getEditText(int viewId) {
        return (EditText) findView(viewId);
    }

    public RecyclerViewHolder setText(int viewId, String text) {
        getTextView(viewId).setText(text);
        return this;
    }

    public RecyclerViewHolder setBackgroundRes(int viewId, int resId) {
        findViewCached(viewId).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findViewCached(viewId).setOnClickListener(listener);
        return this;
    }
}
