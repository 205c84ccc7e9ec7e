package com.pridarel.swlx.android.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StudentMyMessageBean {
    private int unreadCount;
    private ArrayList<NoticesBean> notices;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public ArrayList<NoticesBean> getNotices() {
        return notices;
    }

    public void setNotices(ArrayList<NoticesBean> notices) {
        this.notices = notices;
    }

    public static class NoticesBean implements Serializable {
        private int id;
        private String topic;
        private String title;
        private String content;
        private int readStatus;
        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
