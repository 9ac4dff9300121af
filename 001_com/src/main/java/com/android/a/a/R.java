package com.android.a.a;

public final class R {

    public static final class id {
        public static final int dataBinding;

        static {
            dataBinding = 2131689479;
        }
    }
}
