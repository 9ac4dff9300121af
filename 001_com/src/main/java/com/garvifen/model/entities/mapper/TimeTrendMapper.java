/*
 * Turns one intraday trend entity into a TimeTrendBean. Each row of Doubles becomes a TimeTrend
 * built from position 0 time, 1 price, 2 average price and 4 volume, and preClose is copied as-is.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.domain.model.TimeTrendBean;

import java.util.ArrayList;
import java.util.List;

public class TimeTrendMapper extends BaseMapper<TimeTrendBean, com.garvifen.model.entities.TimeTrendBean>{

    @Inject
    public TimeTrendMapper(){

    }

    @Override
    public TimeTrendBean transform(com.garvifen.model.entities.TimeTrendBean data) {
        TimeTrendBean bean=new TimeTrendBean();
        bean.setPreClose(data.preClose);
        List<TimeTrend> items=new ArrayList<>();
        for (int i=0;i<data.items.size();i++){
            ArrayList<Double> t= data.items.get(i);
            // The time number is read back as digits; 14-digit values stay below 2^53, so the
            // double holds them exactly.
            String time=String.valueOf(t.get(0).longValue());
            long timestamp=0;
            // the time value comes either with or without seconds
            if (time.length()==14){
                timestamp = DateFormatter.parse("yyyyMMddHHmmss", time);
            }else if (time.length()==12){
                timestamp = DateFormatter.parse("yyyyMMddHHmm", time);
            }
            // Any other digit count, such as 8, leaves timestamp at 0. Entry 3 is never read, and
            // a null price, average price or volume becomes 0.
            float price = t.get(1)==null?0:t.get(1).floatValue();
            float avgPrice = t.get(2)==null?0:t.get(2).floatValue();
            long volume = t.get(4)==null?0:t.get(4).longValue();
            items.add(new TimeTrend(timestamp, price, avgPrice, volume));
        }

        bean.setItems(items);
        return bean;
    }
}
