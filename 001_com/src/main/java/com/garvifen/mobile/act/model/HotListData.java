package com.garvifen.mobile.act.model;

import com.garvifen.base.model.DataModel;

import java.util.List;

/**
 * One page of hot messages (HotListModel.data): the messages and the total count.
 */
public class HotListData extends DataModel {

    public int sum;
    public List<HotList> list;

    public static class HotList extends DataModel {
        private int id;
        private String title;
        private String content;
        private String image;
        private String url;
        private String createdAt;
        private String taskid;
        private boolean read;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getTaskid() {
            return taskid;
        }

        public boolean isRead() {
            return read;
        }
    }
}
