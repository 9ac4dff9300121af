/*
 * Response wrapper extending ObjectErrorDetectableModel whose data field holds a user message
 * payload. MsgData carries an overall new count, an enabled flag and two nested parts, a summary
 * and a detail. Each nested part has its own new count, title and note. Gson reads the JSON key
 * "new" into the newCount field at all three levels.
 */
package com.garvifen.mobile.home_optization.model;

import com.garvifen.base.request.ObjectErrorDetectableModel;
import com.google.gson.annotations.SerializedName;

public class DMuserMsg extends ObjectErrorDetectableModel {

    private MsgData data;

    public MsgData getData() {
        return data;
    }

    public void setData(MsgData data) {
        this.data = data;
    }

    /**
     * Payload held by DMuserMsg. Its own newCount sits alongside the separate counts inside
     * summary and detail, and nothing here keeps the three counts in step.
     */
    public static class MsgData {

        @SerializedName(value = "new")
        private int newCount;
        private MsgSummary summary;
        private MsgDetail detail;
        private boolean enabled;

        public int getNewCount() {
            return newCount;
        }

        public void setNewCount(int newCount) {
            this.newCount = newCount;
        }

        public MsgSummary getSummary() {
            return summary;
        }

        public void setSummary(MsgSummary summary) {
            this.summary = summary;
        }

        public MsgDetail getDetail() {
            return detail;
        }

        public void setDetail(MsgDetail detail) {
            this.detail = detail;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Summary part of the message payload, with its own "new" count, title and note. It has
         * the same fields as MsgDetail but is a separate type.
         */
        public static class MsgSummary {
            @SerializedName(value = "new")
            private int newCount;
            private String title;
            private String note;

            public int getNewCount() {
                return newCount;
            }

            public void setNewCount(int newCount) {
                this.newCount = newCount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }

        /**
         * Detail part of the message payload. It has the same three fields and the same "new" key
         * mapping as MsgSummary.
         */
        public static class MsgDetail {
            @SerializedName(value = "new")
            private int newCount;
            private String title;
            private String note;

            public int getNewCount() {
                return newCount;
            }

            public void setNewCount(int newCount) {
                this.newCount = newCount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
