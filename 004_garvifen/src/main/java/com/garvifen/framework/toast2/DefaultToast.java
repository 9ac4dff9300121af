/*
 * Toaster backed by one platform Toast created with empty text; setText, setGravity and
 * setDuration change that same toast, and show displays it.
 */
package com.garvifen.framework.toast2;

import android.content.Context;
import android.widget.Toast;

public class DefaultToast implements Toaster {

    private Toast toast ;
    private Context context;

    public DefaultToast(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    @Override
    public Toaster setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
        return this;
    }

    @Override
    public Toaster setDuration(long duration) {
        // The long is narrowed to int, so Toast.LENGTH_SHORT or LENGTH_LONG pass through
        // unchanged.
        toast.setDuration((int)duration);
        return this;
    }

    public Toaster setText(String text){
        toast.setText(text);
        return this;
    }

    @Override
    public void show() {
        if(null != toast){
            toast.show();
        }
    }
}
