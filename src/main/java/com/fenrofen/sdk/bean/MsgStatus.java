/*
 * Maps integer message-status codes to five enum constants and back, with 0 for failed and 1 to 4
 * for the rest.
 */
package com.fenrofen.sdk.bean;

public enum MsgStatus {
    /**
     * 0-发送失败，1-发送中, 2-发送成功未读，3-发送成功已读,4-撤回
     */
    failed, sending, unread, read,  recall;

    /**
     * 1-发送中, 2-已发送未读成功，3-已读,4-撤回
     */
    public static MsgStatus fromStatus(int status) {
        // Any code outside 1 to 4, such as 0, -1 or 9, falls through to failed, so
        // fromStatus(9).converStatus() gives 0.
        switch (status) {

            case 1:
                return sending;
            case 2:
                return unread;
            case 3:
                return read;
            case 4:
                return recall;

        }
        return failed;
    }

    public int converStatus() {
        switch (this) {
            case sending:
                return 1;
            case unread:
                return 2;
            case read:
                return 3;
            case recall:
                return 4;
            case failed:
                return 0;
        }
        return 0;
    }
}
