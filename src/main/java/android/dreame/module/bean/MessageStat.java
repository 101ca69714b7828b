/*
 * Holds one unread count, shareUnread, which stays zero until it is filled in.
 */
package android.dreame.module.bean;

import java.io.Serializable;

/** Unread message counts. */
public class MessageStat implements Serializable {

    private int shareUnread;

    public int getShareUnread() {
        return shareUnread;
    }
}
