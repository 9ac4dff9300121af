/*
 * Extends MallBoonActivity so that its view fields are bound and its init() runs once the layout
 * is inflated. During onCreate the instance's own notifier is made the current one, so that init_
 * registers this activity as its listener; the previous notifier is then restored and
 * mall_gift_shop_boon is set as content. Every setContentView overload fires the notifier, which
 * calls onViewChanged to look up each view by id and then call init(). The static intent()
 * factories return an IntentBuilder_, which launches this class from a context, a platform
 * fragment or a support fragment.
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

public final class MallBoonActivity_
    extends MallBoonActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this instance; listeners registered while it is the current notifier get
     * onViewChanged when notifyViewChanged runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned previous notifier is kept so it can be put back once onCreate is done, and
        // registrations made in between reach this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView keeps later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so the views are bound and init() runs at this point.
        setContentView(R.layout.mall_gift_shop_boon);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super has inflated the layout means findViewById in onViewChanged can
        // see the new views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static MallBoonActivity_.IntentBuilder_ intent(Context context) {
        return new MallBoonActivity_.IntentBuilder_(context);
    }

    public static MallBoonActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MallBoonActivity_.IntentBuilder_(fragment);
    }

    public static MallBoonActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new MallBoonActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout give null, and the cast still succeeds, so a null field
        // surfaces only when init() uses it.
        scrollableLayout = ((ScrollableLayout) hasViews.findViewById(R.id.scrollable_layout));
        mHeaderViewPager = ((GarvifenViewPager) hasViews.findViewById(R.id.header_view_pager));
        mSearchConditionDraggableView = ((ViewGroup) hasViews.findViewById(R.id.search_condition_panel));
        mCategoryRecyclerView = ((GarvifenRecyclerView) hasViews.findViewById(R.id.category_recyclerview));
        mSecondSearchBar = hasViews.findViewById(R.id.second_search_bar);
        mGoodsViewPager = ((GarvifenViewPager) hasViews.findViewById(R.id.goods_view_pager));
        emptyTextView = ((TextView) hasViews.findViewById(R.id.empty_view));
        garvifenLoadingView = ((GarvifenLoadingView) hasViews.findViewById(R.id.loading));
        // Called after every field is assigned so init() can rely on them; each setContentView
        // call repeats the binding and reruns init().
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MallBoonActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on the constructor used; the Context
         * constructor sets neither.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MallBoonActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the context the intent is built with.
            super(fragment.getActivity(), MallBoonActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MallBoonActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checked in a fixed order: support fragment, then platform fragment, then an Activity
            // context; the support-fragment call passes no options.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
