package com.garvifen.mobile.common.widget;

/**
 * The fonts a FengTextView can be set to: the value of its font type attribute and the font's
 * asset path (the same Roboto assets ClientInfo loads).
 */
public enum FontFace {
    ROBOTO_LIGHT(1, "fonts/Roboto-Light.ttf"),
    ROBOTO_REGULAR(2, "fonts/Roboto-Regular.ttf");

    private final int value;
    private final String assetPath;

    FontFace(int value, String assetPath) {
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
