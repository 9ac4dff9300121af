/*
 * Wires up the settings screen. onCreate registers this instance as view listener under its own
 * OnViewChangedNotifier while super.onCreate runs, then sets act_setting. That makes onViewChanged
 * look up each row view, attach a click listener that forwards to the Settings method of the same
 * name, and finally call init(). The row fields belong to Settings, while the quit row is held
 * only by its listener. IntentBuilder_ builds and starts launch intents from a Context or either
 * kind of Fragment and routes results to the caller.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Settings_ extends Settings implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made by init_ and during super.onCreate go to this instance's notifier;
        // the notifier that was active before is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after registration is what fires onViewChanged, so the view fields
        // are only available from this point on.
        setContentView(R.layout.act_setting);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content changes, so a second setContentView rebinds the
        // fields, adds fresh listeners and calls init() again.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static Settings_.IntentBuilder_ intent(Context context) {
        return new Settings_.IntentBuilder_(context);
    }

    public static Settings_.IntentBuilder_ intent(Fragment fragment) {
        return new Settings_.IntentBuilder_(fragment);
    }

    public static Settings_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new Settings_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout has no view with that id; the null checks below then
        // skip the listener for that row instead of throwing.
        reviseGesture = (View) hasViews.findViewById(R.id.reviseGesture);
        manageUpaymentAccount = (View) hasViews.findViewById(R.id.manageUpaymentAccount);
        manageFundAccount = (View) hasViews.findViewById(R.id.manageFundAccount);
        riskAppraisal = (View) hasViews.findViewById(R.id.riskAppraisal);
        about = (View) hasViews.findViewById(R.id.about);
        debug = (View) hasViews.findViewById(R.id.debug);
        managePwd = (View) hasViews.findViewById(R.id.managePwd);
        changepasswd = (View) hasViews.findViewById(R.id.changepasswd);
        resetUpay = (View) hasViews.findViewById(R.id.resetUpay);
        // The view with id R.id.bank is stored in the field bankView.
        bankView = (View) hasViews.findViewById(R.id.bank);
        stock = (View) hasViews.findViewById(R.id.stock);
        // Not stored in a field, unlike the other rows; only its click listener acts on it.
        View view_quit = hasViews.findViewById(R.id.quit);
        if (bankView!= null) {
            bankView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Settings_.this is needed because a bare this inside the anonymous listener
                    // is the listener, not the activity.
                    Settings_.this.bank();
                }

            }
            );
        }
        if (about!= null) {
            about.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.about();
                }

            }
            );
        }
        if (manageFundAccount!= null) {
            manageFundAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Each forwarder passes no view, so the Settings methods take no arguments and
                    // cannot tell which row fired.
                    Settings_.this.manageFundAccount();
                }

            }
            );
        }
        if (riskAppraisal!= null) {
            riskAppraisal.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.riskAppraisal();
                }

            }
            );
        }
        if (managePwd!= null) {
            managePwd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.managePwd();
                }

            }
            );
        }
        if (reviseGesture!= null) {
            reviseGesture.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.reviseGesture();
                }

            }
            );
        }
        if (changepasswd!= null) {
            changepasswd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.changepasswd();
                }

            }
            );
        }
        if (manageUpaymentAccount!= null) {
            manageUpaymentAccount.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.manageUpaymentAccount();
                }

            }
            );
        }
        if (view_quit!= null) {
            view_quit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.quit();
                }

            }
            );
        }
        if (stock!= null) {
            stock.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.stock();
                }

            }
            );
        }
        if (debug!= null) {
            debug.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Settings_.this.debug();
                }

            }
            );
        }
        // init() runs after every listener is attached, so it sees the bound fields and may
        // replace a listener set here.
        init();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            // Targets Settings_ rather than Settings, so the started screen goes through this
            // class's onCreate and view binding.
            super(context, Settings_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), Settings_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // Keeping the fragment lets startForResult route the result to it rather than to its
            // activity.
            super(fragment.getActivity(), Settings_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment, which takes precedence
            // over the context. The support path passes no options bundle, and a plain Context
            // starts the screen without any result, ignoring requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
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
