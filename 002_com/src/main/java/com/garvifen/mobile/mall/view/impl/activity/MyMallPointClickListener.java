package com.garvifen.mobile.mall.view.impl.activity;

import android.content.Intent;
import android.view.View;

import com.garvifen.mobile.crowdfunding.R;

/**
 * The clickable areas of the my-points screen: points details, goods the points can buy, favourites, exchange
 * orders, and the empty orders' link to the mall home.
 */
public class MyMallPointClickListener implements View.OnClickListener {

    private final MyMallPointActivity activity;

    public MyMallPointClickListener(MyMallPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Class<?> next;
        int id = v.getId();
        if (id == R.id.pointDetailContent) {
            next = PointDetailListActivity.class;
        } else if (id == R.id.shopPointCanBuyContent) {
            next = KeGouShopAcitivity.class;
        } else if (id == R.id.myAttenttionContent) {
            next = MyFavoriteActivity.class;
        } else if (id == R.id.duihuanContent) {
            next = DuihuanRecordActivity.class;
        } else if (id == R.id.guangguang) {
            next = MallShopHomeActivity.class;
        } else {
            return;
        }
        activity.startActivity(new Intent(activity, next));
    }
}
