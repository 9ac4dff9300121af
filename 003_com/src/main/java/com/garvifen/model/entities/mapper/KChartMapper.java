/*
 * Turns one K-line row, a list of numbers, into a KChart. Entry 0 goes with the pattern yyyyMMdd
 * to DateUtils.parseTimestamp for the time, entries 1 to 5 become open, close, high, low and rate,
 * and entry 6 becomes the volume.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.DateUtils;
import com.garvifen.domain.model.KChart;

import java.util.ArrayList;

/**
 * K线图转换
 */
public class KChartMapper extends BaseMapper<KChart, ArrayList<Double>> {

    @Override
    public KChart transform(ArrayList<Double> data) {
        KChart kChart = new KChart();
        kChart.time = DateUtils.parseTimestamp("yyyyMMdd", data.get(0).longValue());
        kChart.open = data.get(1).floatValue();
        kChart.close = data.get(2).floatValue();
        kChart.high = data.get(3).floatValue();
        kChart.low = data.get(4).floatValue();
        kChart.rate = data.get(5).floatValue();
        // Only the volume accepts a null entry, which becomes 0; the row needs at least seven
        // entries, and entries 0 to 5 must be non-null for unboxing to succeed.
        kChart.volume = data.get(6) == null ? 0l : data.get(6).longValue();
        return kChart;
    }
}
