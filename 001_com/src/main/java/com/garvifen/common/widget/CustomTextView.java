/*
 * Autofit text view that sets its typeface from a font file in the app's assets, chosen by the
 * ctv_font attribute, and can switch to single-line size-to-fit text through ctv_auto_scale. Every
 * constructor ends in applyAttributes, which turns the font name into an asset path and reuses the
 * Typeface from the static cache when one was already created for that path.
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

import me.grantland.widget.AutofitTextView;

public class CustomTextView extends AutofitTextView {

    private static final String FONT_EXTENSION = ".ttf";

    private static final String FONT_DIR = "fonts";

    private static final String DEFAULT_FONT = "lanting_medium";

    // Loaded once per asset path and shared by instances that use the same font
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public CustomTextView(Context context) {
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
        TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Auto scaling is only switched on here; a false or missing attribute leaves the text
        // view's line settings as they are.
        if (type.getBoolean(R.styleable.CustomTextView_ctv_auto_scale, false)) {
            setSingleLine();
            setSizeToFit();
        }
        String font = type.getString(R.styleable.CustomTextView_ctv_font);
        font = TextUtils.isEmpty(font) ? DEFAULT_FONT : font;
        // Builds the asset path; for example, a font value of "title" becomes "fonts/title.ttf",
        // and an empty or missing value becomes "fonts/lanting_medium.ttf".
        font = FONT_DIR + '/' + font + FONT_EXTENSION;
        Typeface typeface = typefaces.get(font);
        // The map is static and never cleared, so each distinct path keeps its Typeface for the
        // life of the process.
        if (null == typeface) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), font);
            typefaces.put(font, typeface);
        }
        setTypeface(typeface);
        // Recycled only after the last attribute read, because a recycled TypedArray must not be
        // used again.
        type.recycle();
    }

}
