/*
 * Concrete registration Activity: onCreate points view-change registration at this instance's
 * notifier, runs BaseActivity's onCreate, restores the previous notifier and inflates
 * stock_activity_regitser. That inflation goes through the overridden setContentView, which fires
 * onViewChanged. There the two input fields are looked up and the bt_register view gets a click
 * listener that calls register(). Only then is onViewReady called, so it sees the bound fields.
 * IntentBuilder launches the screen from a Context, a platform fragment or a support fragment.
 */
package com.garvifen.phoenix.views.activities.user;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.garvifen.phoenix.R;
import com.garvifen.mobile.common.widget.ExtEditText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_
      extends RegisterActivity
      implements HasViews, OnViewChangedListener
  {

      /**
       * Holds this Activity's view-change listeners and is fired after every setContentView
       * overload.
       */
      private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

      @Override
      public void onCreate(Bundle savedInstanceState) {
              // The swap must come before init_ so that registerOnViewChangedListener in init_
              // attaches to notifier rather than to whatever notifier was current.
              OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
                  OnViewChangedNotifier.replaceNotifier(previousNotifier);
          setContentView(R.layout.stock_activity_regitser);
      }

      @Override
      public void setContentView(View view) {
          super.setContentView(view);
          notifier.notifyViewChanged(this);
      }

      @Override
      public void setContentView(View view, ViewGroup.LayoutParams params) {
          super.setContentView(view, params);
          notifier.notifyViewChanged(this);
      }

      @Override
      public void setContentView(int layoutResID) {
          super.setContentView(layoutResID);
          notifier.notifyViewChanged(this);
      }

          @Override
          public void onViewChanged(HasViews viewHolderSource) {
              // These lookups run again on each content change; findViewById returns null when the
              // id is absent from the current layout, which leaves the field null.
              accountInput = (ExtEditText) viewHolderSource.findViewById(R.id.et_account);
              loginInput = (ExtEditText) viewHolderSource.findViewById(R.id.bt_login);
              {
                  View view = viewHolderSource.findViewById(R.id.bt_register);
                  // The null check lets a layout without bt_register load without a
                  // NullPointerException; clicks then never reach register().
                  if (view != null) {
                      view.setOnClickListener(new View.OnClickListener(){

                          @Override
                          public void onClick(View view) {
                              RegisterActivity_.this.register();
                          }

                      }
                      );
                  }
              }
              // Called last so that BaseActivity's hook runs after the fields and the click
              // listener are in place.
              onViewReady();
          }

          private void init_(Bundle savedInstanceState) {
              OnViewChangedNotifier.registerOnViewChangedListener(this);
          }

      @Override
      public boolean onOptionsItemSelected (MenuItem item) {
          switch (item.getItemId()) {
              case android.R.id.home:
                  onBackClick();
                  return true;
              default:
                  return super.onOptionsItemSelected(item);
          }
      }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), so the fragment should be attached when
         * the builder is made; the fragment is kept so that startForResult can route the result
         * back to it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), RegisterActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * With requestCode 7 from a builder made by intent(supportFragment), the first branch wins
         * and that fragment receives code 7 with the result; with an Application context, the last
         * branch starts the screen without any code.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
