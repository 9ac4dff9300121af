// Stand-in for the Android data-binding adapters (android.databinding.adapters.ViewBindingAdapter): binds a View's
// click listener together with whether it is clickable.
package android.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {

    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
