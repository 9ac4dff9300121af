/*
 * Sets up the dialogs in this package. onCreate applies a title-less style from getStyle().
 * onStart places and sizes the dialog window and pads the root view. Subclasses change the look
 * through the protected hooks, and initViews runs when a subclass binds its views.
 */
package com.garvifen.phoenix.views.dialogs;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garvifen.common.util.Registrar;
import com.garvifen.phoenix.R;

public class BaseDialogFragment extends DialogFragment {

    public String tag = getClass().getSimpleName();

    protected int getStyle() {
        return R.style.StockCustomDialog;
    }

    protected int getPadding() {
        return 0;
    }

    protected void initViews() {

    }

    protected float getWidthRatio() {
        return 0.8f;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, or the style has no effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle());
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(getGravity());
        // The width is the screen width times getWidthRatio(), truncated by the int cast, so a
        // width of 1080 at 0.8 gives 864. The height wraps the content.
        getDialog().getWindow().setLayout((int) (Registrar.getScreenWidth(getContext()) * getWidthRatio()), LinearLayout.LayoutParams.WRAP_CONTENT);
        int padding = getPadding();
        View view = getView();
        // getView() is null when no view was created, so the padding step is skipped.
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }
}
