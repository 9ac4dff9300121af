package com.android.a.a.a;

public final class R {

    public static final class id {
        public static final int onAttachStateChangeListener;
        public static final int onDateChanged;
        public static final int textWatcher;
        public static final int dataBinding = 2131689479;

        static {
            onAttachStateChangeListener = 2131689489;
            onDateChanged = 2131689490;
            textWatcher = 2131689495;
        }
    }
}
