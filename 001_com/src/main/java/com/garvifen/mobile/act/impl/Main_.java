package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Main_ extends Main implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.act_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static Main_.IntentBuilder_ intent(Context context) {
        return new Main_.IntentBuilder_(context);
    }

    public static Main_.IntentBuilder_ intent(Fragment fragment) {
        return new Main_.IntentBuilder_(fragment);
    }

    public static Main_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new Main_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabIndex = (ImageView) hasViews.findViewById(R.id.ivIndex);
        tabIndexS = (ImageView) hasViews.findViewById(R.id.ivIndexS);
        tabMoney = (ImageView) hasViews.findViewById(R.id.ivMoney);
        tabMoneyS = (ImageView) hasViews.findViewById(R.id.ivMoneyS);
        tabDiscover = (ImageView) hasViews.findViewById(R.id.ivDiscover);
        tabDiscoverS = (ImageView) hasViews.findViewById(R.id.ivDiscoverS);
        tabCenter = (ImageView) hasViews.findViewById(R.id.ivCenter);
        tabCenterS = (ImageView) hasViews.findViewById(R.id.ivCenterS);
        viewPager = (ViewPager) hasViews.findViewById(R.id.viewPager);
        tvIndex = (TextView) hasViews.findViewById(R.id.tvIndex);
        tvMoney = (TextView) hasViews.findViewById(R.id.tvMoney);
        tvDiscover = (TextView) hasViews.findViewById(R.id.tvDiscover);
        tvCenter = (TextView) hasViews.findViewById(R.id.tvCenter);
        discoverRedDot = (ImageView) hasViews.findViewById(R.id.ivDiscoverRedDot);
        centerRedDot = (ImageView) hasViews.findViewById(R.id.ivCenterRedDot);
        recommend_close = (ImageView) hasViews.findViewById(R.id.recommend_close);
        recommend_laon_banner = (View) hasViews.findViewById(R.id.recommend_laon_banner);
        recommend_view = (View) hasViews.findViewById(R.id.recommend_view);
        item_recommend_current = (View) hasViews.findViewById(R.id.item_recommend_current);
        item_recommend_regular = (View) hasViews.findViewById(R.id.item_recommend_regular);
        recommend_title = (TextView) hasViews.findViewById(R.id.recommend_title);
        main_banner_drop_view = (View) hasViews.findViewById(R.id.main_banner_drop_view);
        main_banner_view = (View) hasViews.findViewById(R.id.main_banner_view);
        main_content_view = (View) hasViews.findViewById(R.id.main_content_view);
        carousel = (AutoScrollViewPager) hasViews.findViewById(R.id.carousel);
        indicator = (CirclePageIndicator) hasViews.findViewById(R.id.indicator);
        main_banner_close = (ImageView) hasViews.findViewById(R.id.main_banner_close);
        redPacket = (ImageView) hasViews.findViewById(R.id.iv_redpacket);
        int[] tabIds = new int[] {R.id.index, R.id.money, R.id.discover, R.id.center};
        for (int tabId : tabIds) {
            View view = hasViews.findViewById(tabId);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        Main_.this.toggle(view);
                    }

                }
                );
            }
        }
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, Main_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Main_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Main_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
