package com.garvifen.framework.mvp;

import android.view.View;

/**
 * MVP中的view层接口，所有的视图层接口均需要实现此接口
 */
public interface MvpView {

    /** Runs a callback on a view that a layout may lack. */
    final class ViewHelper {

        private ViewHelper() {
        }

        public interface ViewCallback<V extends View> {
            void onMissing();

            void onFound(V target);
        }

        public static <V extends View> void apply(V view, ViewCallback<V> callback) {
            if (view == null) {
                callback.onMissing();
            } else {
                callback.onFound(view);
            }
        }
    }
}
