/*
 * Wraps an Android Dialog, sized to 80% of the screen width, and shows subclass content. The
 * constructor calls the subclass hooks getThemeResId and createContentView before the subclass
 * constructor body or field initializers run. Fields assigned in createContentView must therefore
 * have no initializers, and fields set later in the subclass constructor are still unset there.
 * show, dismiss and the chained setters delegate to the wrapped dialog.
 */
package com.garvifen.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garvifen.mobile.R;

public abstract class BaseDialog {

    protected Context context;
    private Dialog dialog;


    public BaseDialog(Context context) {
        this.context = context;
        int themeResId = getThemeResId();

        // A theme id of 0 falls back to common_dialog_style.
        if (themeResId == 0) {
            dialog = new Dialog(context, R.style.common_dialog_style);
        } else {
            dialog = new Dialog(context, getThemeResId());
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int displayWidth = wm.getDefaultDisplay().getWidth();
        // displayHeight holds 80% of the screen width and is passed as the layout width; for a
        // 1080 px wide display it is 864.
        int displayHeight = (int) (displayWidth * 0.8);

        //布局大小相对屏宽80%
        ViewGroup.LayoutParams contentLayoutParams = new ViewGroup.LayoutParams(displayHeight,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(createContentView(), contentLayoutParams);
        // Keeps the soft keyboard hidden when the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * @param cancelable 确定是否响应硬件返回键
     */
    public BaseDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public BaseDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * 0 {@link R.style#common_dialog_style} <br/>
     * <p/>
     * use getThemeResId() to customize the dialog theme.
     *
     * @return theme resource id
     */
    protected abstract int getThemeResId();

    protected abstract View createContentView();

}
