/*
 * Picks a toast implementation for the device and passes calls on to it. The static makeText
 * methods are the public entry and default to a short duration.
 */
package com.garvifen.framework.toast2;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.garvifen.framework.toast.miui.DensityUtil;
import com.garvifen.framework.toast.rom.MiuiUtils;

public class ToastMaker implements Toaster {

    private Toaster toaster;

    ToastMaker(Context context, String text, int duration){
        Log.d("to","code"+MiuiUtils.getMiuiVersionCode());
        // On MIUI below version code 6 a window toast sits at the bottom, raised 64dp. A code that
        // could not be read stays -1, which is also below 6, so such a MIUI device gets
        // WindowToast too.
        if (MiuiUtils.isMiui() && MiuiUtils.getMiuiVersionCode() < 6) {
            toaster = new WindowToast(context).setText2(text).setDuration(duration).setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 64.0f));
        } else {
            toaster = new DefaultToast(context).setText(text).setDuration(duration);
        }
    }

    public static Toaster makeText(Context context, int resId){
        return new ToastMaker(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static Toaster makeText(Context context, String text){
        return new ToastMaker(context, text, Toast.LENGTH_SHORT);
    }


    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        // Returns the inner toaster, not this wrapper, so chained calls go straight to it.
        return toaster.setGravity(gravity,xOffset,yOffset);
    }

    @Override
    public Toaster setDuration(long duration) {
        return toaster.setDuration(duration);
    }

    @Override
    public void show() {
        toaster.show();
    }
}
