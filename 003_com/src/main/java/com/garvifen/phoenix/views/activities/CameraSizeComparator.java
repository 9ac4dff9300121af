/*
 * Singleton raw Comparator that casts both arguments to Camera.Size and leaves the ordering to
 * CameraActivity.compareSizes. Sorting with it therefore follows exactly that method's order, and
 * any element that is not a Camera.Size fails the cast.
 */
package com.garvifen.phoenix.views.activities;

import android.hardware.Camera;

import java.util.Comparator;

final class CameraSizeComparator
    implements Comparator {
    private static final CameraSizeComparator INSTANCE = new CameraSizeComparator();

    private CameraSizeComparator() {
    }

    public static Comparator getInstance() {
        return (Comparator)INSTANCE;
    }

    @Override
    public int compare(Object first, Object second) {
        Camera.Size sizeone = ((Camera.Size)first);
        Camera.Size sizetwo = ((Camera.Size)second);
        return CameraActivity.compareSizes(sizeone, sizetwo);
    }
}
