package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl
import kotlin.jvm.JvmStatic

/**
 *  Interface to be used in conjunction with LoginManager and other APIs that use
 * CallbackManager to manage result callbacks.
 */
interface CallbackManager {
    /**
     * This method is used to implement callback feature for Activity.onActivityResult
     *
     * @param requestCode The request code
     * @param resultCode  The request result
     * @param data        The intent result data
     * @return True if the result was processed on this CallbackManager.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Creates a class that implements the CallbackManager interface. Use this class to pass
     * the callback manager to either the LoginManager or other APIs that will handle the
     * result.
     */
    object Factory {
        /**
         * Lets Java callers write CallbackManager.Factory.create() instead of going through
         * INSTANCE.
         */
        @JvmStatic
        fun create(): CallbackManager {
            // Each call returns a new manager, so results are only seen by the instance they were
            // passed to.
            return CallbackManagerImpl()
        }
    }

    /**
     * Data class, so two parameter sets with equal fields compare equal.
     */
    data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)
}
