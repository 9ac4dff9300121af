package com.garvifen.model.enums;

/**
 * The kind of fund records a fund-record request asks for; its name is sent as "type".
 */
public enum FundRecordType {
    ALL
}
