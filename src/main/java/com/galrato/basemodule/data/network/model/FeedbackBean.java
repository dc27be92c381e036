/*
 * Has the same paging shape as the other list beans: page numbers plus a list of entries, each a
 * ListDataBean with plain getters and setters. ListDataBean implements Serializable, so an entry
 * can be written with Java serialization; all of its fields are ints and Strings.
 */
package com.galrato.basemodule.data.network.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the feedback the user sent.
 */
public class FeedbackBean {
    /**
     * No method here checks these numbers against the size of the list.
     */
    public int pageNum;
    public int pageSize;
    public int total;
    public boolean hasNextPage;
    public List<ListDataBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListDataBean> getList() {
        return list;
    }

    public void setList(List<ListDataBean> list) {
        this.list = list;
    }

    /**
     * A sent feedback.
     */
    public static class ListDataBean implements Serializable {
        /**
         * id is the only numeric field; every other field is a String kept exactly as it was set.
         */
        public int id;
        public String problemScene;
        public String problemDescription;
        public String feedbackPhone;
        /**
         * pics is a single String; nothing here splits or parses it.
         */
        public String pics;
        /**
         * createTime stays as text, and this class does no date parsing.
         */
        public String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProblemScene() {
            return problemScene;
        }

        public void setProblemScene(String problemScene) {
            this.problemScene = problemScene;
        }

        public String getProblemDescription() {
            return problemDescription;
        }

        public void setProblemDescription(String problemDescription) {
            this.problemDescription = problemDescription;
        }

        public String getFeedbackPhone() {
            return feedbackPhone;
        }

        public void setFeedbackPhone(String feedbackPhone) {
            this.feedbackPhone = feedbackPhone;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
