package com.garvifen.mobile.view.slideback;

/**
 * How a screen can be swiped away to the right: from the left edge only or from anywhere, how
 * wide the edge is and how far the screen must be dragged to close (both as parts of its width).
 */
public class SlideConfig {
    private boolean rotateScreen;
    private boolean edgeOnly = true;
    private boolean lock;
    private float edgePercent = 0.1f;
    private float slideOutPercent = 0.4f;

    /** Whether the screen may turn with the device while it can be swiped. */
    public boolean isRotateScreen() {
        return rotateScreen;
    }

    public boolean isEdgeOnly() {
        return edgeOnly;
    }

    /** A locked screen cannot be swiped. */
    public boolean isLock() {
        return lock;
    }

    public float getEdgePercent() {
        return edgePercent;
    }

    public float getSlideOutPercent() {
        return slideOutPercent;
    }

    public static class Builder {
        private final SlideConfig config = new SlideConfig();

        public Builder rotateScreen(boolean rotateScreen) {
            config.rotateScreen = rotateScreen;
            return this;
        }

        public Builder edgeOnly(boolean edgeOnly) {
            config.edgeOnly = edgeOnly;
            return this;
        }

        public Builder lock(boolean lock) {
            config.lock = lock;
            return this;
        }

        public Builder edgePercent(float edgePercent) {
            config.edgePercent = edgePercent;
            return this;
        }

        public Builder slideOutPercent(float slideOutPercent) {
            config.slideOutPercent = slideOutPercent;
            return this;
        }

        public SlideConfig create() {
            return config;
        }
    }
}
