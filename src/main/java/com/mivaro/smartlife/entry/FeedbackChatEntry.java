package com.mivaro.smartlife.entry;

import android.dreame.module.bean.FeedbackChatBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The four type codes use distinct values so the adapter can pick a layout per side and content
 * type.
 */
public class FeedbackChatEntry implements MultiItemEntity {

    /**
     * text message, left side
     */
    public static final int CHAT_TEXT_LEFT = 1;
    /**
     * text message, right side
     */
    public static final int CHAT_TEXT_RIGHT = 10;
    /**
     * image message, left side
     */
    public static final int CHAT_IMAGE_LEFT = 2;
    /**
     * image message, right side
     */
    public static final int CHAT_IMAGE_RIGHT = 20;


    private FeedbackChatBean chatBean;

    public FeedbackChatEntry(FeedbackChatBean bean) {
        this.chatBean = bean;
    }

    public FeedbackChatBean getChatBean() {
        return chatBean;
    }

    /**
     * Reply 1 maps to the left side and reply 0 to the right; content type 1 is text and 2 is
     * image.
     */
    @Override
    public int getItemType() {
        if(chatBean.getReply() == 1){
            //reply message, shown on the left
            if(chatBean.getContentType() == 1){
                // text type
                return CHAT_TEXT_LEFT;
            }else if(chatBean.getContentType() == 2){
                // image type
                return CHAT_IMAGE_LEFT;
            }
        }else if(chatBean.getReply() == 0){
            //not a reply, shown on the right
            if(chatBean.getContentType() == 1){
                // text type
                return CHAT_TEXT_RIGHT;
            }else if(chatBean.getContentType() == 2){
                // image type
                return CHAT_IMAGE_RIGHT;
            }
        }
        // Any other reply or content type falls through to 0, which matches none of the four type
        // constants.
        return 0;
    }
}
