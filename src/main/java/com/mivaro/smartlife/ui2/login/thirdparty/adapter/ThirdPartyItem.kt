package com.mivaro.smartlife.ui2.login.thirdparty.adapter

/**
 * A row of the linked third-party accounts: the provider ([source], shown as [name]) and, once
 * linked ([status]), the linked account's ids as the server lists them.
 */
class ThirdPartyItem(
    accountId: String = "",
    var tenantId: String? = null,
    var uid: String? = null,
    var uuid: String? = null,
    var userId: String? = null,
    val source: String = "",
    val name: String = "",
    var status: Boolean = false
) {
    /** The linked account's id (the fixed rows start with their own). */
    var id: String = accountId

    /** The provider as the server spells it, lower case. */
    var sourceKey: String? = null

    /** The row's switch is on while the account is linked. */
    val isChecked: Boolean get() = status
}
