/*
 * Hooks SearchActivity up to its layout through AndroidAnnotations: it reads the searchText extra,
 * finds the views, wires the left button and offers intent builders for starting the screen. In
 * onCreate the private notifier is made current so that this activity registers as its
 * view-changed listener. Extras then load, the base onCreate runs and the previous notifier is
 * restored. The later setContentView call fires that notifier, which binds hotSearchList,
 * searchList and hotSearchTitle and only then calls onViewReady, so the parent's setup sees bound
 * views.
 */
package com.garvifen.phoenix.views.activities.market;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.SearchModule;
import com.garvifen.phoenix.views.widgets.WordWrapView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(SearchModule.class)
public final class SearchActivity_
    extends SearchActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Intent extra key that loadExtras reads to fill searchText.
     */
    public static final String SEARCH_TEXT_EXTRA = "searchText";
    /**
     * Notifier owned by this instance. Every setContentView overload fires it, and onCreate makes
     * it current while registering.
     */
    private final OnViewChangedNotifier hooks = new OnViewChangedNotifier();

    private void initInjections(Bundle savedInstanceState) {
        // Adds this activity to whichever notifier is current, which onCreate has just set to
        // hooks.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    public static SearchActivity_.SearchIntentBuilder intent(Fragment fragment) {
        return new SearchActivity_.SearchIntentBuilder(fragment);
    }

    public static SearchActivity_.SearchIntentBuilder intent(Context context) {
        return new SearchActivity_.SearchIntentBuilder(context);
    }

    public static SearchActivity_.SearchIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SearchActivity_.SearchIntentBuilder(supportFragment);
    }

    /**
     * Overwrites searchText only when the key is present, so an intent without it keeps the
     * earlier value. A missing bundle leaves the field untouched.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SEARCH_TEXT_EXTRA)) {
                searchText = extras_.getString(SEARCH_TEXT_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap initInjections: registration goes to the current notifier, so hooks
        // has to be current at that point. Restoring afterwards leaves the shared notifier as it
        // was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(hooks);
        initInjections(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view binding and onViewReady run only after
        // the base class has finished its own creation.
        setContentView(R.layout.stock_activity_search);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled_ = false;
        // The app bar's home button goes to onBackClick instead of the default handling. Other
        // items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            handled_ = true;
            onBackClick();
        } else {
            handled_ = super.onOptionsItemSelected(item);
        }
        return handled_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids exist in the layout with matching types. A missing id leaves
        // the field null.
        hotSearchList = ((WordWrapView) hasViews.findViewById(R.id.hot_search_list));
        searchList = ((RecyclerView) hasViews.findViewById(R.id.search_list));
        hotSearchTitle = ((TextView) hasViews.findViewById(R.id.hot_search_title));
        {
            View view = hasViews.findViewById(R.id.left_btn);
            // left_btn is optional. When it is present, a tap calls bindModule, which finishes the
            // activity.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SearchActivity_.this.bindModule();
                    }

                }
                );
            }
        }
        // Called last so that SearchActivity's setup sees all three fields bound.
        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        hooks.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        hooks.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        hooks.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps searchText in step with a replacement intent.
        loadExtras();
    }

    /**
     * Builds the Intent for SearchActivity_ from a framework fragment, a support fragment or a
     * plain context. It remembers which one it was given so startForResult can launch from it and
     * route the result back there.
     */
    public static class SearchIntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SearchActivity_.SearchIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public SearchIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        public SearchIntentBuilder(Context context) {
            super(context, SearchActivity_.class);
        }

        public SearchIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // The launch source is chosen in this order: support fragment, then framework
            // fragment, then Activity. A context that is not an Activity falls back to
            // startActivity, where requestCode is unused and no result comes back.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
