/*
 * Converts a multi-day intraday trend entity into the domain TimeTrend5Bean. The list-of-lists
 * shape is kept, with one inner list per group, and each point goes through the private overload.
 * The entity's preClose becomes the bean's price.
 */
package com.garvifen.model.entities.mapper;

import javax.inject.Inject;

import com.garvifen.common.util.DateFormatter;
import com.garvifen.domain.model.TimeTrend;
import com.garvifen.domain.model.TimeTrend5Bean;
import com.garvifen.model.entities.TimeTrend5;

import java.util.ArrayList;
import java.util.List;

public class TimeTrend5Mapper extends BaseMapper<TimeTrend5Bean, com.garvifen.model.entities.TimeTrend5Bean>{

    @Inject
    public TimeTrend5Mapper(){

    }

    @Override
    public TimeTrend5Bean transform(com.garvifen.model.entities.TimeTrend5Bean data) {
        TimeTrend5Bean bean=new TimeTrend5Bean();
        List<List<TimeTrend>> items=new ArrayList<>();
        // data and data.items must be non-null, because neither is checked.
        for (List<TimeTrend5> l:data.items){
            List<TimeTrend>  ll=new ArrayList<>();
            for (TimeTrend5 entity:l){
                ll.add(transform(entity));
            }
            items.add(ll);
        }
        bean.setItems(items);

        bean.setPrice(data.preClose);
        return bean;
    }

    private TimeTrend transform(TimeTrend5 t){
        // Each point's time text is parsed to minute precision; price, average price and volume
        // pass through unchanged.
        return new TimeTrend(DateFormatter.parse("yyyyMMddHHmm", t.time), t.price, t.avgPrice, t.volume);
    }
}
