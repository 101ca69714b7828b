package com.mivaro.sdk.biometric

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt

object BiometricSdk {
    private lateinit var biometricPrompt: BiometricPrompt
    private val cryptographyManager = CryptographyManagerKt.CryptographyManager()

    /**
     * Enable biometric , save value with biometric
     * @param activity LifecycleOwner
     * @param key User key
     * @param value Value to encrypt and save
     * @param biometricConfig Biometric config[BiometricConfig], define biometric UI
     * @param saveSuccessCallback biometric authentication successful and save value
     * @param saveFailCallback biometric authentication fail
     */
    fun enableBiometric(
        activity: AppCompatActivity,
        key: String,
        value: String,
        biometricConfig: BiometricConfig,
        saveSuccessCallback: () -> Unit,
        saveFailCallback: (Int) -> Unit,
        authenticators: Int = BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) {
        // The prompt is never shown on an unsupported device; the caller gets -404 instead.
        if (isSupportBiometric(activity, authenticators)) {
            val cipher =
                cryptographyManager.getInitializedCipherForEncryption("key_mivaro_bio_key_store")
            val biometricPrompt = BiometricPromptUtils.createBiometricPrompt(
                activity,
                { result ->
                    result.cryptoObject?.cipher?.apply {
                        val ciphertextWrapper = cryptographyManager.encryptData(value, this)
                        // Stored under key in the private "mivaro_biometric_prefs" file, the same
                        // file and key that ciphertextWrapper reads.
                        cryptographyManager.persistCiphertextWrapperToSharedPrefs(ciphertextWrapper,
                            activity.applicationContext,
                            "mivaro_biometric_prefs",
                            Context.MODE_PRIVATE,
                            key)
                    }
                    saveSuccessCallback()
                },
                { errCode -> saveFailCallback(errCode) }
            )
            val promptInfo = BiometricPromptUtils.createPromptInfo(biometricConfig)
            // The cipher goes into the CryptoObject so the prompt hands it back in the result, and
            // encryption runs only after authentication succeeds.
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        } else
            saveFailCallback(-404)
    }


    /**
     * Authentication biometric
     * @param activity LifecycleOwner
     * @param key User key
     * @param biometricConfig Biometric config[BiometricConfig], define biometric UI
     * @param checkSuccessCallback Biometric authentication successful and read value
     * @param checkFailCallback Biometric authentication fail
     */
    fun checkBiometric(
        activity: AppCompatActivity,
        key: String,
        biometricConfig: BiometricConfig,
        checkSuccessCallback: (String) -> Unit,
        checkFailCallback: (Int) -> Unit,
        authenticators: Int = BiometricManager.Authenticators.BIOMETRIC_STRONG
    ) {
        // The saved value is checked before device support, so -401 (nothing saved for key) takes
        // precedence over -404.
        val ciphertextWrapper = ciphertextWrapper(activity, key)
        if (ciphertextWrapper != null) {
            if (isSupportBiometric(activity, authenticators)) {
                // Decryption needs the IV saved with the ciphertext at encryption time, plus the
                // same key alias.
                val cipher = cryptographyManager.getInitializedCipherForDecryption(
                    "key_mivaro_bio_key_store",
                    ciphertextWrapper.initializationVector
                )
                biometricPrompt = BiometricPromptUtils.createBiometricPrompt(
                    activity,
                    { result ->
                        result.cryptoObject?.cipher?.apply {
                            val plainText =
                                cryptographyManager.decryptData(ciphertextWrapper.ciphertext, this)
                            // Runs only when the result carries a cipher.
                            checkSuccessCallback(plainText)
                        }
                    },
                    { errCode -> checkFailCallback(errCode) }
                )

                val promptInfo = BiometricPromptUtils.createPromptInfo(biometricConfig)
                biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
            } else
                checkFailCallback(-404)
        } else
            checkFailCallback(-401)
    }


    /**
     * disable biometric and delete user value
     * @param context Context
     * @param key User key for clear user value
     */
    fun disableBiometric(
        context: Context,
        key: String
    ) {
        // Passes null in place of a wrapper for the same file and key that checkBiometric reads.
        cryptographyManager.persistCiphertextWrapperToSharedPrefs(
            null,
            context.applicationContext,
            "mivaro_biometric_prefs",
            Context.MODE_PRIVATE,
            key
        )
    }


    /**
     * Is support biometric function
     * @param context Context
     * @return True is support biometric function
     */
    fun isSupportBiometric(
        context: Context,
        authenticators: Int = BiometricManager.Authenticators.BIOMETRIC_STRONG
    ): Boolean {
        val biometricManager: BiometricManager = BiometricManager.from(context)
        // Any status other than BIOMETRIC_SUCCESS, such as no hardware or nothing enrolled, gives
        // false.
        return biometricManager.canAuthenticate(authenticators) == BiometricManager.BIOMETRIC_SUCCESS
    }


    /**
     * Open the system biometric settings
     * @param activity LifecycleOwner
     * @param code Request code for activity and fragment callback
     */
    fun openBiometricSetting(
        activity: AppCompatActivity,
        code: Int
    ) {
        val intent: Intent
        // ACTION_BIOMETRIC_ENROLL exists from API 30. Older versions open the main Settings screen
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = Intent(
                Settings.ACTION_BIOMETRIC_ENROLL
            )
            // Always asks for strong biometrics, whatever authenticators the other calls used.
            intent.putExtra(
                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                BiometricManager.Authenticators.BIOMETRIC_STRONG
            )
            activity.startActivityForResult(
                intent,
                code
            )
        } else {
            intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.component = ComponentName(
                "com.android.settings",
                "com.android.settings.Settings"
            )
            activity.startActivityForResult(
                intent,
                code
            )
        }
    }


    fun isEnableBiometric(
        context: Context,
        key: String
    ): Boolean {
        // Only checks that a value is saved for key; device support is not checked.
        return ciphertextWrapper(context, key) != null
    }

    private fun ciphertextWrapper(
        context: Context,
        key: String
    ): CiphertextWrapper? {
        return cryptographyManager.getCiphertextWrapperFromSharedPrefs(
            context, "mivaro_biometric_prefs", Context.MODE_PRIVATE, key
        )
    }
}
