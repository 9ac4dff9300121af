/*
 * Empty-state placeholder that inflates a fixed layout into itself and then looks up its text and
 * image views. The optional emptyText XML attribute seeds the text, and the public setters replace
 * the image or the text later.
 */
package com.garvifen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvifen.ui.R2;

public class GarvifenEmptyView extends LinearLayout {

    private ImageView emptyImage;
    private TextView emptyTextView;

    public GarvifenEmptyView(Context context) {
        this(context, null);
    }

    public GarvifenEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarvifenEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating must come before bindViews, because the lookups search the children this call
        // adds.
        inflate(context, R2.Layout2.ui_base_layout_empty_view, this);
        bindViews();
        // Attributes are read outside the layout editor, and isInEditMode is consulted only from
        // CUPCAKE up. A null or empty emptyText keeps the layout's own text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.CUPCAKE || !isInEditMode()) {
            TypedArray a = context.obtainStyledAttributes(attrs, R2.Styleable.GarvifenEmptyView);
            String text = a.getString(R2.Styleable.GarvifenEmptyView_emptyText);
            a.recycle();
            if (!TextUtils.isEmpty(text)) {
                emptyTextView.setText(text);
            }
        }
    }

    private void bindViews() {
        emptyTextView = (TextView) this.findViewById(R2.Id.txt_empty);
        emptyImage = (ImageView) this.findViewById(R2.Id.img_empty);
    }

    public void setImgEmpty(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setTxtEmptyTip(int resId) {
        emptyTextView.setText(resId);
    }

    public void setTxtEmptyTip(String text) {
        emptyTextView.setText(text);
    }

}
