package com.mivaro.smartlife.util

import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager

/** The account's state as the screens ask for it: signed in, and the region the app runs in. */
object AccountStateUtils {

    /** Someone is signed in (the stored account holds a token and a user id). */
    @JvmStatic
    fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

    /** The app runs without an account (shown before or without signing in). */
    @JvmStatic
    fun isDemoMode(): Boolean = !isLoggedIn()

    /** The chosen country is mainland China. */
    @JvmStatic
    fun isChinaRegion(): Boolean = AreaManager.getRegion() == "cn"

    /** Browsing without an account: the screens leave out what needs one. */
    @JvmStatic
    fun isLimitedMode(): Boolean = !isLoggedIn()
}
