package android.dreame.module.manager

import android.content.Context
import android.dreame.module.LocalApplication
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.bean.OAuthBean
import android.dreame.module.bean.UserInfoBean
import com.google.gson.Gson

/**
 * The signed-in account ([account], the OAuth tokens and tenant, kept by [AccountStore]) and the
 * user's profile ([userInfo]); also whether the privacy policy was agreed to.
 */
object AccountManager {

    private const val SP_NAME = "account_manager"
    private const val KEY_USER_INFO = "user_info"
    private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    private const val KEY_DEVICE = "device"

    /**
     * Read from prefs once, then served from memory. saveUserInfo keeps both in step.
     */
    private var cachedUserInfo: UserInfoBean? = null
    private var currentDevice: DeviceListBean.Device? = null

    private fun prefs() =
        LocalApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * A Kotlin object, so Java callers that expect getInstance() get the same single instance.
     */
    @JvmStatic
    fun getInstance(): AccountManager = this

    /** The OAuth account; an empty one while nobody is signed in. */
    @JvmStatic
    val account: OAuthBean
        get() = AccountStore.getCurrentUser() ?: OAuthBean()

    @JvmStatic
    fun currentUser(): OAuthBean = account

    @JvmStatic
    val userInfo: UserInfoBean?
        get() {
            // When prefs hold no profile the cache stays null, so every read goes back to prefs.
            if (cachedUserInfo == null) {
                cachedUserInfo = prefs().getString(KEY_USER_INFO, null)
                    ?.let { Gson().fromJson(it, UserInfoBean::class.java) }
            }
            return cachedUserInfo
        }

    val tenant_id: String?
        get() = account.tenant_id

    /** Signed in: the stored account holds an access token and a user id. */
    val isAccountValid: Boolean
        get() = !account.access_token.isNullOrEmpty() && !account.uid.isNullOrEmpty()

    @JvmStatic
    fun isLoggedIn(): Boolean = isAccountValid

    @JvmStatic
    fun isLogin(): Boolean = isAccountValid

    @JvmStatic
    fun saveUserInfo(info: UserInfoBean?) {
        cachedUserInfo = info
        // A null info removes the key. The cache changes at once, while apply writes to disk in
        // the background.
        prefs().edit().putString(KEY_USER_INFO, info?.let { Gson().toJson(it) }).apply()
    }

    /** The device whose plug-in page is open (set by the pairing and plug-in screens). */
    fun getDevice(): DeviceListBean.Device? = currentDevice
        ?: prefs().getString(KEY_DEVICE, null)?.let { Gson().fromJson(it, DeviceListBean.Device::class.java) }

    /**
     * This sets memory only. After a restart, or after setDevice(null), getDevice falls back to
     * the last device saveDevice stored.
     */
    fun setDevice(device: DeviceListBean.Device?) {
        currentDevice = device
    }

    /** The warning the open plug-in page was started for, as JSON (goWarning, warnCode), or null. */
    var warningInfo: String? = null

    /** Whether the open plug-in page was started from a video page. */
    var fromVideo: Boolean = false

    /** Sets the device and keeps it across restarts. */
    fun saveDevice(device: DeviceListBean.Device?) {
        setDevice(device)
        prefs().edit().putString(KEY_DEVICE, device?.let { Gson().toJson(it) }).apply()
    }

    @JvmStatic
    fun setPrivacyAgreed() {
        // Nothing here sets it back to false. clear() leaves it set too.
        prefs().edit().putBoolean(KEY_PRIVACY_AGREED, true).apply()
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean = prefs().getBoolean(KEY_PRIVACY_AGREED, false)

    /** Drops the tokens; the profile stays until [clear]. */
    @JvmStatic
    fun clearLoginInfo() {
        // The profile cache and the stored device stay untouched.
        AccountStore.saveOAuthBean(null)
    }

    /** Signs out: drops the tokens and the profile. */
    @JvmStatic
    fun clear() {
        // Drops the tokens first, then the profile. The current device, warning info and privacy
        // flag are kept.
        clearLoginInfo()
        saveUserInfo(null)
    }

    @JvmStatic
    fun clearAccount() = clear()
}
