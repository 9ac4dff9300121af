/*
 * Turns an intraday trend payload, in which each item is a row of numbers, into TimeTrend points.
 * Entry 0 is a numeric timestamp, entry 1 the price, entry 2 the average price and entry 4 the
 * volume, and preClose is carried over unchanged.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.DateUtils;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.domain.model.TimeTrendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 日K走势图转换
 */
public class TimeTrendMapper extends BaseMapper<TimeTrendBean, com.garvifen.model.entities.TimeTrendBean>{

    @Override
    public TimeTrendBean transform(com.garvifen.model.entities.TimeTrendBean data) {
        TimeTrendBean timeTrendBean = new TimeTrendBean();
        timeTrendBean.setPreClose(data.preClose);
        List<TimeTrend> items = new ArrayList<>();
        TimeTrend item;
        ArrayList<Double> curr;
        // data.items must be non-null; each row must have at least five entries, and entry 0 must
        // be non-null.
        for (int i = 0; i < data.items.size(); i ++) {
            curr = data.items.get(i);
            long time = 0;
            String hour;
            // The digit count of the timestamp picks the pattern: 14 digits parse to the second
            // with yyyyMMddHHmmss, 12 digits parse to the minute with yyyyMMddHHmm, and any other
            // length leaves time at 0.
            if ((hour = String.valueOf(curr.get(0).longValue())).length() == 14) {
                time = DateUtils.parseDate("yyyyMMddHHmmss", hour);
            } else if (hour.length() == 12) {
                time = DateUtils.parseDate("yyyyMMddHHmm", hour);
            }
            // Null price, average-price or volume entries default to 0; entry 3 is never read.
            float price = curr.get(1) == null ? 0 : curr.get(1).floatValue();
            float avgPrice = curr.get(2) == null ? 0: curr.get(2).floatValue();
            long volume = curr.get(4) == null ? 0 : curr.get(4).longValue();
            item = new TimeTrend(time, price, avgPrice, volume);
            items.add(item);
        }
        timeTrendBean.setItems(items);
        return timeTrendBean;
    }
}
