/*
 * Sets the given string as the push alias; the argument must be non-null.
 */
package com.mivaro.smartlife.ui.activity.main

import com.mivaro.smartlife.service.push.PushAliasManager

internal val SubscribeTopicAction = { it: String? ->
    PushAliasManager.setAlias(it!!, null)
}
