/*
 * A read-only row showing a title and a content text, both taken from stockInfoItem2 attributes at
 * indexes 0 and 1 and bound in onFinishInflate. getText and setText work on the content view only.
 * An int index can be stored alongside the row for callers to tell rows apart.
 */
package com.garvifen.phoenix.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvifen.mobile.AppStyleables;
import com.garvifen.mobile.R;

public class AccountInfoItemView2 extends RelativeLayout {


    private TextView titleView;
    private TextView contentView;

    private String title;
    private String content;
    private int index = 0;


    public AccountInfoItemView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, AppStyleables.Styleable.stockInfoItem2);
        this.title = a.getString(0);
        this.content = a.getString(1);
        a.recycle();
        LayoutInflater.from(context).inflate(R.layout.stock_layout_account_info_item2, this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleView.setText(title);
        this.contentView = (TextView) findViewById(R.id.content);
        this.contentView.setText(content);
    }


    public String getText() {
        return this.contentView.getText().toString();
    }

    public void setText(String text) {
        this.contentView.setText(text);
    }


    /**
     * Calls with an int argument resolve to this overload, which stores the value in index rather
     * than in the View tag; read it back with getIndexTag, not getTag.
     */
    public void setTag(int tag) {
        this.index = tag;
    }


    public int getIndexTag() {
        return this.index;
    }

}
