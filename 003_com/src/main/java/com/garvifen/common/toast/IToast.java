/*
 * Chainable toast contract: set gravity and duration, then call show().
 */
package com.garvifen.common.toast;

public interface IToast {

	IToast setGravity(int gravity, int xOffset, int yOffset);

	IToast setDuration(long millis);

	void show();

}
