/*
 * Picks a toast implementation once, at construction, and delegates the IToast methods to it. If
 * isMiui() is true and the version code is below 6, it uses a WindowToast placed 64 dp above the
 * bottom; otherwise it uses a SystemToast.
 */
package com.garvifen.common.toast;

import android.content.Context;
import android.view.Gravity;

import com.garvifen.common.toast.miui.MiuiHelper;
import com.garvifen.mobile.util.AppUtil;

public class ToastFactory implements IToast {

	private IToast toast;

	/**
	 * 第三方放不要调用此方法，使用create()创建方法
	 */
	ToastFactory(Context context, String message, int duration) {
		// An unreadable version code stays -1, which is below 6, so such devices also take the
		// window path.
		if (MiuiHelper.isMiui() && MiuiHelper.getMiuiVersionCode() < 6) {
			toast = new WindowToast(context).setText2(message).setDuration(duration).setGravity(Gravity.BOTTOM,
					0,
					AppUtil.dpToPx(context, 64.0F));
		} else {
			toast = new SystemToast(context).setText(message).setDuration(duration);
		}
	}

	public static IToast create(Context context, String message) {
		// Duration 0 is the short length in both branches (2000 ms in WindowToast).
		return new ToastFactory(context, message, 0);
	}

	@Override
	public IToast setGravity(int gravity, int xOffset, int yOffset) {
		return toast.setGravity(gravity, xOffset, yOffset);
	}

	@Override
	public IToast setDuration(long millis) {
		return toast.setDuration(millis);
	}

	@Override
	public void show() {
		toast.show();
	}
}
