/*
 * Subclass of MyInvestRecord that binds its views and wires its clicks. onCreate swaps in its own
 * notifier around super.onCreate, so the registration in init_ lands on that notifier, and then
 * calls setContentView. Each setContentView overload notifies it, which runs onViewChanged. That
 * method looks up the views, attaches toggle to three clickable ids and then calls init.
 * IntentBuilder_ builds an intent for this class and starts it from a context, a support fragment
 * or a platform fragment.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.a.b.c.HasViews;
import b.a.b.c.OnViewChangedListener;
import b.a.b.c.ViewChangedNotifier;
import b.a.b.DeviceInfo;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.AutoScrollViewPager;

public final class MyInvestRecord_ extends MyInvestRecord
    implements HasViews, OnViewChangedListener
{

    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

    public MyInvestRecord_() {
    }

    private void init_(Bundle savedInstanceState) {
        ViewChangedNotifier.registerListener(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public void onCreate(Bundle savedInstanceState) {
        // replace installs onViewChangedNotifier_ and returns the one it displaces; the displaced
        // notifier is put back once super.onCreate returns.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.replace(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.replace(previousNotifier);
        // Called after super.onCreate, so the override's notify runs onViewChanged, and through it
        // init, before onCreate returns.
        setContentView(R.layout.act_my_invest);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the first back key press calls onBackPressed directly. The key
        // is still passed to super afterward.
        if (DeviceInfo.getSdkInt() < 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fields are assigned before init because init reads viewPager, tabHold and
     * tabAssignedAlready. A clickable id absent from the layout simply gets no listener.
     */
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((AutoScrollViewPager) hasViews.findViewById(R.id.viewPager));
        tabAssignedAlready = ((TextView) hasViews.findViewById(R.id.assigned_already));
        divider = hasViews.findViewById(R.id.divider);
        tabHold = ((TextView) hasViews.findViewById(R.id.hold));
        toolbar = hasViews.findViewById(R.id.toolbar);
        {
            View view = hasViews.findViewById(R.id.ivFix);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        MyInvestRecord_.this.toggle(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.hold);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        MyInvestRecord_.this.toggle(view);
                    }

                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.assigned_already);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        MyInvestRecord_.this.toggle(view);
                    }

                }
                );
            }
        }
        // Runs last, once every field and listener is in place.
        init();
    }

    /**
     * All three overloads notify, so each call rebinds the fields and runs init again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(((HasViews) this));
    }

    /**
     * Keeps whichever source it was built from, which decides how startForResult launches.
     */
    public static class IntentBuilder_ {

        private final Intent intent_;
        private Fragment fragment_;
        private Context context_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            context_ = context;
            intent_ = new Intent(context_, MyInvestRecord_.class);
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            fragmentSupport_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, MyInvestRecord_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            fragment_ = fragment;
            context_ = fragment.getActivity();
            intent_ = new Intent(context_, MyInvestRecord_.class);
        }

        public MyInvestRecord_.IntentBuilder_ flags(int flags) {
            intent_.setFlags(flags);
            return this;
        }

        /**
         * Returns the builder's own intent, so changes to it carry into a later start.
         */
        public Intent get() {
            return intent_;
        }

        public void start() {
            context_.startActivity(intent_);
        }

        /**
         * Tries the support fragment first, then the platform fragment, then an Activity context.
         * A plain context cannot get a result back, so it falls back to startActivity and
         * requestCode is dropped.
         */
        public void startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent_, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent_, requestCode);
                } else {
                    if (context_ instanceof Activity) {
                        ((Activity) context_).startActivityForResult(intent_, requestCode);
                    } else {
                        context_.startActivity(intent_);
                    }
                }
            }
        }

    }

}
