/*
 * Completes EditOptionalActivity with view binding, the home menu action and intent builders,
 * using the AndroidAnnotations notifier API. onCreate makes this instance's notifier the current
 * one while init_ registers the activity, then restores the previous notifier and sets the layout.
 * Each setContentView overload fires the notifier, which calls onViewChanged. onViewChanged looks
 * up the three views, wires the delete label to bindModule and runs onViewReady. The static intent
 * methods return a builder that targets this class and can start it from a Context or from either
 * kind of Fragment.
 */
package com.garvifen.phoenix.views.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garvifen.phoenix.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EditOptionalModule.class)
public final class EditOptionalActivity_ extends EditOptionalActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Its only listener is this activity, added by init_; every setContentView overload triggers
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static EditOptionalIntentBuilder intent(Fragment fragment) {
        return new EditOptionalIntentBuilder(fragment);
    }

    public static EditOptionalIntentBuilder intent(Context context) {
        return new EditOptionalIntentBuilder(context);
    }

    public static EditOptionalIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new EditOptionalIntentBuilder(supportFragment);
    }

    private void init_(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this must run
        // while onCreate has swapped in onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers init_ and super.onCreate only; afterwards the notifier that was current
        // before is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so view lookup and onViewReady happen only after super.onCreate
        // has returned.
        setContentView(R.layout.stock_acitivty_optional_edit);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes to onBackClick and is consumed; any other item falls through to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            onBackClick();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // super runs first so that the lookups in onViewChanged see the new view hierarchy; the
        // other two overloads follow the same order.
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
    public void onViewChanged(HasViews hasViews) {
        // onViewReady uses checkAll, deleteView and optionalList directly, so the layout must
        // contain all three ids.
        checkAll = ((CheckBox) hasViews.findViewById(R.id.check_all));
        deleteView = ((TextView) hasViews.findViewById(R.id.delete_select));
        optionalList = ((RecyclerView) hasViews.findViewById(R.id.optional_list));
        if (deleteView != null) {
            deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The qualified this names the activity, since a plain this here would be the
                    // anonymous listener.
                    EditOptionalActivity_.this.bindModule();
                }
            });
        }
        onViewReady();
    }

    /**
     * Remembers the Fragment it was built from so that startForResult can send the result back to
     * that fragment.
     */
    public static class EditOptionalIntentBuilder
            extends ActivityIntentBuilder<EditOptionalIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public EditOptionalIntentBuilder(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), EditOptionalActivity_.class);
            this.fragment = fragment;
        }

        public EditOptionalIntentBuilder(Context context) {
            super(context, EditOptionalActivity_.class);
        }

        public EditOptionalIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EditOptionalActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; only the last branch drops the request code.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity gets a plain startActivity, so no result comes
                // back for requestCode.
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
