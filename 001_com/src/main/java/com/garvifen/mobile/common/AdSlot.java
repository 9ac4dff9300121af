package com.garvifen.mobile.common;

/**
 * The advertising spaces of the app, each with the size (in design px) its images are made for;
 * a view shows a slot at the screen width with the slot's aspect ratio.
 */
public enum AdSlot {
    HOME_BANNER(16, 9),
    HOME_LICAI_AD(750, 300),
    FUND_BANNER_IMAGE(750, 300);

    private final int width;
    private final int height;

    AdSlot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public double getWidthRatio() {
        return width;
    }

    public double getHeightRatio() {
        return height;
    }

    /** The height that keeps the slot's aspect ratio at {@code width}. */
    public double heightForWidth(double width) {
        return width / this.width * this.height;
    }
}
