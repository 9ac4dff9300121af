package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;

/**
 * The reply to StatisticsRequest (the user's statistics, UserStatistics); adds no state.
 */
public class StatisticsResponse extends ApiResultEvent {
}
