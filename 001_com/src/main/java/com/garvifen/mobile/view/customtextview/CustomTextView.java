/*
 * Text view whose typeface is loaded from the app's assets as fonts/<name>.ttf. The name comes
 * from the styled attribute at index 0 and falls back to lanting_medium when empty. A true boolean
 * at index 1 makes the view single-line and calls b().
 */
package com.garvifen.mobile.view.customtextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.garvifen.mobile.ChartResources;

import me.grantland.widget.AutofitTextView;

public class CustomTextView extends AutofitTextView {
    private static final String DEFAULT_FONT = "lanting_medium";
    private static final String FONT_DIR = "fonts";
    private static final String FONT_EXTENSION = ".ttf";
    /**
     * Static, so the first view that applies its attributes creates it and every later view shares
     * it, whatever font name those later views declare.
     */
    private static Typeface typeface;

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public CustomTextView(Context context) {
        this(context, null);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                ChartResources.RulerWheelAttrs.CustomTextView);
        String fontName;
        if (typedArray.getBoolean(1, false)) {
            setSingleLine();
            b();
        }
        fontName = typedArray.getString(0);
        if (TextUtils.isEmpty(fontName)) {
            fontName = FONT_DIR + "/" + DEFAULT_FONT + FONT_EXTENSION;
        } else {
            fontName = FONT_DIR + "/" + fontName + FONT_EXTENSION;
        }
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getContext().getAssets(),
                    fontName);
        }
        setTypeface(typeface);
        // The TypedArray is returned to the pool only after both attributes have been read.
        typedArray.recycle();
    }

}
