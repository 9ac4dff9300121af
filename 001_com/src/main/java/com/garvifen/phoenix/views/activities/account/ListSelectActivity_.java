/*
 * Subclass of ListSelectActivity that fills its fields from launch extras, binds its views, and
 * provides a builder that launches it. onCreate copies the typeID, step, title, selectIndex and
 * requestId extras into the parent's fields before the parent's onCreate runs, then sets the
 * layout. Each setContentView overload notifies viewHelper, which calls back onViewChanged to look
 * up the list view and run onViewsReady. The options menu adds the help item and sends home and
 * help taps to the parent's handlers, while IntentBuilder_ writes the same keys that this class
 * reads.
 */
package com.garvifen.phoenix.views.activities.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garvifen.mobile.R;

public final class ListSelectActivity_
    extends ListSelectActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


/**
 * Extra keys: each builder setter writes one of these and loadModuleAsync reads the same one back.
 */
public final static String TYPE_ID_EXTRA = "typeID";

public final static String STEP_EXTRA = "step";

public final static String TITLE_EXTRA = "title";

public final static String SELECT_INDEX_EXTRA = "selectIndex";

public final static String REQUEST_ID_EXTRA = "requestId";

    /**
     * Per-instance notifier; it reaches this activity only through the registration made in
     * initInjection while it is the current notifier.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so the registration in initInjection lands on it,
        // and keeps the previous one to restore afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // Runs before super.onCreate, so the extras are already in the fields when the parent's
        // onCreate runs.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere don't attach to this
        // activity's helper.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Goes through the overridden setContentView, which fires onViewChanged; the views are
        // bound only from here on.
        setContentView(R.layout.stock_activity_list_select);
    }

    private void initInjection(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        loadModuleAsync();
    }

@Override
public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the layout is set, so findViewById in onViewChanged sees
    // the new content.
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

@Override
public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

@Override
public void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
}

    /**
     * Pick the overload that matches the caller, because it decides which startActivityForResult
     * the builder uses.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Binds the list view before onViewsReady so that callback can already use recyclerView.
        recyclerView = (com.garvifen.common.widget.PtrRecyclerView) hasViews.findViewById(R.id.list);
        onViewsReady();
    }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.stock_menu_help, menu);
    // The help menu is inflated first; the parent's return value decides whether the menu is
    // shown.
    return super.onCreateOptionsMenu(menu);
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    // Home goes to onBackClick and the help item to onHelpClick, and both are consumed; every
    // other item falls through to the parent.
    switch (item.getItemId()) {
        case android.R.id.home:
            onBackClick();
            return true;
        case R.id.menu_help:
            onHelpClick();
            return true;
        default:
            return super.onOptionsItemSelected(item);
    }
}

    /**
     * Copies each extra only when its key is present, so a missing key keeps the field's current
     * value. For example, intent(ctx).setTypeId(5).setStep(2) leaves itemsArrayRes at 5 and
     * selectCount at 2, while title, selectedIndex and eventType stay as they were. A launch with
     * no extras changes nothing.
     */
    private void loadModuleAsync() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TYPE_ID_EXTRA)) {
                itemsArrayRes = extras_.getInt(TYPE_ID_EXTRA);
            }
            if (extras_.containsKey(STEP_EXTRA)) {
                selectCount = extras_.getInt(STEP_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SELECT_INDEX_EXTRA)) {
                selectedIndex = extras_.getInt(SELECT_INDEX_EXTRA);
            }
            if (extras_.containsKey(REQUEST_ID_EXTRA)) {
                eventType = extras_.getInt(REQUEST_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // The new intent is stored first so that loadModuleAsync reads its extras; keys it lacks
        // keep the values from the earlier intent.
        super.setIntent(newIntent);
        loadModuleAsync();
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        /**
         * The constructor used sets at most one of the two fragment fields; both null means a
         * launch from a plain context.
         */
        private android.app.Fragment fragment_;

        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ListSelectActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment has to be attached when
            // this runs.
            super(fragment.getActivity(), ListSelectActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ListSelectActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then an Activity context,
            // and otherwise plain startActivity. On that last path requestCode is dropped and no
            // result comes back, and the support fragment path passes no lastOptions.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns the builder so calls can be chained.
         */
        public IntentBuilder_ setTypeId(int typeId) {
            return super.extra(TYPE_ID_EXTRA, typeId);
        }

        public IntentBuilder_ setStep(int step) {
            return super.extra(STEP_EXTRA, step);
        }

        public IntentBuilder_ setTitle(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public IntentBuilder_ setSelectIndex(int selectIndex) {
            return super.extra(SELECT_INDEX_EXTRA, selectIndex);
        }

        public IntentBuilder_ setRequestId(int requestId) {
            return super.extra(REQUEST_ID_EXTRA, requestId);
        }
    }

}
