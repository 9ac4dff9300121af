/*
 * Fluent toast interface; setters return a Toaster so calls chain before show.
 */
package com.garvifen.framework.toast2;

public interface Toaster {
    public Toaster setGravity(int gravity, int xOffset, int yOffset);

    public Toaster setDuration(long duration);

    public void show();
}
