/*
 * Concrete subclass that binds EditOptionalActivity to its layout and is what IntentBuilder_
 * starts. During super.onCreate its own OnViewChangedNotifier is made current, so registerHelper
 * binds this activity to it, and the previous notifier is put back afterwards. Setting the content
 * view notifies that helper, which calls onViewChanged. onViewChanged looks views up by id, wires
 * the delete click, then calls onViewsReady. The three intent factories start the activity from a
 * Context, a platform Fragment or a support Fragment.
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

import com.garvifen.mobile.R;
import com.garvifen.phoenix.di.annotation.ModuleName;
import com.garvifen.phoenix.di.module.optional.EditOptionalModule;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@ModuleName(EditOptionalModule.class)
public final class EditOptionalActivity_
    extends EditOptionalActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; every setContentView overload notifies it, so view lookup reruns
     * whenever content is replaced.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, and it is restored after
        // super.onCreate so other screens are not left bound to this one.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        registerHelper(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Runs after the restore, but the override notifies the viewHelper field directly, so
        // onViewChanged still fires here.
        setContentView(R.layout.stock_acitivty_optional_edit);
    }

    /**
     * savedInstanceState is unused; this only registers the activity with whichever notifier is
     * current.
     */
    private void registerHelper(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Each factory wraps its caller in an IntentBuilder_ that targets EditOptionalActivity_.
     */
    public static EditOptionalActivity_.IntentBuilder_ intent(Context context) {
        return new EditOptionalActivity_.IntentBuilder_(context);
    }

    public static EditOptionalActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditOptionalActivity_.IntentBuilder_(fragment);
    }

    public static EditOptionalActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new EditOptionalActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Layout ids differ from field names (check_all fills selectAllBox, for example). The click
     * listener is attached only if delete_select was found, while onViewsReady runs either way.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        selectAllBox = ((CheckBox) hasViews.findViewById(R.id.check_all));
        deleteButton = ((TextView) hasViews.findViewById(R.id.delete_select));
        optionalList = ((RecyclerView) hasViews.findViewById(R.id.optional_list));
        if (deleteButton!= null) {
            deleteButton.setOnClickListener(new DeleteClickListener(this));
        }
        onViewsReady();
    }

    /**
     * Home goes to onBackClick and counts as handled; other items fall back to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackClick();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditOptionalActivity_.IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, EditOptionalActivity_.class);
        }

        /**
         * The fragment's activity is the launch context, and the fragment is kept so a result can
         * be sent back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditOptionalActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), EditOptionalActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Launch target by precedence: support fragment (without lastOptions), then platform
         * fragment, then an Activity context. A plain Context uses startActivity, which drops
         * requestCode so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
            return new PostActivityStarter(context);
        }

    }

}
