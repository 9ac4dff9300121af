/*
 * Subclass of Search that binds its views once the content view is set and routes clicks to the
 * inherited search, type, duration and rate handlers. onCreate installs this instance's notifier
 * around init_ and super.onCreate, then sets the act_search layout. Each setContentView variant
 * passes this activity to that notifier, after which onViewChanged fills the view fields, wires
 * the listeners and calls init. The static intent methods return a Search_$IntentBuilder_ for
 * launching this screen.
 */
package com.garvifen.mobile.act.impl;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import b.a.b.c.a_2;
import b.a.b.c.b_2;
import b.a.b.c.c;
import b.a.b.d;

import com.garvifen.mobile.R;

public final class Search_ extends Search
	implements a_2,
		b_2 {

	private final c onViewChangedNotifier_ = new c();

	private void init_(Bundle savedInstanceState) {
		c.a((b_2) this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The value returned here is passed back after super.onCreate, so the swap covers only
		// init_ and the superclass setup.
		c previousNotifier = c.a(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		c.a(previousNotifier);
		setContentView(R.layout.act_search);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		onViewChangedNotifier_.a((a_2) this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		onViewChangedNotifier_.a((a_2) this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		onViewChangedNotifier_.a((a_2) this);
	}

	@Override
	public void onViewChanged(a_2 hasViews) {
		// Fields are assigned before any listener or init runs, so init can use them. An id
		// missing from the layout leaves its field null.
		wtTypeLeafsContent = hasViews.findViewById(R.id.wtTypeLeafsContent);
		type = hasViews.findViewById(R.id.type);
		rate = hasViews.findViewById(R.id.rate);
		wtDurationLeafContent = hasViews.findViewById(R.id.wtDurationLeafContent);
		duration = hasViews.findViewById(R.id.duration);
		wtRateLeafsContent = hasViews.findViewById(R.id.wtRateLeafsContent);
		// Each listener is attached only when the id exists in the current layout, so a layout
		// that lacks one of these views is tolerated.
		View view = hasViews.findViewById(R.id.search);
		if (view!= null) {
			view.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					search();
				}

			}
			);
		}
		View view_ = hasViews.findViewById(R.id.type);
		if (view_!= null) {
			view_.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					type();
				}

			}
			);
		}
		View view__ = hasViews.findViewById(R.id.duration);
		if (view__!= null) {
			view__.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					duration();
				}

			}
			);
		}
		View view___ = hasViews.findViewById(R.id.rate);
		if (view___!= null) {
			view___.setOnClickListener(new View.OnClickListener() {


				@Override
				public void onClick(View view) {
					rate();
				}

			}
			);
		}
		// Runs last, after every view field and click listener is in place.
		init();
	}

	public static Search_$IntentBuilder_ intent(Context context) {
		return new Search_$IntentBuilder_(context);
	}

	public static Search_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
		return new Search_$IntentBuilder_(supportFragment);
	}

	public static Search_$IntentBuilder_ intent(Fragment fragment) {
		return new Search_$IntentBuilder_(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Older platforms have no onBackPressed dispatch of their own
		if (d.a() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

}
