package com.garvifen.model.enums;

/**
 * The status of one repayment, with the text shown for it.
 */
public enum RepayMentStatus {
    REPAYED("已还款"),
    UNDUE("待还款"),
    OVERDUE("已逾期"),
    BREACH("已违约"),
    DEPRECATED("已作废"),
    UNDEFINED("");

    private final String description;

    RepayMentStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /** The constant of that name, or UNDEFINED. */
    public static RepayMentStatus getInstance(String name) {
        for (RepayMentStatus status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return UNDEFINED;
    }
}
