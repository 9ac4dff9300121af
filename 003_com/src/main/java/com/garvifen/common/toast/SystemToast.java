/*
 * Wraps one platform Toast, created at construction with empty text and the short length. Each
 * setter forwards to that Toast and returns this so calls chain, and show() displays it.
 */
package com.garvifen.common.toast;

import android.content.Context;
import android.widget.Toast;

public class SystemToast implements IToast {

	private Context context;
	private android.widget.Toast toast;

	public SystemToast(Context context) {
		this.context = context;
		toast = android.widget.Toast.makeText(context, "", Toast.LENGTH_SHORT);
	}

	@Override
	public IToast setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
		return this;
	}

	@Override
	public IToast setDuration(long millis) {
		// The long is narrowed to int and handed to the platform as its duration value.
		toast.setDuration((int) millis);
		return this;
	}

	public IToast setText(String text) {
		toast.setText(text);
		return this;
	}

	@Override
	public void show() {
		if (toast != null) {
			toast.show();
		}
	}

}
