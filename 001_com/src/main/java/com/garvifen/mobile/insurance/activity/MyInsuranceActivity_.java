/*
 * Extends MyInsuranceActivity to bind its layout views into the parent's fields and to offer
 * builders that launch it. While onCreate runs setupInjection, this instance's own notifier is the
 * current one, so the listener registration goes to it; the previous notifier is restored
 * afterwards. Each setContentView overload then tells that notifier, which calls back
 * onViewChanged. That method looks up the views by id and only then calls afterViews. The static
 * intent methods return an IntentBuilder_ whose startForResult picks a launcher from whatever it
 * was built with.
 */
package com.garvifen.mobile.insurance.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvifen.mobile.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyInsuranceActivity_ extends MyInsuranceActivity
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier hands back the notifier that was current before, so it can be put back
		// once super.onCreate returns.
		OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(injector);
		setupInjection(savedInstanceState);
		// The parent's onCreate runs before any layout is set, so the view fields are still null
		// at that point; they are filled only after the setContentView call below.
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousValue);
		// This goes through the overridden setContentView, which notifies the listener registered
		// above and so triggers onViewChanged.
		setContentView(R.layout.act_my_insurance);
	}

	private void setupInjection(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every overload notifies after the content is set. Calling setContentView again would
		// therefore re-run the lookups and afterViews.
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		injector.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		injector.notifyViewChanged(this);
	}

	public static MyInsuranceActivity_.IntentBuilder_ intent(Context context) {
		return new MyInsuranceActivity_.IntentBuilder_(context);
	}

	public static MyInsuranceActivity_.IntentBuilder_ intent(Fragment fragment) {
		return new MyInsuranceActivity_.IntentBuilder_(fragment);
	}

	public static MyInsuranceActivity_.IntentBuilder_ intent(
			android.support.v4.app.Fragment supportFragment) {
		return new MyInsuranceActivity_.IntentBuilder_(supportFragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each lookup is cast to its field type; an id that is missing from the current layout
		// leaves that field null.
		holdContent = (View) hasViews.findViewById(R.id.holdContent);
		assignContent = (View) hasViews.findViewById(R.id.assignContent);
		handleContent = (View) hasViews.findViewById(R.id.handleContent);
		fixedHeaderBarTop = (View) hasViews
				.findViewById(R.id.fixed_header_bar_top);
		topHoldTabLine = (View) hasViews.findViewById(R.id.tabLine_hold);
		topAssignTabLine = (View) hasViews.findViewById(R.id.tabLine_assign);
		topHoldLabel = (TextView) hasViews.findViewById(R.id.label_hold);
		topAssignLabel = (TextView) hasViews.findViewById(R.id.label_assign);
		topHandleTabLine = (View) hasViews.findViewById(R.id.tabLine_handle);
		topHandleLabel = (TextView) hasViews.findViewById(R.id.label_handle);
		// afterViews runs only after all ten fields are assigned, so it can rely on them.
		afterViews();
	}

	/**
	 * Wraps the activity-launch intent and remembers which fragment, if any, should start it, so a
	 * result is delivered back there.
	 */
	public static class IntentBuilder_
			extends
			org.androidannotations.api.builder.ActivityIntentBuilder<MyInsuranceActivity_.IntentBuilder_> {
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder_(Context context) {
			super(context, MyInsuranceActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// A fragment-based builder takes its context from the fragment's host activity.
			super(fragment.getActivity(), MyInsuranceActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), MyInsuranceActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// The order of checks is: support fragment first, then platform fragment, then an
			// Activity context. The first non-null one starts the activity for a result.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else {
				if (fragment != null) {
					fragment.startActivityForResult(intent, requestCode,
							lastOptions);
				} else {
					if (context instanceof Activity) {
						ActivityCompat.startActivityForResult(
								(Activity) context, intent, requestCode,
								lastOptions);
					} else {
						// A context that is not an Activity can only start the activity plainly,
						// so requestCode is not used on this path.
						context.startActivity(intent, lastOptions);
					}
				}
			}
			return new PostActivityStarter(context);
		}
	}
}
