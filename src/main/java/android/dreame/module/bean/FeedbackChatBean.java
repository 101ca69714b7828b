package android.dreame.module.bean;

import java.io.Serializable;

/** One message of a feedback conversation: text or an image URL, from the user or a reply. */
public class FeedbackChatBean implements Serializable {

    /**
     * Holds the text itself when contentType is 1, and the image URL when it is 2.
     */
    private String content;
    /** 1 text, 2 image. */
    private int contentType;
    /** 1 a reply to the user, 0 the user's own message. */
    private int reply;

    /**
     * For example, new FeedbackChatBean(url, 2, 0) is an image the user sent.
     */
    public FeedbackChatBean(String content, int contentType, int reply) {
        this.content = content;
        this.contentType = contentType;
        this.reply = reply;
    }

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public int getReply() {
        return reply;
    }
}
