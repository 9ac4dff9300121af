/*
 * Maps a five-day time-trend payload whose items are a list of per-day point lists. Each point
 * becomes a TimeTrend whose time is parsed to the minute, and the nested shape and order are kept.
 * The payload's preClose becomes the bean's price.
 */
package com.garvifen.model.entities.mapper;

import com.garvifen.common.util.DateUtils;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.model.entities.TimeTrend5;

import java.util.ArrayList;
import java.util.List;

public class TimeTrend5Mapper extends BaseMapper<TimeTrend5Bean, com.garvifen.model.entities.TimeTrend5Bean> {

    @Override
    public TimeTrend5Bean transform(com.garvifen.model.entities.TimeTrend5Bean data) {
        TimeTrend5Bean timeTrendBean = new TimeTrend5Bean();
        List<List<TimeTrend>> items = new ArrayList<>();
        // data and data.items must be non-null; an empty items list gives an empty outer list.
        for (List<TimeTrend5> timeTrend5s : data.items) {
            List<TimeTrend> itemTimeTrend = new ArrayList<>();
            for (TimeTrend5 timeTrend5 : timeTrend5s) {
                // This call resolves to the private TimeTrend5 overload below and not back to this
                // method, because the argument's static type is TimeTrend5.
                itemTimeTrend.add(transform(timeTrend5));
            }
            items.add(itemTimeTrend);
        }
        timeTrendBean.setItems(items);
        timeTrendBean.setPrice(data.preClose);
        return timeTrendBean;
    }

    private TimeTrend transform(TimeTrend5 data) {
        // The time is parsed with the twelve-digit, minute-precision pattern yyyyMMddHHmm.
        long time = DateUtils.parseDate("yyyyMMddHHmm", data.time);
        return new TimeTrend(time, data.price, data.avgPrice, data.volume);
    }
}
