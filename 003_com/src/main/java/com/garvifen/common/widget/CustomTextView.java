/*
 * Extends the auto-fitting text view with two XML options: an auto-scale flag that forces a single
 * line and size-to-fit, and a font name that maps to an asset file under fonts/. Typefaces are
 * held in a static map keyed by asset path, so all instances that use the same font share one
 * object, loaded on first use.
 */
package com.garvifen.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garvifen.common.R;

import java.util.HashMap;
import java.util.Map;

public class CustomTextView extends AutofitTextView {
    /**
     * Keyed by the full asset path, for example "fonts/" + name + ".ttf"; this code never removes
     * entries.
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public CustomTextView(Context context) {
        // Passes null attributes through the two-argument constructor, so the default font is
        // still applied.
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);

        if (a.getBoolean(R.styleable.CustomTextView_ctv_auto_scale, false)) {
            setSingleLine();
            setSizeToFit();
        }

        final String font = a.getString(R.styleable.CustomTextView_ctv_font);
        String path;
        if (TextUtils.isEmpty(font)) {
            path = "fonts/lanting_medium.ttf";
        } else {
            path = "fonts/" + font + ".ttf";
        }
        // the typefaces are static, loaded once per font file.
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), path);
            typefaces.put(path, typeface);
        }
        setTypeface(typeface);

        a.recycle();
    }
}
