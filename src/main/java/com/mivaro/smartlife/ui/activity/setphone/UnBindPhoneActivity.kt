/*
 * Runs the flow that unbinds the user's current phone number by SMS code. The code is sent to the
 * number passed in the intent, and the returned code key is stored. Once the user confirms in a
 * bottom dialog, that key and the typed code are verified, and only after verification succeeds is
 * the unbind request sent. Each request's outcome arrives through a MineViewModel LiveData
 * observed in observeViewModel, which maps result codes to toasts. A loading indicator shown
 * before a request is hidden by whichever observer ends that step. A local LiveData drives the
 * resend button's countdown text.
 */
package com.mivaro.smartlife.ui.activity.setphone

import android.content.Intent
import android.dreame.module.bean.SMSCodeBean
import android.dreame.module.dto.SMSDTO
import android.dreame.module.dto.UnbindPhoneDTO
import android.dreame.module.dto.VerifyUnbindSmsCodeDTO
import android.dreame.module.event.MessageEvent
import android.dreame.module.click.ViewClickUtils
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.KeyboardUtils
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityUnbindPhoneBinding
import com.mivaro.smartlife.ui.activity.AccountSettingActivity
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.viewmodel.MineViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class UnBindPhoneActivity : BaseActivity<ActivityUnbindPhoneBinding>() {
    companion object {
        const val STATE_IDLE = 0
        const val STATE_SENDING = 1
        const val STATE_SENT = 2
    }

    /**
     * Set only by startCountdown after a successful send, so it stays null until a code has
     * actually been sent. It gates the bind button's look and both click checks, and is the key
     * passed to verify and unbind.
     */
    private var smsCodeKey: String? = null
    private var confirmDialog: BottomConfirmDialog? = null
    /**
     * Holds the running countdown subscription; each successful send replaces it with a new one.
     */
    private var countdownDisposable: Disposable? = null
    /**
     * currentPhone, email and phoneCode come from readIntentExtras and default to "" when an extra
     * is absent; initViews and sendSmsCode read them, so the extras must be read first.
     */
    private var currentPhone = ""
    private var email = ""
    private var phoneCode = ""

    private val mViewModel: MineViewModel by viewModels()

    /**
     * -1 means no countdown is running and the button shows its normal send label; any other value
     * is the seconds still shown.
     */
    private val countdownLiveData: MutableLiveData<Int> = MutableLiveData<Int>(-1)

    /**
     * Wires four observers: the countdown label, the send result, the verify result that chains
     * into the unbind request, and the final unbind result.
     */
    override fun observeViewModel() {
        //倒计时
        countdownLiveData.observe(this) { second ->
            if (second != -1) {
                binding.promptCode.getRightButton()
                    .setText(getString(R.string.already_send, second))
            } else {
                binding.promptCode.getRightButton().text = getString(R.string.send_sms_code)
            }
        }

        // Every send outcome hides the loading shown in sendSmsCode; only code 0 stores a key and
        // starts the countdown, and any other code just shows a toast.
        mViewModel.smsCodeResult.observe(this) {
            hideLoading()
            when (it.code) {
                0 -> {
                    // On success the response data is cast to SMSCodeBean, whose codeKey and
                    // interval feed startCountdown.
                    ToastUtils.show(getString(R.string.send_success))
                    //开始倒计时
                    startCountdown((it.data as SMSCodeBean))
                    binding.promptCode.onCodeSent()
                }
                11003 -> {
                    ToastUtils.show(getString(R.string.send_sms_too_frequent))
                }
                11004 -> {
                    ToastUtils.show(getString(R.string.send_sms_too_much))
                }
                //邮箱不存在
                30404 -> {
                    ToastUtils.show(getString(R.string.unbind_email_not_exist))
                }
                //用户不存在
                30410 -> {
                    ToastUtils.show(getString(R.string.user_not_exist))
                }
                //手机号已存在
                30910 -> {
                    ToastUtils.show(getString(R.string.phone_has_register))
                }
                //不允许解绑手机号
                30915 -> {
                    ToastUtils.show(getString(R.string.not_allow_unbind_phone))
                }

                //不能与原手机号一致
                30912 -> {
                    ToastUtils.show(getString(R.string.can_not_change_original_phone))
                }
                else -> ToastUtils.show(getString(R.string.send_sms_code_error))
            }
        }

        // The loading from the confirm dialog is kept on success because the unbind request
        // follows at once, and unbindResult hides it; each failure branch hides it here.
        mViewModel.verifyResult.observe(this) {
            when (it.code) {
                0 -> {
                    // Unbinding sends only the code key; the server is expected to know it was
                    // just verified, and code 11005 in unbindResult covers the case where it was
                    // not.
                    mViewModel.unbindPhone(UnbindPhoneDTO(smsCodeKey.orEmpty()))
                }
                //验证码无效或已过期
                11000 -> {
                    ToastUtils.show(getString(R.string.sms_code_invalid_expired))
                    hideLoading()
                }
                //验证码无效
                11001 -> {
                    ToastUtils.show(getString(R.string.sms_code_invalid))
                    hideLoading()
                }
                else -> {
                    ToastUtils.show(it.msg)
                    hideLoading()
                }
            }
        }

        // Final step: on success it broadcasts a MessageEvent on the default EventBus, opens
        // AccountSettingActivity and finishes this screen.
        mViewModel.unbindResult.observe(this) {
            hideLoading()
            when (it.code) {
                0 -> {
                    ToastUtils.show(getString(R.string.unbind_success))
                    EventBus.getDefault().post(MessageEvent<Any>(277))
                    startActivity(Intent(baseContext, AccountSettingActivity::class.java))
                    finish()
                }
                //验证码未验证
                11005 -> {
                    ToastUtils.show(getString(R.string.sms_code_not_verify))
                }
                //手机号不存在
                30404 -> {
                    ToastUtils.show(getString(R.string.unbind_phone_not_exist))
                }
                //用户不存在
                30410 -> {
                    ToastUtils.show(getString(R.string.user_not_exist))
                }
                //不允许解绑手机号
                30915 -> {
                    ToastUtils.show(getString(R.string.not_allow_unbind_phone))
                }
                else ->
                    ToastUtils.show(it.msg)
            }
        }
    }

    override fun readIntentExtras() {
        currentPhone = intent.getStringExtra("param_phone") ?: ""
        phoneCode = intent.getStringExtra("param_phone_code") ?: ""
        email = intent.getStringExtra("param_email") ?: ""
    }

    override fun initViews() {
        binding.tvCurrent.text = getString(R.string.current_phone, currentPhone)
        // The input shows the bound number in a faded colour.
        binding.etContent.setText(currentPhone)
        //国码
        binding.tvCountryCode.text = getString(R.string.phone_code, phoneCode)
        binding.etContent.setTextColor(ContextCompat.getColor(this, R.color.common_color_black_30))
        // Starts with the disabled look; the second text watcher switches between the enabled and
        // disabled shapes as input changes.
        binding.btnBind.setBackgroundResource(R.drawable.btn_gray_disable_bg)
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })

        binding.promptCode.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Marks the field as in error when it is emptied and clears the error as soon as
            // anything is typed.
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: return
                if (str.isEmpty()) {
                    binding.promptCode.setError("")
                } else {
                    binding.promptCode.clearError()
                }
            }
        })

        ViewClickUtils.setOnClickListener(binding.promptCode.getRightButton()) {
            sendSmsCode()
        }

        ViewClickUtils.setOnClickListener(binding.btnBind) {
            // Blank input and a missing key are both refused before the keyboard is hidden and
            // validation runs. An empty key that is not null passes this point but is stopped by
            // validateAndConfirm.
            val smsCode = binding.promptCode.getText().toString()
            if (smsCode.isBlank()) {
                binding.promptCode.setError("")
                return@setOnClickListener
            }

            if (smsCodeKey == null) {
                ToastUtils.show(getString(R.string.get_sms_code))
                binding.promptCode.setError("")
                return@setOnClickListener
            }

            if (!binding.promptCode.getEditText().text.isNullOrEmpty()) {
                KeyboardUtils.hideSoftInput(this)
                validateAndConfirm()
            }else{
                binding.promptCode.setError("")
            }
        }

        //监听验证码输入
        binding.promptCode.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The button looks enabled only when the code field and the stored key are both
            // non-blank. Clicks are still handled when it looks disabled, so the click handler
            // repeats these checks.
            override fun afterTextChanged(s: Editable?) {
                val isEnable =
                    !s.isNullOrBlank() && !smsCodeKey.isNullOrBlank()

                binding.btnBind.setBackgroundResource(
                    if (isEnable)
                        R.drawable.common_shape_btn_enable_r22
                    else
                        R.drawable.common_shape_btn_disable_r22
                )
            }

        })
    }

    //发送验证码
    private fun sendSmsCode() {
        // Clears any empty-code error left from an earlier tap on bind.
        binding.promptCode.clearError()
        showLoading()
        // The code goes to the bound phone with its area code; the loading shown here is dismissed
        // by the smsCodeResult observer on every outcome.
        mViewModel.sendSms(SMSDTO(currentPhone, phoneCode.toIntOrNull() ?: 0, DeviceTokenProvider.getLanguage(this)))
    }

    //确定
    private fun showConfirmDialog(smsCode: String) {
        // Dismisses a dialog that is still showing so that only one confirm dialog is on screen at
        // a time.
        if (confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog?.let {
                it.dismiss()
            }
            confirmDialog = null
        }

        confirmDialog = BottomConfirmDialog(this)
        if (confirmDialog != null) {
            confirmDialog?.let {
                (it.show(
                    getString(R.string.dialog_delete_current_phone),
                    getString(R.string.confirm_unbind),
                    getString(R.string.cancel),
                    {
                        // Confirming closes the dialog and starts verification. smsCodeKey was
                        // checked as non-empty in validateAndConfirm, so orEmpty only satisfies
                        // the nullable type.
                        it.dismiss()
                        showLoading()
                        mViewModel.verifyUnbindSmsCode(
                            VerifyUnbindSmsCodeDTO(
                                smsCodeKey.orEmpty(),
                                smsCode
                            )
                        )
                    },
                    {
                        it.dismiss()
                    }
                ))
            }
        }
    }

    //开始验证码倒计时
    private fun startCountdown(smsCodeRes: SMSCodeBean) {
        // Stores the key from this send, replacing any key from an earlier send.
        smsCodeKey = smsCodeRes.codeKey
        // Emits interval, interval-1 … 0, one per second starting at once. For interval 60 that is
        // 61 values, 60 down to 0, shown as 59 down to -1 after the subtraction in onNext.
        countdownDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .take(smsCodeRes.interval + 1)
            .map { l -> smsCodeRes.interval - l }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shows 60 as soon as the stream is subscribed, whatever the server's interval,
                // until the first tick replaces it.
                countdownLiveData.value = 60
            }.subscribe({
                // Subtracting 1 makes the last tick, 0, arrive as -1, which the observer turns
                // back into the send label.
                countdownLiveData.value = it.toInt() - 1
            }, {

            }, {
                // On completion -1 is set again, so the label is reset even if the last tick's
                // value changes.
                countdownLiveData.value = -1
            })
    }

    /**
     * Called from the bind button after its own checks, and it repeats them before opening the
     * dialog: empty code marks the field, and a missing or empty key asks the user to get a code
     * first.
     */
    private fun validateAndConfirm() {
        val smsCode = binding.promptCode.getText().toString()
        if (TextUtils.isEmpty(smsCode)) {
            binding.promptCode.setError("")
            return
        }

        if (smsCodeKey.isNullOrEmpty()) {
            ToastUtils.show(getString(R.string.get_sms_code))
            return
        }

        binding.promptCode.clearError()
        showConfirmDialog(smsCode)
    }
}
