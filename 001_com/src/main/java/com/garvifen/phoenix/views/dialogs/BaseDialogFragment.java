/*
 * A base for the app's dialog fragments: it gives each dialog a title-less style and, when shown,
 * sizes its window to a share of the screen width with wrapped height, places it by gravity and
 * pads its content. Subclasses change this by overriding getDialogStyle, getWidthRatio, getGravity
 * and getPadding, and put their view setup in updateViews.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.utils.ScreenUtil;
import com.garvifen.mobile.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class BaseDialogFragment extends DialogFragment {

    /**
     * Holds the runtime class name, so for a CancelEntrustDialogFragment_ instance it is
     * "CancelEntrustDialogFragment_", not the base name.
     */
    public String tag = getClass().getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getDialogStyle());
    }

    protected int getDialogStyle() {
        return R.style.StockCustomDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(getGravity());
        // Width is the screen width times getWidthRatio, truncated by the int cast: 1080 px at 0.8
        // gives 864, and 1081 px gives 864.8, so also 864.
        getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * getWidthRatio()), ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = getPadding();
        View v = getView();
        if (null != v) {
            v.setPadding(padding, padding, padding, padding);
        }
    }

    protected float getWidthRatio() {
        return 0.8f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @AfterViews
    protected void updateViews() {
    }

    protected int getPadding() {
        return 0;
    }
}
