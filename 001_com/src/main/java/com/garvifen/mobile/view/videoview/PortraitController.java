package com.garvifen.mobile.view.videoview;

import android.content.Context;

/**
 * The controls VideoDetailPlayer attaches while the screen is in portrait.
 */
public class PortraitController extends GarvifenMediaController {
    public PortraitController(Context context, boolean live) {
        super(context, live);
    }
}
