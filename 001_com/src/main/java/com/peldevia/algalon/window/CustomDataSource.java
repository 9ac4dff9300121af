package com.peldevia.algalon.window;

import java.util.Map;

/**
 * Two values a host can supply: an alias and a map of extra key/value data.
 */
public interface CustomDataSource {
    String getAlias();

    Map<String, Object> getCustomData();
}
