/*
 * Reply to the report upload; DomainReporter only logs message.
 */
package com.garvifen.mobile.ums.domain.model;

public class DomainReportResponse {
    public int code;
    public String message;
}
