/*
 * A LinearLayout that inflates an edit field, a clear icon and a password checkbox. The
 * cit_password and cit_hint attributes are read once in init. A text-change listener shows the
 * clear icon only while the field has text. For password fields, showPassword switches the input
 * type between hidden and visible password and keeps the cursor at the end.
 */
package android.dreame.module.view.input

import android.content.Context
import android.dreame.module.R
import android.dreame.module.databinding.CommonLayoutInputTextFieldBinding
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged

/**
 * A text field with a clear button and, for passwords, a show/hide toggle.
 */
class CommonInputTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = CommonLayoutInputTextFieldBinding.inflate(LayoutInflater.from(context), this, true)

    var hint: CharSequence?
        get() = binding.etContent.hint
        set(value) {
            binding.etContent.hint = value
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonInputTextField)
        val password = a.getBoolean(R.styleable.CommonInputTextField_cit_password, false)
        // Assigning the hint goes through the property setter into the edit field.
        hint = a.getString(R.styleable.CommonInputTextField_cit_hint)
        a.recycle()
        binding.cbPassword.visibility = if (password) View.VISIBLE else View.GONE
        // A password field starts with its text hidden and the checkbox unchecked.
        if (password) showPassword(false)
        binding.cbPassword.setOnClickListener { showPassword(!binding.cbPassword.isChecked) }
        // The clear icon starts hidden until text arrives.
        binding.ivClear.visibility = View.GONE
        binding.ivClear.setOnClickListener { binding.etContent.setText("") }
        binding.etContent.doAfterTextChanged {
            binding.ivClear.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun showPassword(show: Boolean) {
        binding.cbPassword.isChecked = show
        // The whole input type is replaced: the text class plus the hidden or visible password
        // variation.
        binding.etContent.inputType = InputType.TYPE_CLASS_TEXT or
            if (show) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        // The cursor is moved back to the end after the type change.
        binding.etContent.setSelection(binding.etContent.length())
    }

    /**
     * Returns an empty string rather than null when there is no text.
     */
    fun getText(): String = binding.etContent.text?.toString() ?: ""

    fun setContent(content: String?) {
        binding.etContent.setText(content)
        binding.etContent.setSelection(binding.etContent.length())
    }

    fun addAfterTextChangedListener(listener: (Editable?) -> Unit) {
        // This adds a further listener; the one that toggles the clear icon stays in place.
        binding.etContent.doAfterTextChanged(listener)
    }
}
