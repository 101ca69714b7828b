package android.dreame.module.data.datasource.local

import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.manager.AreaManager

/** What the sign-in flows keep on the device: the signed-in account and the chosen country. */
class LocalDataSource {

    /**
     * Hands the whole bean, tokens and ids, to AccountStore.
     */
    fun saveAccount(account: OAuthBean) = AccountStore.saveOAuthBean(account)

    /**
     * Read on every call; nothing is cached here.
     */
    fun currentCountryCode(): String = AreaManager.getCountryCode()
}
