package com.garvifen.phoenix.prefs;

import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garvifen.phoenix.R;

/**
 * The screens' app bar: a Toolbar put above the screen's content and set as its action bar, with the title, an
 * optional custom view, the back arrow and a left subtitle.
 */
public class AppBarHelper {

    private final AppCompatActivity activity;
    private Toolbar toolbar;

    public AppBarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void init(View customView, String title, boolean shadow) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View page = content.getChildAt(0);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(activity);
        toolbar.setBackgroundResource(R.color.stock_app_bar);
        TypedValue size = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.actionBarSize, size, true);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                TypedValue.complexToDimensionPixelSize(size.data, activity.getResources().getDisplayMetrics())));
        if (page != null) {
            content.removeView(page);
            root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        content.addView(root);
        activity.setSupportActionBar(toolbar);
        if (customView != null) {
            toolbar.addView(customView);
        }
        setTitle(title);
        if (shadow) {
            ViewCompat.setElevation(toolbar, activity.getResources().getDisplayMetrics().density * 4);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitle(String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(title != null);
            actionBar.setTitle(title);
        }
    }

    public void setNavigationBack(boolean back) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(back);
        }
    }

    public void setTransparent(boolean transparent) {
        if (transparent) {
            toolbar.setBackgroundColor(0);
        }
    }

    public void setVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftSubTitle(String subTitle) {
        toolbar.setSubtitle(subTitle);
    }
}
