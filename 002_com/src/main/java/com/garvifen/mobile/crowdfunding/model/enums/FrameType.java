/*
 * Five frame kinds: title, footer, empty, content and content overlay. The explicit constructor
 * does nothing.
 */
package com.garvifen.mobile.crowdfunding.model.enums;

public enum FrameType {
    TITLE,
    FOOTER,
    EMPTY,
    CONTENT,
    CONTENT_OVERLAY;

    FrameType() {
    }
}
