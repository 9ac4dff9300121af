/*
 * TextView that can load a Roboto font from assets and underline its text, chosen by two styled
 * attributes in layout XML. The font's numeric value maps to a FontType, and each Typeface loaded
 * is kept in a static cache so it is read from assets only once. setTextWithFont changes the font
 * and the text together at runtime.
 */
package com.garvifen.mobile.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvifen.mobile.ChartResources;

import java.util.HashMap;
import java.util.Map;

public class GarvifenTextView extends TextView {
    private Context context;

    private FontType fontType;

    private boolean underlined;

    /**
     * Shared by all instances and keyed by FontType value, so each font asset is loaded at most
     * once per process.
     */
    private static Map<Integer, Typeface> typefaceCache = new HashMap<Integer, Typeface>();

    public GarvifenTextView(Context context) {
        this(context, null);
    }

    public GarvifenTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarvifenTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray a = this.context.obtainStyledAttributes(attrs,
                ChartResources.styleable.GarvifenTextView);

        // Index 0 of the styleable is the font value and index 1 the underline flag; a font value
        // of 0 keeps the default typeface.
        int ft = a.getInt(0, 0);
        this.underlined = a.getBoolean(1, false);
        a.recycle();

        if (ft > 0) {
            setTypeface(loadTypeface(ft));
        }

        if (this.underlined) {
            // setFlags replaces the paint's whole flag set with the underline flag, so
            // anti-aliasing is turned back on by the next line.
            getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            getPaint().setAntiAlias(true);
        }
    }

    /**
     * Sets fontType from the value (1 for Roboto Light, 2 for Roboto Regular), then returns the
     * cached Typeface or loads it from that type's asset path and stores it under the same number.
     */
    private Typeface loadTypeface(int value) {
        if (value == FontType.ROBOTO_LIGHT.getValue()) {
            fontType = FontType.ROBOTO_LIGHT;
        } else if (value == FontType.ROBOTO_REGULAR.getValue()) {
            fontType = FontType.ROBOTO_REGULAR;
        }

        final Typeface typeface;
        if (typefaceCache.containsKey(value)) {
            typeface = typefaceCache.get(value);
        } else {
            typeface = Typeface.createFromAsset(context.getAssets(),
                    fontType.getAssetPath());
            typefaceCache.put(fontType.getValue(), typeface);
        }

        return typeface;
    }


    /**
     * Does nothing when either argument is null, so the current text and typeface stay as they
     * were.
     */
    public void setTextWithFont(String text, FontType fontType) {
        if (text == null || fontType == null) {
            return;
        }

        setTypeface(loadTypeface(fontType.getValue()));
        super.setText(text);
    }


    public static enum FontType {
        ROBOTO_LIGHT(1, "fonts/Roboto-Light.ttf"),

        ROBOTO_REGULAR(2, "fonts/Roboto-Regular.ttf");


        private int value;
        private String assetPath;

        private FontType(int value, String assetPath) {
            this.value = value;
            this.assetPath = assetPath;
        }

        public int getValue() {
            return value;
        }

        public String getAssetPath() {
            return assetPath;
        }
    }
}
