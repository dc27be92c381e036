/*
 * Holds one page of messages with the same paging fields as CollectListBean and FeedbackBean. Its
 * entry class is also named ListBean but is a separate type from CollectListBean.ListBean, so code
 * that uses both must qualify them by their outer class. Unlike that one, this entry implements
 * neither Parcelable nor Serializable.
 */
package com.galrato.basemodule.data.network.model;

import java.util.List;

/**
 * One page of the user's messages.
 */
public class MessageListBean {
    public int pageNum;
    public int pageSize;
    public int total;
    public boolean hasNextPage;
    public List<ListBean> list;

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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A message.
     */
    public static class ListBean {
        /**
         * type is an int code kept as set; nothing here maps it to a meaning.
         */
        public int id;
        public int type;
        public String title;
        public String content;
        public String createTime;
        /**
         * The read flag; isHaveRead and setHaveRead use the is-prefix getter pattern for booleans,
         * as isHasNextPage does.
         */
        public boolean haveRead;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isHaveRead() {
            return haveRead;
        }

        public void setHaveRead(boolean haveRead) {
            this.haveRead = haveRead;
        }
    }
}
