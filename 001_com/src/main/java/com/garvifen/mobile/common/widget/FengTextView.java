/*
 * A TextView that can use a custom font loaded from app assets. The constructor reads the first
 * FengTextView styleable attribute as a font code, and a positive code is passed to loadTypeface.
 * loadTypeface maps the code to a FontFace, creates the Typeface once and keeps it in a static map
 * shared by every instance, so later views reuse it. setFontText applies a given FontFace and text
 * at runtime through the same path.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.mobile.Styleables;

import java.util.HashMap;
import java.util.Map;

public class FengTextView extends TextView {
    private Context context;


    /**
     * Static so a font asset is loaded at most once per code for the whole process, not once per
     * view.
     */
    private static Map<Integer, Typeface> typefaceCache = new HashMap<Integer, Typeface>();
    private FontFace fontType;

    public FengTextView(Context context) {
        this(context, null);
    }

    public FengTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FengTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        TypedArray a = this.context.obtainStyledAttributes(attrs, Styleables.FengTextView);
        // index 0 is the font type attribute
        int type = a.getInt(0, 0);
        a.recycle();
        // Zero is the value returned when the attribute is absent, so such views keep the platform
        // typeface.
        if (type > 0) {
            this.setTypeface(loadTypeface(type));
        }
    }


    private Typeface loadTypeface(int type) {
        if (type == FontFace.ROBOTO_LIGHT.getValue()) {
            fontType = FontFace.ROBOTO_LIGHT;
        } else if (type == FontFace.ROBOTO_REGULAR.getValue()) {
            fontType = FontFace.ROBOTO_REGULAR;
        }

        Typeface typeface;
        if (typefaceCache.containsKey(type)) {
            typeface = typefaceCache.get(type);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(), fontType.getAssetPath());
            typefaceCache.put(fontType.getValue(), typeface);
        }

        return typeface;
    }

    public void setFontText(String text, FontFace font) {
        if (text == null || font == null) {
            return;
        }
        this.setTypeface(loadTypeface(font.getValue()));
        super.setText(text);
    }

}
