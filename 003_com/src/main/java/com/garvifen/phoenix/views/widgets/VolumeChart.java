/*
 * Builds volume bars as vertical strokes in two paths, up and down, from a TimeTrend list. build
 * places one bar per point at the same x spacing as the price chart. A point goes into the down
 * path when its price is below the previous point's price, or below prevClose for the first point;
 * otherwise it goes into the up path. draw then renders each path with its own paint.
 */
package com.garvifen.phoenix.views.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.garvifen.domain.model.TimeTrend;

import java.util.List;

public class VolumeChart {
    /**
     * Each bar is a separate moveTo/lineTo pair, so a paint needs a stroke style for the bars to
     * show.
     */
    private Path upPath = new Path(), downPath = new Path();
    private float maxVolume;
    private float volumeScale, baseY;

    /**
     * Bars grow upward from baseY; e.g. maxVolume 1000, volumeScale 50, baseY 200 and volume 500
     * give y 175. A zero maxVolume yields zero-length bars.
     */
    private float volumeToY(long volume) {
        if (maxVolume == 0) {
            return baseY;
        }
        float percent = volume / maxVolume;
        return baseY - percent * volumeScale;
    }

    private void resetPaths() {
        upPath.reset();
        downPath.reset();
    }

    private void drawPathIfNonNull(Canvas canvas, Path path, Paint linePaint) {
        if (linePaint != null) {
            canvas.drawPath(path, linePaint);
        }
    }

    public void draw(Canvas canvas, Paint fillUpPaint, Paint fillDownPaint) {
        drawPathIfNonNull(canvas, upPath, fillUpPaint);
        drawPathIfNonNull(canvas, downPath, fillDownPaint);
    }

    public void build(List<TimeTrend> data, float left, float right, float top, float volumeScale,
                      float maxVolume, float prevClose, float stepX) {
        this.baseY = top;
        this.volumeScale = volumeScale;
        this.maxVolume = maxVolume;
        resetPaths();
        TimeTrend prev = null;
        for (int j = 0; j < data.size(); j++) {
            TimeTrend td = data.get(j);
            // The x position is clamped to right, so extra points stack on the right edge.
            float x = Math.min(right, left + j * stepX);
            prev = j > 0 ? data.get(j - 1) : null;
            float prevPrice = prev == null ? prevClose : prev.getPrice();
            // Equal prices count as up.
            if (td.getPrice() < prevPrice) {
                downPath.moveTo(x, top);
                downPath.lineTo(x, volumeToY(td.getVolume()));
            } else {
                upPath.moveTo(x, top);
                upPath.lineTo(x, volumeToY(td.getVolume()));
            }
        }
    }
}
