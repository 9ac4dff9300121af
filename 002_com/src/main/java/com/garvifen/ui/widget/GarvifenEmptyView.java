/*
 * Empty-state view that inflates ui_base_layout_empty_view into itself and, when present, applies
 * the emptyText XML attribute to the tip text. Code can replace the image and the text afterwards
 * through the setters.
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

import com.garvifen.ui.R;

public class GarvifenEmptyView extends LinearLayout {

    private ImageView mImgEmpty;
    private TextView mTxtEmptyTip;

    public GarvifenEmptyView(Context context) {
        this(context, null);
    }

    public GarvifenEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarvifenEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this view as parent, so initView finds the image and the text as its
        // children.
        inflate(context, R.layout.ui_base_layout_empty_view, this);
        initView();

        // In the layout editor preview, reading the attribute is skipped, leaving the layout's own
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE && isInEditMode()) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GarvifenEmptyView);
        String emptyText = ta.getString(R.styleable.GarvifenEmptyView_emptyText);
        ta.recycle();
        // A missing or empty emptyText keeps the text from the layout.
        if (!TextUtils.isEmpty(emptyText)) {
            mTxtEmptyTip.setText(emptyText);
        }

    }

    private void initView() {
        mTxtEmptyTip = (TextView) findViewById(R.id.txt_empty);
        mImgEmpty = (ImageView) findViewById(R.id.img_empty);
    }

    /**
     * 设置图片
     */
    public void setImgEmpty(int resId) {
        mImgEmpty.setImageResource(resId);
    }

    /**
     * 设置文字
     */
    public void setTxtEmptyTip(int resTxtId) {
        // resTxtId must name a string resource; an unknown id throws Resources.NotFoundException.
        mTxtEmptyTip.setText(resTxtId);
    }

    /**
     * 设置文字
     */
    public void setTxtEmptyTip(String resTxt) {
        mTxtEmptyTip.setText(resTxt);
    }
}
