/*
 * Shows a title and a content line, both read from the stockInfoItem2 styled attributes in the
 * constructor and put into the inflated TextViews in onFinishInflate. The content can be read and
 * replaced later. An integer index tag, default 0, is kept for the caller.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.phoenix.R;

public class AccountInfoItemView2 extends RelativeLayout {

    private TextView titleView;

    private TextView contentView;

    private String titleText;

    private String contentText;

    private int indexTag = 0;

    public AccountInfoItemView2(Context context, AttributeSet attrs) {

        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.stockInfoItem2);

        titleText = ta.getString(0);

        contentText = ta.getString(1);

        ta.recycle();

        LayoutInflater.from(context).inflate(R.layout.stock_layout_account_info_item2, this);
    }

    public int getIndexTag() {
        return indexTag;
    }

    public String getText() {
        return this.contentView.getText().toString();
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();

        this.titleView = (TextView) this.findViewById(R.id.title);
        this.titleView.setText(this.titleText);

        this.contentView = (TextView) this.findViewById(R.id.content);
        this.contentView.setText(this.contentText);
    }

    /**
     * Overloads View.setTag with an int parameter and stores the value only in indexTag; the
     * View's own tag is untouched, so getTag() does not return it.
     */
    public void setTag(int indexTag) {
        this.indexTag = indexTag;
    }

    public void setText(String text) {
        this.contentView.setText(text);
    }
}
