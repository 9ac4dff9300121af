/*
 * Base for discover row holders. The constructor stores the context, the root view, the shared
 * click listener and the screen width, which it reads once. bindComponent decides whether a row is
 * redrawn, then runs the title step and then the subclass's bind. A row is skipped when it gets
 * the same component object again and that object's fresh flag is cleared, which subclasses do
 * inside bind. The helpers size views from the stored screen width and look up child views with an
 * unchecked cast.
 */
package com.garvifen.mobile.discover.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.baselayer.log.Logger2;
import com.garvifen.mobile.R;
import com.garvifen.mobile.discover.model.ComponentsBeanX;
import com.garvifen.mobile.home_optization.HomeItem;
import com.garvifen.mobile.util.AppUtil;
import com.garvifen.mobile.util.ClientInfo;

public abstract class ComponentHolder {
    protected Context context;

    protected View rootView;
    protected int screenWidth;

    protected View.OnClickListener clickListener;

    public ComponentHolder(Context context, View rootView, View.OnClickListener clickListener) {
        this.screenWidth = ClientInfo.getInstance().getScreenWidth();
        this.context = context;
        this.rootView = rootView;
        this.clickListener = clickListener;
    }


    /** The component this holder's row last showed. */
    private ComponentsBeanX bound;

    /**
     * Binds while the component is marked fresh or the row last showed another component; the
     * same component on the same row keeps what the row already shows.
     */
    public void bindComponent(ComponentsBeanX x) {
        // The comparison is by reference, so an equal but newly parsed component object still
        // rebinds.
        if (!x.isFresh() && x == bound) {
            return;
        }
        bound = x;
        bindTitle(x);
        bind(x);
    }

    protected void bindTitle(ComponentsBeanX x) {

        TextView txtTitle = findView(R.id.txt_title);
        // Rows whose layout lacks a title view skip both the title and the more-link handling.
        if (txtTitle != null) {

            String title = x.getData().getTitle();
            if (!TextUtils.isEmpty(title)) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(title);
            } else {
                txtTitle.setVisibility(View.GONE);
            }

            TextView txtMore = findView(R.id.txt_more);
            if (txtMore != null) {
                String moreText = x.getData().getMoreText();
                if (!TextUtils.isEmpty(moreText)) {
                    txtMore.setVisibility(View.VISIBLE);
                    txtMore.setText(moreText);

                    HomeItem homeItemBanner = new HomeItem();
                    // The style string must be numeric; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    homeItemBanner.setStyle(Integer.parseInt(x.getData().getStyle()));
                    // Position -1 sets the more link apart from the zero-based item positions that
                    // subclasses store.
                    homeItemBanner.setPosition(-1);
                    homeItemBanner.setAppUrl(x.getData().getAppUrl());

                    txtMore.setTag(R.string.id_discover_statics, homeItemBanner);
                    txtMore.setTag(x.getData().getAppUrl());

                    txtMore.setOnClickListener(clickListener);



                } else {
                    txtMore.setVisibility(View.GONE);
                }
            }
        }
    }


    public abstract void bind(ComponentsBeanX x);

    /**
     * Returns null when no view has the id; the unchecked cast fails only when the result is
     * assigned to a mismatched type.
     */
    public <V extends View> V findView(int id) {
        return (V) rootView.findViewById(id);
    }

    public <V extends View> V findViewIn(View contaner, int id) {
        return (V) contaner.findViewById(id);
    }

    /**
     * An empty string leaves the current color; an unparseable one is logged and also leaves it.
     */
    private void setColorFromString(TextView view, String colorStr) {
        if (TextUtils.isEmpty(colorStr)) {
            return;
        }
        try {
            int color = Color.parseColor(colorStr);
            view.setTextColor(color);
        } catch (Exception e) {
            Logger2.error("BaseHolder", "color config is incorrect");
        }
    }

    public void setHeightRatio(View view, double ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The product is truncated to an int: ratio 0.5 on a 1080 px screen gives 540.
        layoutParams.height = (int) (screenWidth * ratio);
        view.setLayoutParams(layoutParams);
    }

    public void setHeightByColumns(View view, int columns, float horizontalSpac, double ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Spacing is converted from dp first; with a 1080 px width, 60 px of spacing, 3 columns
        // and ratio 1.0, the height is 340.
        layoutParams.height = (int) ((screenWidth - AppUtil.dpToPx(horizontalSpac)) / columns * ratio);
        view.setLayoutParams(layoutParams);
    }
}
