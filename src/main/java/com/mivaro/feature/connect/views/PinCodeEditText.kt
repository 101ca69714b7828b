/*
 * An AppCompatEditText that accepts digits only, by setting a number input type.
 */
package com.mivaro.feature.connect.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Entry of the device's PIN code (digits).
 */
class PinCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    /**
     * Runs after the XML attributes are applied, so it overrides any inputType set there.
     */
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}
