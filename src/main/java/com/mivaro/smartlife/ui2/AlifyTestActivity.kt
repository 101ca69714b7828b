/*
 * Test screen for the Alify account flow, with buttons to log out, to log off, to log in with a
 * code and a region typed into two text fields, or to query a uid's region through the backend
 * service. Every action writes only a short success or failure text, or the raw response, into a
 * single result view, and the title's back icon closes the screen.
 */
package com.mivaro.smartlife.ui2

import android.dreame.module.data.network.service.DreameService
import android.dreame.module.util.alify.AliAuthHelper
import android.dreame.module.view.CommonTitleView

import androidx.lifecycle.lifecycleScope

import com.mivaro.sdk.alify.AliFySdk
import com.mivaro.sdk.alify.callback.IAliLogoutCallback
import com.mivaro.smartlife.databinding.ActivityAlifyTestBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

class AlifyTestActivity : BaseActivity<ActivityAlifyTestBinding>() {

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        binding.btnLogout.setOnClickListener {
            // Logout and logoff both report through IAliLogoutCallback, and the error code and
            // message are ignored, so every failure shows the same text.
            AliFySdk.getInstance().logout(object:IAliLogoutCallback{
                override fun onLogoutSuccess() {
                    binding.tvResult.text = "Logout success"
                }
                override fun onLogoutFailed(code: Int, msg: String?) {
                    binding.tvResult.text = "Logout failed"
                }
            })
        }
        binding.btnLogin.setOnClickListener {
            lifecycleScope.launch {
                // runCatching turns any exception thrown by authLogin into the failure branch, and
                // the coroutine belongs to lifecycleScope, so it is cancelled when the activity is
                // destroyed.
                runCatching {
                    // Field text is passed on unchecked, so empty inputs reach authLogin as empty
                    // strings.
                    val code = binding.etCode.text.toString()
                    val region = binding.etCountry.text.toString()
                    AliAuthHelper.authLogin(code,region)
                }.onSuccess {
                    binding.tvResult.text = "Login success"
                }.onFailure {
                    binding.tvResult.text = "Login failed"
                }
            }
        }

        binding.btnLogoff.setOnClickListener {
            AliFySdk.getInstance().logoff(object:IAliLogoutCallback{
                override fun onLogoutSuccess() {
                    binding.tvResult.text = "Logoff success"
                }
                override fun onLogoutFailed(code: Int, msg: String?) {
                    binding.tvResult.text = "Logoff failed"
                }
            })
        }
        binding.btnCheck.setOnClickListener {
            findUidAliRegion()
        }
    }

    private fun findUidAliRegion(){
        lifecycleScope.launch {
            runCatching {
                val param = JsonObject().apply {
                    // The request body is a JSON object with a single uid property, whose value
                    // comes from the etCountry field.
                    addProperty("uid", binding.etCountry.text.toString())
                }
                DreameService.findUidAliRegion(param)
            }.onSuccess { regionList ->
                binding.tvResult.text = regionList.body().toString()
            }.onFailure {
                binding.tvResult.text = "Check Failed"
            }
        }
    }
    override fun initData() {

    }

    override fun initListener() {

    }

}
