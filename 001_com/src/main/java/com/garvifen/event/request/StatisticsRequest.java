package com.garvifen.event.request;

import android.content.Context;

import com.garvifen.api.g;
import com.garvifen.event.b_2;

public class StatisticsRequest extends b_2 {
    /**
     * The endpoint comes from the api_my_statistics string resource of the given context.
     */
    public StatisticsRequest(Context context) {
        super(context, context.getString(g.api_my_statistics));
    }
}
