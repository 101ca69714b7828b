/*
 * Holds one account binding as six strings with getters only, so this class offers no way to
 * change a binding. Any field left unset reads as null.
 */
package android.dreame.module.bean;

import java.io.Serializable;

/** A third-party account (source: WECHAT_OPEN, APPLE, ...) bound to the user. */
public class SocialBindBean implements Serializable {

    private String id;
    private String tenantId;
    private String uid;
    private String userId;
    private String uuid;
    private String source;

    public String getId() {
        return id;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUid() {
        return uid;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSource() {
        return source;
    }
}
