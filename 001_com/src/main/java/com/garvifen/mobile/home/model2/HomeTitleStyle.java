/*
 * Describes how a home section header is drawn. fromName matches constant names ignoring case, so
 * "with_title_no_more" gives WITH_TITLE_NO_MORE, and a null or unmatched name gives UNKNOWN.
 * hasMore, hasLink and isLinkTappable let callers query the style instead of comparing constants.
 */
package com.garvifen.mobile.home.model2;

public enum HomeTitleStyle {
    NONE,

    NO_TITLE_NO_MORE,

    WITH_TITLE_AND_MORE_NO_URL,

    WITH_TITLE_AND_MORE_URL,

    WITH_TITLE_NO_MORE,

    UNKNOWN;

    public static HomeTitleStyle fromName(String name) {
        for (HomeTitleStyle homeTitleStyle : HomeTitleStyle.values()) {
            if (homeTitleStyle.name().equalsIgnoreCase(name)) {
                return homeTitleStyle;
            }
        }

        return UNKNOWN;
    }

    /**
     * Returns true for the two styles with a more entry, and false for the others.
     */
    public boolean hasMore() {
        switch (this) {
            case WITH_TITLE_AND_MORE_NO_URL:
            case WITH_TITLE_AND_MORE_URL:
                return true;

            default:
                return false;

        }
    }

    /**
     * Only WITH_TITLE_AND_MORE_URL returns true. WITH_TITLE_AND_MORE_NO_URL has a more entry but
     * no link, so hasMore and hasLink differ for that constant. isLinkTappable returns the same
     * answers as this method.
     */
    public boolean hasLink() {
        switch (this) {
            case WITH_TITLE_AND_MORE_URL:
                return true;

            default:
                return false;

        }
    }

    public boolean isLinkTappable() {
        switch (this) {
            case WITH_TITLE_AND_MORE_URL:
                return true;

            default:
                return false;

        }
    }
}
