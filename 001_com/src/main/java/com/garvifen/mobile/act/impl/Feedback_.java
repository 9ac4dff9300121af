/*
 * Subclass of Feedback that binds the views and click handlers the base class expects, using the
 * AndroidAnnotations notifier. onCreate registers this instance as a view-changed listener, then
 * sets the feedback layout. Every setContentView overload fires onViewChanged, which looks up the
 * widgets, attaches the click listeners and finally calls init(). IntentBuilder_ starts the
 * activity from a Context or from either kind of Fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Feedback_
    extends Feedback
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance, and the only one that setContentView triggers.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, so any
        // listener registered during them attaches here. The previous notifier is restored
        // afterwards, so nested or other activities are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after the notifier is restored. This call leads to onViewChanged, so view
        // fields are still null while super.onCreate runs.
        setContentView(com.garvifen.mobile.R.layout.act_feedback);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(((OnViewChangedListener) this));
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the view hierarchy is set, so findViewById in onViewChanged sees the new
        // layout. The same holds for the other two overloads.
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup can yield null if the layout lacks that id. The fields are then left null.
        feedback = ((EditText) hasViews.findViewById(com.garvifen.mobile.R.id.feedback));
        lastTextNum = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.lastTextNum));
        clear = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.clear));
        contact = ((EditText) hasViews.findViewById(com.garvifen.mobile.R.id.contact));
        contactName = ((EditText) hasViews.findViewById(com.garvifen.mobile.R.id.contactName));
        questions = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.questions));
        clearContact = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.clearContact));
        clearContactName = ((ImageView) hasViews.findViewById(com.garvifen.mobile.R.id.clearContactName));
        commit = ((TextView) hasViews.findViewById(com.garvifen.mobile.R.id.commit));
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.commit);
            // A listener is attached only when the view exists, so a layout without one of these
            // ids skips that handler and does not crash.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        commit();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.clear);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clear();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.clearContact);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clearContact();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.clearContactName);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        clearContactName();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(com.garvifen.mobile.R.id.questions);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        questions();
                    }

                }
                );
            }
        }
        // Runs last, so the base class's setup sees every field and listener already in place.
        init();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, Feedback_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Reads the host activity from the fragment, so the fragment must already be attached.
            super(fragment.getActivity(), Feedback_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), Feedback_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                // This path passes no options, unlike the other branches.
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
