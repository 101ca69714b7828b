/*
 * Reply object for one sent feedback. It has getters only, so nothing in it changes once it is
 * built, and being Serializable lets it travel whole in an Intent extra or Bundle.
 */
package android.dreame.module.bean;

import java.io.Serializable;
import java.util.List;

/** A feedback the user sent, with its attachments and the conversation about it. */
public class FeedbackResultBean implements Serializable {

    private String id;
    private int type;
    private String model;
    private String content;
    private List<String> images;
    private List<String> videos;
    /**
     * The messages of the conversation. FeedbackChatBean is also Serializable, so serializing this
     * object carries the thread along with it.
     */
    private List<FeedbackChatBean> threads;
    private String reply;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public List<FeedbackChatBean> getThreads() {
        return threads;
    }

    public String getReply() {
        return reply;
    }

    public String getCreateTime() {
        return createTime;
    }
}
