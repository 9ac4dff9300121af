package com.garvifen.mobile.view.videoview;

import android.content.Context;

/**
 * The controls VideoDetailPlayer attaches while the screen is in landscape (full screen).
 */
public class LandScapeMediaController extends GarvifenMediaController {
    public LandScapeMediaController(Context context, boolean live) {
        super(context, live);
    }
}
