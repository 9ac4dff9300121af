/*
 * A single shared raw Comparator that orders Camera.Size values largest area first by calling
 * CameraActivity.compareArea; any other argument type throws ClassCastException.
 */
package com.garvifen.mobile.camera;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeComparator implements Comparator {

    private static final SizeComparator INSTANCE = new SizeComparator();

    private SizeComparator() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(Object size1, Object size2) {
        return CameraActivity.compareArea((Camera.Size) size1, (Camera.Size) size2);
    }

}
