/*
 * Holds the texts and confirmation flag that BiometricPromptUtils turns into prompt info.
 */
package com.mivaro.sdk.biometric

data class BiometricConfig(var title: String, var negativeButtonText:String, var confirmationRequired: Boolean = false, var subtitle:String = "", var description: String = "")
