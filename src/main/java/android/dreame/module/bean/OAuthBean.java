package android.dreame.module.bean;

import java.io.Serializable;

/**
 * The signed-in account as the auth server returns it from /oauth/token: the tokens, the user id and
 * the tenant the user belongs to.
 */
public class OAuthBean implements Serializable {

    /**
     * The field names match the reply's JSON keys, which Gson maps by name in the token call.
     * Renaming a field loses that value.
     */
    private String access_token;
    private String refresh_token;
    private String uid;
    private String tenant_id;
    private String role_name;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}
