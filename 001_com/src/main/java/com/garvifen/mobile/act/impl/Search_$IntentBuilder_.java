/*
 * Builds an Intent for the Search_ screen from a Context, a platform Fragment or a support
 * Fragment, lets the caller set flags, then either returns the Intent or launches it. The
 * constructor used decides which object startForResult launches through, so the result goes back
 * to whichever fragment or activity asked for it.
 */
package com.garvifen.mobile.act.impl;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public class Search_$IntentBuilder_ {

	private final Intent intent_;
	private Context context_;
	private Fragment fragment_;
	private android.support.v4.app.Fragment fragmentSupport_;

	public Search_$IntentBuilder_(Context context) {
		context_ = context;
		intent_ = new Intent(context, Search_.class);
	}

	public Search_$IntentBuilder_(Fragment fragment) {
		fragment_ = fragment;
		context_ = fragment.getActivity();
		intent_ = new Intent(context_, Search_.class);
	}

	public Search_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
		fragmentSupport_ = fragment;
		context_ = fragment.getActivity();
		intent_ = new Intent(context_, Search_.class);
	}

	public Intent get() {
		return intent_;
	}

	public Search_$IntentBuilder_ flags(int flags) {
		intent_.setFlags(flags);
		return this;
	}

	public void start() {
		context_.startActivity(intent_);
	}

	/**
	 * Tries the support fragment first, then the platform fragment, then an Activity context. A
	 * plain Context cannot receive results, so in that case it falls back to startActivity and
	 * requestCode is dropped.
	 */
	public void startForResult(int requestCode) {
		if (fragmentSupport_!= null) {
			fragmentSupport_.startActivityForResult(intent_, requestCode);
		} else {
			if (fragment_!= null) {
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
