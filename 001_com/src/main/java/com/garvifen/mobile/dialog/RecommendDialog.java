/*
 * Shows a dialog with a recommendation image and a close button. Tapping the image opens recUrl
 * through PageRouter when it is set, and tapping either view dismisses the dialog. loadRecImage
 * and setRecUrl are independent, so the image shown and the route opened are set separately.
 */
package com.garvifen.mobile.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.util.ImageLoadManager;
import com.garvifen.mobile.util.PageRouter;

/**
 * Description:
 * 显示推荐好友的dialog
 */

public class RecommendDialog extends BaseDialog implements View.OnClickListener {


    private ImageView closeImage;
    private ImageView recImage;
    private String recUrl;


    public RecommendDialog(Context context) {
        super(context);
    }

    @Override
    protected int getThemeResId() {
        return R.style.common_dialog_style;
    }

    @Override
    protected View createContentView() {
        // Runs from the BaseDialog constructor, which lays the view out with its own params, so no
        // parent is given here.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_recommond, null);
        closeImage = (ImageView) contentView.findViewById(R.id.img_close);
        recImage = (ImageView) contentView.findViewById(R.id.img_rec);

        closeImage.setOnClickListener(this);
        recImage.setOnClickListener(this);

        return contentView;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_rec:
                // A tap with no recUrl set only dismisses the dialog.
                if (!TextUtils.isEmpty(recUrl)) {
                    PageRouter.routePage(context, recUrl, false);
                }
                break;
        }
        // Runs for both the close and image taps, after any routing.
        if (isShowing()) {
            dismiss();
        }
    }

    public void loadRecImage(String url) {
        // An empty url leaves whatever the layout shows.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadManager.displayWithLongPlaceholder(url, recImage);
        }
    }

    public void setRecUrl(String recUrl) {
        this.recUrl = recUrl;
    }
}
