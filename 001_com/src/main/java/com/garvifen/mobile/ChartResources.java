package com.garvifen.mobile;

/**
 * The styleable attribute sets the app's custom views read (index by index, in the order the
 * views document), under the names those views use.
 */
public final class ChartResources {

    private ChartResources() {
    }

    public static final class RulerWheelAttrs {
        /** Shared attributes of the app's views; 34 and 35 are the page indicator's dots. */
        public static final int[] App = R.styleable.App;
        public static final int[] RulerWheel = R.styleable.RulerWheel;
        public static final int[] CashChart = R.styleable.CashChart;
        /** 0 background colour, 1 circle colour. */
        public static final int[] RippleRelativeLayout = R.styleable.RippleRelativeLayout;
        /** Obtained and released unread by the rotated text views. */
        public static final int[] RotateTextView = R.styleable.RotateTextView;

        private RulerWheelAttrs() {
        }
    }

    public static final class styleable {
        /** 0 font type, 1 underlined. */
        public static final int[] GarvifenTextView = R.styleable.GarvifenTextView;

        private styleable() {
        }
    }
}
