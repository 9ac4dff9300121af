package com.garvifen.model.service;

/**
 * A request to the quote socket, sent to it as JSON: the event to emit and its arguments (a JSON array).
 */
public class ServiceRequest {

    private String event;
    private String args;

    public ServiceRequest(String event, String args) {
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
