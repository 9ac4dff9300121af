/*
 * Builds one KChart from a row of Doubles read by position: 0 time, 1 open, 2 close, 3 high, 4
 * low, 5 rate, 6 volume.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.domain.model.KChart;

import java.util.ArrayList;

public class KChartMapper extends BaseMapper<KChart, ArrayList<Double>>{
    @Inject
    public KChartMapper(){

    }
    @Override
    public KChart transform(ArrayList<Double> k) {
        KChart chart=new KChart();
        chart.time= DateFormatter.format("yyyyMMdd",k.get(0).longValue());
        chart.open=k.get(1).floatValue();
        chart.close=k.get(2).floatValue();
        chart.high=k.get(3).floatValue();
        chart.low=k.get(4).floatValue();
        chart.rate=k.get(5).floatValue();
        // Only volume may be null, giving 0; entries 0 to 5 must be present and non-null.
        chart.volume=k.get(6)==null?0:k.get(6).longValue();
        return chart;
    }
}
