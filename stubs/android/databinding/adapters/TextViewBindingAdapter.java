// Stand-in for the Android data-binding adapters (android.databinding.adapters.TextViewBindingAdapter): sets a
// TextView's text from a binding, leaving it alone when the text is already the same.
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }
}
