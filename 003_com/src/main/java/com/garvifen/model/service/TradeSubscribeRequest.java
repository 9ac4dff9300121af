package com.garvifen.model.service;

/**
 * A request to the trade socket, sent to it as JSON: the event to emit and its argument (the trade account).
 */
public class TradeSubscribeRequest {

    private String event;
    private String args;

    public TradeSubscribeRequest(String event, String args) {
        this.event = event;
        this.args = args;
    }

    public String getEvent() {
        return event;
    }

    public String getArgs() {
        return args;
    }
}
