/*
 * Row holder for adapter views. get inflates a layout once and stores the holder in the root
 * view's tag, so a recycled convertView returns the same holder. getView caches findViewById
 * results by id in a SparseArray. The setters look views up through it and return this so calls
 * chain.
 */
package com.garvifen.common.paging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;

    private View root;

    /**
     * Inflates without attaching to parent so the adapter can add the row; the tag set here is
     * what get reads back.
     */
    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.views = new SparseArray<View>();
        root = LayoutInflater.from(context).inflate(layoutId, parent, false);
        root.setTag(this);
    }

    /**
     * With a non-null convertView, layoutId is ignored and the view's tag is cast to ViewHolder,
     * so convertView must be a root created by this class.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent,
                                 int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        return (ViewHolder) convertView.getTag();
    }

    /**
     * A missing id is stored as null and searched again next time; the unchecked cast fails where
     * the result is assigned if the type is wrong.
     */
    public <T extends View> T getView(int viewId) {
        View result = views.get(viewId);
        if (result == null) {
            result = root.findViewById(viewId);
            views.put(viewId, result);
        }
        return (T) result;
    }

    public View getRootView() {
        return root;
    }

    public ViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public ViewHolder setText(int viewId, String value) {
        // A color of -1 leaves the current text color.
        return setTextAndColor(viewId, value, -1);
    }

    public ViewHolder setTextSize(int tvId, float textSize) {
        TextView tv = (TextView) getView(tvId);
        if (tv != null) {
            // Size is in raw pixels, not sp.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return this;
    }

    /**
     * Here color is a color resource id resolved through the context resources, unlike
     * setTextAndColor, which takes a color value.
     */
    public ViewHolder setTextColor(int tvId, int color) {
        TextView tv = (TextView) getView(tvId);
        if (tv != null) {
            if (-1 != color) {
                tv.setTextColor(root.getContext().getResources().getColor(color));
            }
        }
        return this;
    }

    public ViewHolder setBackgroundRes(int rootViewId, int backgroundResId) {
        View rootView = getView(rootViewId);
        if (rootView != null) {
            // A backgroundResId of -1 leaves the background unchanged.
            if (-1 != backgroundResId) {
                rootView.setBackgroundResource(backgroundResId);
            }
        }
        return this;
    }

    public ViewHolder setTextAndColor(int tvId, String value, int color) {
        TextView tv = (TextView) getView(tvId);
        if (tv != null) {
            tv.setText(value);
            // -1 skips the color, so opaque white, whose int value is 0xFFFFFFFF or -1, cannot be
            // set this way.
            if (-1 != color) {
                tv.setTextColor(color);
            }
        }
        return this;
    }

    /**
     * This method, setOnClick, setVisibility and setImageBitmap throw NullPointerException for
     * an id missing from the row.
     */
    public ViewHolder setImageRes(int ivId, int imageResId) {
        ImageView iv = getView(ivId);
        iv.setImageResource(imageResId);
        return this;
    }

    public ViewHolder setTypeface(int tvId, Typeface typeface) {
        TextView tv = (TextView) getView(tvId);
        if (tv != null) {
            tv.setTypeface(typeface);
        }
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener click) {
        View view = getView(viewId);
        view.setOnClickListener(click);
        return this;
    }

    public ViewHolder setImageBitmap(int ivId, Bitmap bitmap) {
        ImageView iv = getView(ivId);
        iv.setImageBitmap(bitmap);
        return this;
    }

}
