/*
 * Concrete password-setting Activity started through SetPwdActivity_.intent(...). onCreate
 * registers this instance on its own notifier while BaseActivity's onCreate runs, restores the
 * previous notifier and then inflates stock_activity_set_pwd. The overridden setContentView fires
 * onViewChanged, which only calls onViewReady because this screen binds no views or clicks. The
 * nested IntentBuilder chooses between a support fragment, a platform fragment and the Context to
 * start the screen, and the home menu item goes to onBackClick.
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

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

  public final class SetPwdActivity_
      extends SetPwdActivity
      implements HasViews, OnViewChangedListener
  {

      /**
       * One notifier per instance; it receives the registrations made during onCreate.
       */
      private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

      @Override
      public void onCreate(Bundle savedInstanceState) {
              OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
                  // Restoring the notifier before setContentView keeps later registrations, such
                  // as those of screens created afterwards, off this Activity's notifier.
                  OnViewChangedNotifier.replaceNotifier(previousNotifier);
          setContentView(R.layout.stock_activity_set_pwd);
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
              // Runs on every setContentView call, so onViewReady can fire more than once if the
              // content is replaced.
              onViewReady();
          }

          private void init_(Bundle savedInstanceState) {
              OnViewChangedNotifier.registerOnViewChangedListener(this);
          }

      /**
       * Returning true for home marks the event handled; any other item keeps the superclass
       * behaviour.
       */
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

        /**
         * At most one of these two is set, by the fragment constructors; the Context constructor
         * leaves both null, so startForResult uses the Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SetPwdActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SetPwdActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SetPwdActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                // Only an Activity can receive a result; ActivityCompat passes lastOptions on
                // platforms that support them.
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
