/*
 * Shows the user's currently bound phone or email, as chosen by the type extra. It offers two
 * actions, and both forward this activity's own intent to another screen. initData copies the
 * phone, area code, email and type from the intent, and initView fills the labels from them.
 * observeViewModels wires up the change row and the unbind button.
 */
package com.mivaro.smartlife.ui.activity.setphone

import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.text.TextUtils
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityManagePhoneBinding
import com.mivaro.smartlife.ui.activity.setemail.BindOrChangeEmailActivity
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

class ManagePhoneActivity : BaseActivity<ActivityManagePhoneBinding>() {

    companion object {
        //电话号码
        const val EXTRA_PHONE = "param_phone"
        //电话区号
        const val EXTRA_PHONE_CODE = "param_phone_code"

        //邮箱
        const val EXTRA_EMAIL = "param_email"

        //类型
        const val EXTRA_TYPE = "param_type"

        /**
         * This is a value of EXTRA_TYPE; TYPE_PHONE, or a missing extra, shows the phone text and
         * opens the phone change screen, and any other value is treated as email.
         */
        const val TYPE_PHONE = "type_phone"

        /**
         * Set on the forwarded intent when a change screen is opened.
         */
        const val TYPE_CHANGE = "type_change"

        const val TYPE_EMAIL = "type_email"
    }

    /**
     * These default to empty strings, so the labels and the unbind check still work when an extra
     * is missing.
     */
    private var phone = ""
    private var email = ""
    private var phoneCode = ""
    private var type = TYPE_PHONE

    override fun observeViewModels() {
        (binding.llChangePhone).setOnShakeProofClickListener {
            if (type == TYPE_PHONE) {
                // Reuses the incoming intent, so its extras are carried along and overwritten by
                // the ones put here; any other type opens the email screen in its change mode.
                intent.setClass(baseContext, BindOrChagePhoneActivity::class.java)
            } else {
                intent.setClass(baseContext, BindOrChangeEmailActivity::class.java).putExtra("isChange", true)
            }
            // Put after setClass, so the change screen gets the phone, the email and TYPE_CHANGE,
            // which replaces any type passed to this screen.
            intent.putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_TYPE, TYPE_CHANGE)
            startActivity(intent)
        }
        (binding.btnBind).setOnShakeProofClickListener {
            when {
                // Unbinding is refused with a toast while the email is empty; otherwise the same
                // intent is sent to the unbind screen with the phone, area code and email.
                TextUtils.isEmpty(email) -> {
                    ToastUtils.show(getString(R.string.not_allow_unbind_phone))
                    return@setOnShakeProofClickListener
                }
                else -> {
                    intent.setClass(baseContext, UnBindPhoneActivity::class.java)
                    intent.putExtra(EXTRA_PHONE, phone).putExtra(EXTRA_PHONE_CODE, phoneCode)
                        .putExtra(EXTRA_EMAIL, email)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Relies on initData having already read phone, email and type; the button text is the same
     * for both types.
     */
    override fun initView() {
        if (type == TYPE_PHONE) {
            binding.tvCurrent.text = getString(R.string.current_phone, phone)
            binding.llChangePhone.setTitle(getString(R.string.change_phone))

        } else {
            binding.tvCurrent.text = getString(R.string.current_email, email)
            binding.llChangePhone.setTitle(getString(R.string.change_email))
        }
        binding.btnBind.text = getString(R.string.unbind)
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }

        })
    }

    override fun initData() {
        // Missing extras fall back to empty strings and to the phone type.
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        phoneCode = intent.getStringExtra(EXTRA_PHONE_CODE) ?: ""
        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        type = intent.getStringExtra(EXTRA_TYPE) ?: TYPE_PHONE
    }
}
