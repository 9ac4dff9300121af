package com.garvifen.event.response;

import com.garvifen.event.ApiResultEvent;

/**
 * The reply to UserAccountRequest (the user home, UserAccountResult); adds no state.
 */
public class UserAccountResponse extends ApiResultEvent {
}
