/*
 * Subclass of RepaymentPlan that binds the annotated view fields by id and then runs init once the
 * layout is set. IntentBuilder_ starts the screen from a context or from either fragment type.
 * Binding is driven by OnViewChangedNotifier: onCreate registers this class on its own notifier,
 * each setContentView overload fires that notifier, and onViewChanged fills the four fields before
 * calling init, which reads them.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import com.garvifen.mobile.R;
import com.garvifen.mobile.common.widget.ProjectSeekBar;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RepaymentPlan_
	extends RepaymentPlan
	implements HasViews, OnViewChangedListener
{

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Its own notifier is installed only around init_ and super.onCreate so that the
		// registration lands on it, and afterwards the previous notifier is put back.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout last fires the notifier, so the views exist before onViewChanged
		// binds them and init runs.
		setContentView(R.layout.act_repayment_plan);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static IntentBuilder_ intent(Context context) {
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
		return new IntentBuilder_(fragment);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields are assigned before init because init and initSeekBar use them straight away.
		project_item_seekbar = ((ProjectSeekBar) hasViews.findViewById(R.id.project_item_seekbar));
		project_progress_tv = ((TextView) hasViews.findViewById(R.id.project_progress_tv));
		pullToRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.pullToRefreshListView));
		hint = ((TextView) hasViews.findViewById(R.id.hint));
		init();
	}

	/**
	 * Builds the start intent for the screen. The constructor used records which fragment, if any,
	 * should receive the result.
	 */
	public static class IntentBuilder_
		extends ActivityIntentBuilder<com.garvifen.mobile.act.impl.RepaymentPlan_.IntentBuilder_>
	{

		private Fragment fragment;
		private android.support.v4.app.Fragment fragmentSupport;

		public IntentBuilder_(Context context) {
			super(context, com.garvifen.mobile.act.impl.RepaymentPlan_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			super(fragment.getActivity(), RepaymentPlan_.class);
			this.fragment = fragment;
		}

		public IntentBuilder_(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), RepaymentPlan_.class);
			fragmentSupport = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			if (fragmentSupport!= null) {
				fragmentSupport.startActivityForResult(intent, requestCode);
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
