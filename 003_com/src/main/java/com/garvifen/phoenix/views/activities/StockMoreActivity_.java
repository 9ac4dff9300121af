/*
 * Subclass of StockMoreActivity that binds its intent extras, views and back navigation. During
 * onCreate it swaps in its own view-change notifier and registers itself. It also copies the label
 * and name extras into the inherited fields before super.onCreate runs, then restores the previous
 * notifier and sets the list layout. Setting the layout fires onViewChanged, which binds the list
 * view and calls onViewReady. setIntent binds the extras again, and StockMoreIntentBuilder creates
 * launch intents that carry label and name.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.common.widget.PtrRecyclerView;
import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.market.StockMoreModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(StockMoreModule.class)
public final class StockMoreActivity_
        extends StockMoreActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by the builder, which writes them, and by bindModule, which reads them.
     * Changing one side alone breaks the hand-off.
     */
    public static final String LABEL_EXTRA = "label";
    public static final String NAME_EXTRA = "name";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Reads the extras here, as well as registering for view callbacks. This way label and name
     * are set before super.onCreate runs and before onViewReady and the app bar title use them.
     */
    private void registerNotifier(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        bindModule();
    }

    public static StockMoreIntentBuilder intent(Fragment fragment) {
        return new StockMoreIntentBuilder(fragment);
    }

    public static StockMoreIntentBuilder intent(Context context) {
        return new StockMoreIntentBuilder(context);
    }

    public static StockMoreIntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new StockMoreIntentBuilder(fragment);
    }

    private void bindModule() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or with a key missing, the field keeps its current value. A key that is
        // present with a null value sets the field to null.
        if (extras_!= null) {
            if (extras_.containsKey(LABEL_EXTRA)) {
                label = ((String) extras_.getString(LABEL_EXTRA));
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = ((String) extras_.getString(NAME_EXTRA));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same order as in the other activities here: install this instance's notifier, register,
        // run super.onCreate, then restore the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore, and the field notifier still fires. So
        // onViewChanged binds stock_list and runs onViewReady at this point.
        setContentView(R.layout.stock_activity_us_more);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            // The app-bar home button goes to onBackClick and the event counts as handled. Any
            // other item falls through to the superclass.
            case android.R.id.home:
                onBackClick();
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list view must be assigned before onViewReady, which attaches the adapter and header
        // to it.
        stockListView = ((PtrRecyclerView) hasViews.findViewById(R.id.stock_list));
        // Runs on every setContentView, so each new content view gets a fresh adapter and header.
        onViewReady();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload sets the content first and then notifies, so the lookup in onViewChanged
        // finds the new views.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps label and name in step with the replacement intent. Nothing is reloaded here.
        super.setIntent(newIntent);
        bindModule();
    }

    public static class StockMoreIntentBuilder
            extends ActivityIntentBuilder<StockMoreIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public StockMoreIntentBuilder(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), StockMoreActivity_.class);
            this.fragment = fragment;
        }

        public StockMoreIntentBuilder(Context context) {
            super(context, StockMoreActivity_.class);
        }

        public StockMoreIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), StockMoreActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Stores the label under LABEL_EXTRA. bindModule copies it into label when the activity is
         * created.
         */
        public StockMoreIntentBuilder label(String label) {
            return super.extra(LABEL_EXTRA, label);
        }

        /**
         * Stores the title under NAME_EXTRA. bindModule copies it into name, which onAfterAppBar
         * shows.
         */
        public StockMoreIntentBuilder name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in priority order. A support fragment comes first, then a
            // platform fragment, then the context if it is an Activity.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the intent
                        // is started with startActivity and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, even when the start went through a
            // fragment.
            return new PostActivityStarter(context);
        }

    }

}
