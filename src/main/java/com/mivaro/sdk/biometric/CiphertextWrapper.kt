/*
 * Holds encrypted bytes together with the IV needed to set up decryption.
 */
package com.mivaro.sdk.biometric

data class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray)
