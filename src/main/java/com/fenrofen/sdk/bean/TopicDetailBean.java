/*
 * Maps a paged reply of topic messages: page counters and a remind status at the top, then a list
 * of messages, each with its content text and file strings in a nested object. Every field carries
 * a @SerializedName equal to its JSON key, so a Java field can be renamed without changing the
 * mapping. The classes expose plain getters and setters, and nothing checks the counters against
 * the list.
 */
package com.fenrofen.sdk.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TopicDetailBean {

    @SerializedName("currentPage")
    private int currentPage;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("pages")
    private int pages;
    @SerializedName("remindStatus")
    private String remindStatus;
    @SerializedName("totalCount")
    private int totalCount;
    /**
     * Stays null when the key is absent from the JSON, because Gson leaves missing fields at their
     * defaults, so callers cannot rely on getting an empty list.
     */
    @SerializedName("dataList")
    private List<DataListDTO> dataList;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public String getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(String remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<DataListDTO> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataListDTO> dataList) {
        this.dataList = dataList;
    }

    /**
     * One message in the page. msgContent is bound as a nested object, so the JSON must carry it
     * as an object rather than a string for binding to succeed.
     */
    public static class DataListDTO {

        /**
         * Held as a long, so it binds from a JSON number; the value is not interpreted here.
         */
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("creator")
        private String creator;
        @SerializedName("msgContent")
        private MsgContentDTO msgContent;
        @SerializedName("msgId")
        private String msgId;
        @SerializedName("source")
        private String source;
        @SerializedName("topic")
        private String topic;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public MsgContentDTO getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(MsgContentDTO msgContent) {
            this.msgContent = msgContent;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public static class MsgContentDTO {

            @SerializedName("text")
            private String text;
            /**
             * File entries are kept as raw strings, and the list is null when the reply omits it.
             */
            @SerializedName("files")
            private List<String> files;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public List<String> getFiles() {
                return files;
            }

            public void setFiles(List<String> files) {
                this.files = files;
            }
        }
    }
}
