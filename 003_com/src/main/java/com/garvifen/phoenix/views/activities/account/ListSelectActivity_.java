/*
 * Wraps ListSelectActivity with extra injection, view binding, the help menu and a typed launch
 * intent. Extras are read into typeId, step, title, selectIndex and requestId before the base
 * onCreate runs, and again on setIntent. Setting the layout binds the list through onViewChanged,
 * which then calls onViewReady to build the adapter. IntentBuilder writes the same keys through
 * arrayRes, title, selected and type.
 */
package com.garvifen.phoenix.views.activities.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ListSelectActivity_ extends ListSelectActivity
        implements HasViews, OnViewChangedListener {

    public static final String STEP_EXTRA = "step";
    public static final String REQUEST_ID_EXTRA = "requestId";
    public static final String TITLE_EXTRA = "title";
    /**
     * The key string is "typeID", unlike the field name. The builder's arrayRes and injectExtras_
     * both use this constant, so the two sides agree.
     */
    public static final String TYPE_ID_EXTRA = "typeID";
    public static final String SELECT_INDEX_EXTRA = "selectIndex";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier swap routes listener registration in init_ to this activity's viewHelper
        // for the duration of creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the list and builds the adapter
        // through onViewReady.
        setContentView(R.layout.stock_activity_list_select);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are injected before super.onCreate, so typeId and the other fields are set before
        // the base class's creation code runs.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows inflation so the list view can be found.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stock_menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int _id = item.getItemId();
        boolean _handled = true;
        // Home goes to onBackClick and the help item goes to onHelpClick. Unknown ids fall back to
        // the base class.
        if (_id == android.R.id.home) {
            onBackClick();
        } else if (_id == R.id.menu_help) {
            onHelpClick();
        } else {
            _handled = super.onOptionsItemSelected(item);
        }
        return _handled;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // onViewReady runs right after the lookup and calls setAdapter on this view, so the layout
        // must contain R.id.list.
        list = ((PtrRecyclerView) hasViews.findViewById(R.id.list));
        onViewReady();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras. Absent keys keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static ListSelectActivity_.IntentBuilder intent(Context context) {
        return new ListSelectActivity_.IntentBuilder(context);
    }

    public static ListSelectActivity_.IntentBuilder intent(Fragment fragment) {
        return new ListSelectActivity_.IntentBuilder(fragment);
    }

    public static ListSelectActivity_.IntentBuilder intent(
            android.support.v4.app.Fragment supportFragment) {
        return new ListSelectActivity_.IntentBuilder(supportFragment);
    }

    private void injectExtras_() {
        // With no extras, the ints stay 0 and title stays null. typeId 0 is then handed to
        // getStringArray when the items load.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_ID_EXTRA)) {
                typeId = extras_.getInt(TYPE_ID_EXTRA);
            }
            if (extras_.containsKey(STEP_EXTRA)) {
                step = extras_.getInt(STEP_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SELECT_INDEX_EXTRA)) {
                selectIndex = extras_.getInt(SELECT_INDEX_EXTRA);
            }
            if (extras_.containsKey(REQUEST_ID_EXTRA)) {
                requestId = extras_.getInt(REQUEST_ID_EXTRA);
            }
        }
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ListSelectActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ListSelectActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ListSelectActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Launches from a support fragment, then a framework fragment, then an Activity, and only
         * as a last resort from a plain context, where the request code is lost.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Takes the string-array resource id used to build the rows.
         */
        public IntentBuilder arrayRes(int typeId) {
            return ((ListSelectActivity_.IntentBuilder) super.extra(TYPE_ID_EXTRA, typeId));
        }

        public IntentBuilder title(String title) {
            return ((ListSelectActivity_.IntentBuilder) super.extra(TITLE_EXTRA, title));
        }

        /**
         * Sets the 0-based row that starts checked.
         */
        public IntentBuilder selected(int selectIndex) {
            return ((ListSelectActivity_.IntentBuilder) super.extra(SELECT_INDEX_EXTRA, selectIndex));
        }

        /**
         * Sets the request id that comes back as eventType and picks the broadcast action, with 1
         * to 3 meaning income and anything else meaning work.
         */
        public IntentBuilder type(int requestId) {
            return ((ListSelectActivity_.IntentBuilder) super.extra(REQUEST_ID_EXTRA, requestId));
        }

    }

}
