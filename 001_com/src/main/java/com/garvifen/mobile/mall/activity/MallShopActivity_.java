/*
 * Extends MallShopActivity to look up its views and to start it through intent builders. onCreate
 * temporarily installs this instance's notifier, registers the activity on it, runs the parent
 * onCreate and restores the previous notifier, then sets the layout. Every setContentView overload
 * fires the notifier, so onViewChanged fills the parent's view fields and then calls init().
 * IntentBuilder_ targets this class and launches it from a support fragment, a platform fragment
 * or a plain context.
 */
package com.garvifen.mobile.mall.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.view.GarvifenLoadingView;
import com.garvifen.mobile.view.GarvifenRecyclerView;
import com.garvifen.mobile.view.GarvifenViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import ru.noties.scrollable.ScrollableLayout;

public final class MallShopActivity_ extends MallShopActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier that holds this activity as its listener; each setContentView overload
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static IntentBuilder_ intent(android.content.Context context)
    {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // While this notifier is current, registerOnViewChangedListener inside init_ attaches the
        // activity to onViewChangedNotifier_. The prior notifier is put back after super.onCreate
        // so any outer registration is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate means onViewChanged, and so init(), runs only
        // once the parent's onCreate has finished.
        setContentView(R.layout.mall_gift_shop_boon);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // findViewById returns null for an id missing from the layout, so a field can stay null
        // here without any error.
        scrollableLayout = (ScrollableLayout)hasViews.findViewById(R.id.scrollable_layout);
        mHeaderViewPager = (GarvifenViewPager)hasViews.findViewById(R.id.header_view_pager);
        mSearchConditionDraggableView = (ViewGroup)hasViews.findViewById(R.id.search_condition_panel);
        mCategoryRecyclerView = (GarvifenRecyclerView)hasViews.findViewById(R.id.category_recyclerview);
        mSecondSearchBar = hasViews.findViewById(R.id.second_search_bar);
        mGoodsViewPager = (GarvifenViewPager)hasViews.findViewById(R.id.goods_view_pager);
        emptyTextView = (TextView)hasViews.findViewById(R.id.empty_view);
        garvifenLoadingView = (GarvifenLoadingView)hasViews.findViewById(R.id.loading);
        // init() is called only after every view field above is assigned, so it can use all of
        // them.
        init();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        // Notifying after super.setContentView lets onViewChanged search the newly installed
        // hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        @Override
        public PostActivityStarter startForResult(int i)
        {
            // Launch preference is support fragment, then platform fragment, then an Activity
            // context; a plain non-Activity context falls back to startActivity, where the request
            // code i is not used and no result comes back.
            if(fragmentSupport != null)
            {
                fragmentSupport.startActivityForResult(intent, i);
            } else
            if(fragment != null)
            {
                fragment.startActivityForResult(intent, i, lastOptions);
            } else
            if(context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent, lastOptions);
            }
            // The starter wraps the builder's context, which for fragment builders is the
            // fragment's activity.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Context context)
        {
            super(context, MallShopActivity_.class);
        }

        public IntentBuilder_(Fragment fragment1)
        {
            // The fragment's activity is the context for the intent; the fragment itself is kept
            // so the result is routed back to it.
            super(fragment1.getActivity(), MallShopActivity_.class);
            fragment = fragment1;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment1)
        {
            super(fragment1.getActivity(), MallShopActivity_.class);
            fragmentSupport = fragment1;
        }
    }

}
