/*
 * Builds the two pieces needed to show an androidx biometric prompt: a BiometricPrompt bound to an
 * activity and its reporting callback, and a PromptInfo built from a BiometricConfig. Callers pass
 * the PromptInfo to the prompt's authenticate call. Success goes to processSuccess, while errors
 * and failed attempts go to the optional function as an int code.
 */
package com.mivaro.sdk.biometric

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat

object BiometricPromptUtils {
    private const val TAG = "BiometricPromptUtils"

    fun createBiometricPrompt(
        activity: AppCompatActivity,
        processSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        function: ((Int) -> Unit)? = null
    ): BiometricPrompt {
        // The main executor runs every callback on the UI thread, so the caller's lambdas can
        // touch views directly.
        val executor = ContextCompat.getMainExecutor(activity)
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errCode, errString)
                Log.d(TAG, "errCode is $errCode and errString is: $errString")
                // errCode is a BiometricPrompt ERROR_ constant, and a tap on the negative button
                // also arrives here.
                function?.invoke(errCode)
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                Log.d(TAG, "Biometric authentication failed for unknown reason.")
                // A single rejected attempt, such as an unrecognised finger, leaves the prompt
                // open, and -1 marks this case for the caller.
                function?.invoke(-1)
            }

            override fun onAuthenticationSucceeded(
                result: BiometricPrompt.AuthenticationResult
            ) {
                super.onAuthenticationSucceeded(result)
                Log.d(TAG, "Authentication was successful")
                processSuccess.invoke(result)

            }
        }
        return BiometricPrompt(activity, executor, callback)
    }


    // Build the prompt info from the given config; subtitle and description only when non-empty
    fun createPromptInfo(config: BiometricConfig): BiometricPrompt.PromptInfo {
        val builder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(config.title)
            .setConfirmationRequired(config.confirmationRequired)
            .setNegativeButtonText(config.negativeButtonText)
        if (config.subtitle.isNotEmpty()) {
            builder.setSubtitle(config.subtitle)
        }
        if (config.description.isNotEmpty()) {
            builder.setDescription(config.description)
        }
        return builder.build()
    }

}
