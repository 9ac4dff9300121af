/*
 * Shows a dialog-style screen whose title, HTML body text, button style and optional list of bound
 * rows all come from the launching Intent's extras. onCreate inflates the layout, looks up the
 * views, wires both close controls to finish(), then reads the extras. A MappingGroup under
 * KEY_CUSTOM_VIEW_DATA fills the list: its primary entry becomes the header, its secondary entry
 * the footer, and each mapping a row through the inner adapter. The body comes from a literal
 * string or, failing that, from a string resource id, and links tapped in it are handed to
 * PageRouter.
 */
package com.garvifen.mobile.act.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.act.Base;
import com.garvifen.mobile.autofit.MappingGroup;
import com.garvifen.mobile.autofit.ViewBinder;
import com.garvifen.mobile.util.PageRouter;
import com.garvifen.mobile.view.html.TextViewWithLinks;

public class AlertAcivity extends Base {
    /**
     * Values of the BUTTON_TYPE_KEY extra: BTN_CLOSE shows the finish image, BTN_KNOWN shows the
     * finish2 button instead.
     */
    public static final int BTN_CLOSE = 0;
    public static final int BTN_KNOWN = 1;

    /**
     * Extra keys read by parsetAndBindViewData; CONTENT_KEY carries a string resource id, not
     * text, and is read only when KEY_CONTENT_STRING is empty or absent.
     */
    public static String CONTENT_KEY = "value";
    public static String TITLE_KEY = "title";

    public static String KEY_CUSTOM_VIEW = "key_custom_view";
    // 标记弹窗的来源
    public static String KEY_FROM = "key_from";
    public static String BUTTON_TYPE_KEY = "btn_type";
    public static String KEY_CUSTOM_VIEW_DATA = "key_custom_view_data";
    public static String KEY_CONTENT_STRING = "key_content_string";

    /**
     * Set only from the intent; the adapter reads it for count, items and rows, and the adapter is
     * attached only when this group is non-null and non-empty.
     */
    private MappingGroup mviewDataMappingList;

    private TextView title;
    private TextViewWithLinks content;
    private ImageView finish;
    private Button finish2;
    private LinearLayout content_view;
    private ListView list;
    private ViewBinder mRender;

    private int listHeaderLayout;
    private int listFooterLayoutId;

    /**
     * Defaults to BTN_CLOSE, so a missing intent or a missing extra still leaves the close image
     * showing.
     */
    private int btnType = BTN_CLOSE;

    public AlertAcivity() {
        // mRender draws the list rows, while the header and footer each use a separate binder
        // created on the spot.
        mRender = ViewBinder.create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alert);
        // The view lookup must run first, because the click wiring and data binding after it
        // dereference the fields it sets.
        initCommon();
        setViewClick();
        parsetAndBindViewData();
        initLeftViewForSwipingFinish();
    }

    private void initCommon() {
        title = (TextView)findViewById(R.id.title);
        content = (TextViewWithLinks)findViewById(R.id.content);
        finish = (ImageView)findViewById(R.id.finish);
        finish2 = (Button)findViewById(R.id.finish2);
        content_view = (LinearLayout)findViewById(R.id.content_view);
        list = (ListView)findViewById(R.id.content_list_view);
        list.setSelector(getResources().getDrawable(R.drawable.bg_list_item));
        list.setCacheColorHint(0);
    }

    private void setViewClick() {
        finish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        finish2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void parsetAndBindViewData() {
        Intent intent = getIntent();
        if (intent == null) {
            initButtonStyle();
            return;
        }
        mviewDataMappingList = (MappingGroup)getIntent().getSerializableExtra(KEY_CUSTOM_VIEW_DATA);

        // Header and footer are added before setAdapter, which older ListView versions require;
        // with no group, or an empty one, the list is hidden instead.
        if (mviewDataMappingList != null && !mviewDataMappingList.isEmpty()) {
            if (mviewDataMappingList.getPrimary() != null) {
                View headerView = ViewBinder.create().bind(this, mviewDataMappingList.getPrimary());
                if (headerView != null) {
                    list.addHeaderView(headerView);
                }
            }

            if (mviewDataMappingList.getSecondary() != null) {
                View footerView = ViewBinder.create().bind(this, mviewDataMappingList.getSecondary());
                if (footerView != null) {
                    list.addFooterView(footerView);
                }
            }

            list.setVisibility(View.VISIBLE);
            list.setAdapter(new AlertAdapter());
        } else {
            list.setVisibility(View.GONE);
        }


        String titleStr = intent.getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
        }

        // A literal string wins; otherwise the CONTENT_KEY extra is treated as a resource id, with
        // R.string.title_null as the default.
        String contenrStringCache = getIntent().getStringExtra(KEY_CONTENT_STRING);
        if (!TextUtils.isEmpty(contenrStringCache)) {
            initTextViewWithLinks(contenrStringCache);
        } else {
            initTextViewWithLinks(getString(intent.getIntExtra(CONTENT_KEY, R.string.title_null)));
        }

        btnType = intent.getIntExtra(BUTTON_TYPE_KEY, BTN_CLOSE);

        initButtonStyle();
    }

    private void initButtonStyle() {
        // Any other value matches neither case and leaves both controls as the layout declares
        // them.
        switch (btnType) {
            case BTN_KNOWN:
                finish.setVisibility(View.GONE);
                finish2.setVisibility(View.VISIBLE);
                break;
            case BTN_CLOSE:
                finish.setVisibility(View.VISIBLE);
                finish2.setVisibility(View.GONE);
                break;
        }
    }

    private void initTextViewWithLinks(String content_info) {
        // The body is parsed as HTML before it is set, so markup in the extra is rendered rather
        // than shown as text.
        content.setText(Html.fromHtml(content_info));
        content.setOnLinkClickListener(new TextViewWithLinks.LinkClickListener() {

            @Override
            public void onTextViewClick() {

            }

            @Override
            public void onLinkClick(String url) {
                // openLink is tried first; only when it returns false is the URL passed to
                // routePage instead.
                if (!PageRouter.openLink(AlertAcivity.this, url)) {
                    PageRouter.routePage(AlertAcivity.this, url, false);
                }
            }
        });
        this.content.setLinkColors(getResources().getColor(R.color.link_text_color_normal),
                getResources().getColor(R.color.link_text_bg_pressed));
    }

    /**
     * 日历化流程
     */
    private void toCanlendarFlow() {
        Intent intent = new Intent(AlertAcivity.this, AssetsCalendarActivity_.class);
        startActivity(intent);
    }

    /**
     * Positions map one-to-one onto getMapping indexes, and each item id is simply its position.
     */
    class AlertAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mviewDataMappingList.size();
        }

        @Override
        public Object getItem(int position) {
            return mviewDataMappingList.getMapping(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Passes the recycled convertView, the position and the whole group to mRender, which
            // returns the row view.
            return mRender.bindView(parent.getContext(), position, convertView, mviewDataMappingList);
        }
    }
}
