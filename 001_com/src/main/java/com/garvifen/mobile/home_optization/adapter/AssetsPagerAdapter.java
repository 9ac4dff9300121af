/*
 * Feeds a two-page pager showing domestic and overseas total assets from a UserInfo supplied by
 * the host screen. getView builds or reuses a page, tags it with a HomeItem for the shared click
 * listener, and shows either the amount or a masked value according to a global eye preference.
 * Tapping the eye flips that preference and calls notifyDataSetChanged. Because getItemPosition
 * returns POSITION_NONE, every page is then rebuilt and picks up the new state. setUserInfo swaps
 * the data and refreshes the same way.
 */
package com.garvifen.mobile.home_optization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.App;
import com.garvifen.mobile.R;
import com.garvifen.mobile.common.Formatter;
import com.garvifen.mobile.guar_insu.adapter.RecyclingPagerAdapter;
import com.garvifen.mobile.home.model.UserInfo;
import com.garvifen.mobile.home_optization.HomeItem;

/**
 * Description : 额审资产展示适配器
 * <p>
 * 国内   海外  两个viewpages
 * 数据是主页面传过来的
 */
public class AssetsPagerAdapter extends RecyclingPagerAdapter {

    private static final String SHOW_MONEY_KEY = "showMoney";
    /**
     * Preference flag read on every bind; a missing value counts as open, so amounts stay visible
     * until the user first taps the eye.
     */
    private static final String EYE_OPEN_KEY = "eye_open";

    private static final int POSITION_DOMESTIC = 0;
    private static final int POSITION_OVERSEAS = 1;

    private static final String[] TITLES = {"国内总资产", "海外总资产"};
    private static final String ASSETS_URL = "?type=FJR_AssetOver";
    /**
     * Holds a single entry; getView clamps the page index, so both pages link to it.
     */
    private static final String[] URLS = new String[] {("https://m.wealthapp.example/appAccountAssetOver" + ASSETS_URL)};

    private Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private UserInfo userInfo;

    public AssetsPagerAdapter(Context context, UserInfo userInfo, View.OnClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.userInfo = userInfo;
        this.clickListener = clickListener;
    }

    /**
     * Replaces the data and forces every page to rebind; passing null makes both pages show "--".
     */
    public void setUserInfo(UserInfo data) {
        this.userInfo = data;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged recreate the pages instead of
        // keeping views bound to old data or an old eye state.
        return POSITION_NONE;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(R.layout.item_home_type_5, null, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_assets_type);
            holder.profitView = (TextView) convertView.findViewById(R.id.tv_profit);
            holder.eyeView = (ImageView) convertView.findViewById(R.id.iv_eye);

            // Stored under a keyed tag so the plain tag stays free for the HomeItem set below.
            convertView.setTag(R.string.view_holder_key, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.view_holder_key);
        }
        HomeItem item = new HomeItem();
        item.setType(0);
        // With one URL, position 1 maps to min(1, 0) = 0, the same link as position 0.
        item.setUrl(URLS[Math.min(position, URLS.length - 1)]);
        convertView.setTag(item);
        convertView.setOnClickListener(clickListener);

        // The listener is reattached on each bind, and the flag it flips is global, so hiding
        // amounts on one page hides them on both.
        holder.eyeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.getInstance().prefs.getBoolean(EYE_OPEN_KEY, true)) {
                    App.getInstance().prefs.putBoolean(EYE_OPEN_KEY, false);
                } else {
                    App.getInstance().prefs.putBoolean(EYE_OPEN_KEY, true);
                }
                AssetsPagerAdapter.this.notifyDataSetChanged();
            }
        });

        // Indexed directly, which relies on getCount limiting positions to 0 and 1.
        holder.titleView.setText(TITLES[position]);

        if (App.getInstance().prefs.getBoolean(EYE_OPEN_KEY, true)) {
            holder.eyeView.setImageResource(R.drawable.eye);
            bindAmount(holder.profitView, userInfo, position);
        } else {
            holder.eyeView.setImageResource(R.drawable.close_eye);
            holder.profitView.setText("****");
        }

        return convertView;
    }

    /**
     * Shows the formatted available amount for either page, or "--" when the data or its amount is
     * null; both branches format getAvailableAmount from the userInfo field.
     */
    private void bindAmount(TextView view, UserInfo data, int position) {
        if (null != data) {

            if (position == POSITION_DOMESTIC && data.getAvailableAmount() != null) {
                view.setText(Formatter.getAmountFormat().format(userInfo.getAvailableAmount()));
            } else if (POSITION_OVERSEAS == position && data.getAvailableAmount() != null) {
                view.setText(Formatter.getAmountFormat().format(userInfo.getAvailableAmount()));
            } else {
                view.setText("--");
            }
        } else {
            view.setText("--");
        }
    }

    private static class ViewHolder {
        public TextView titleView;
        public TextView profitView;
        public ImageView eyeView;
    }
}
