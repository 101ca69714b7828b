package android.dreame.module.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile (name, contact details, avatar) as the user-info call returns it.
 */
public class UserInfoBean implements Serializable {

    private String uid;
    private String name;
    private String avatar;
    private String phone;
    private String phoneCode;
    private String email;
    private String tenant_id;
    /**
     * False for an account with no password yet. The set-password body (the new password twice, no
     * current one) is meant for that case.
     */
    private boolean hasPass;
    /** The third-party sign-in sources bound to the account, e.g. "WECHAT_OPEN", "GOOGLE_APP". */
    private List<String> sources;
    /** Whether the account may open the developer options (field name inferred). */
    private boolean devOption;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public boolean isHasPass() {
        return hasPass;
    }

    public void setHasPass(boolean hasPass) {
        this.hasPass = hasPass;
    }

    /**
     * Returns the held list itself, so changes made by the caller show in this bean.
     */
    public List<String> getSources() {
        return sources;
    }

    public boolean isDevOption() {
        return devOption;
    }
}
