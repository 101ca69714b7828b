/*
 * Lets the user link and unlink third-party sign-in accounts, shown as one switch row per account.
 * The view model supplies the server's bound accounts, which buildBindList merges with the
 * platform rows offered for linking before handing them to the adapter. Toggling an unlinked row
 * starts an external login, and the token comes back through onAuthSuccess or onAuthError to drive
 * a bind request. Toggling a linked row asks for confirmation and then sends an unbind request.
 * The shared fields currentItem, selectedPosition, the pending auth values and coverBinding carry
 * one operation across these callbacks, so they must be set before the login or request starts.
 */
package com.mivaro.smartlife.ui2.login.thirdparty

import android.dreame.module.bean.SocialBindBean
import android.dreame.module.event.AccountChangedEvent
import android.dreame.module.util.LogUtils
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.mivaro.module.res.BottomConfirmDialog
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityManageThirdPartyBinding
import com.mivaro.smartlife.util.AccountStateUtils
import com.mivaro.smartlife.ui2.login.AuthErrorCode
import com.mivaro.smartlife.ui2.login.BaseThirdPartyLoginActivity
import com.mivaro.smartlife.ui2.login.thirdparty.adapter.ManageThirdPartyAdapter
import com.mivaro.smartlife.ui2.login.thirdparty.adapter.ThirdPartyItem
import com.mivaro.smartlife.viewmodel.SocialBindsViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ManageThirdPartyActivity :
    BaseThirdPartyLoginActivity<ActivityManageThirdPartyBinding>() {

    private val adapter by lazy { ManageThirdPartyAdapter() }
    private val viewModel: SocialBindsViewModel by viewModels()

    /**
     * Index of the row the user last toggled, or -1 before any toggle; every notifyItemChanged
     * call on it is guarded by that check or follows a toggle.
     */
    private var selectedPosition = -1
    private var currentItem: ThirdPartyItem? = null

    /**
     * Type and token from the last successful auth, kept so the double-bind dialog can resend the
     * same bind with the cover mode.
     */
    private var pendingAuthType: String? = null
    private var pendingAccountId: String? = null
    /**
     * When true, the next WeChat token is bound with "cover"; it is cleared on every new toggle,
     * after each auth result and on auth error, so it lasts for one login only.
     */
    private var coverBinding = false
    /**
     * Set when a bind login starts or returns no token, and cleared once a token arrives; onResume
     * uses it to redraw the pending row.
     */
    private var needsRefresh = false

    override fun initViews() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(baseContext)
        binding.recyclerView.adapter = adapter
    }

    override fun setupListeners() {
        binding.srlRefresh.setOnRefreshListener { viewModel.fetchSocialBinds() }

        adapter.setOnCheckedChangeListener(object : ManageThirdPartyAdapter.OnCheckedChangeListener {
            override fun onCheckedChanged(position: Int, userAction: Boolean) {
                // A fresh toggle starts a normal bind, so any cover request left from an earlier
                // dialog is dropped here.
                coverBinding = false
                val item = adapter.getItem(position)
                currentItem = item
                selectedPosition = position
                if (!item.status) {
                    // 绑定
                    needsRefresh = true
                    when (item.source) {
                        "WECHAT_OPEN" -> loginWithWeChat()
                        "FACEBOOK_APP" -> {
                            // Facebook and Google show the loader before the login; WeChat shows
                            // it only in onAuthSuccess, once a token exists.
                            showLoading()
                            loginWithFacebook()
                        }
                        "GOOGLE_APP" -> {
                            showLoading()
                            loginWithGoogle()
                        }
                        else -> LogUtils.error("ManageThirdParty", "bind source: ${item.source}  ${item.status} ${item.id}")
                    }
                } else {
                    // 解绑
                    BottomConfirmDialog(this@ManageThirdPartyActivity).show(
                        getString(R.string.Toast_3rdPartyBundle_Unbundle, item.name),
                        if (item.status) getString(R.string.dialog_determine) else getString(R.string.bind),
                        getString(R.string.cancel),
                        {
                            showLoading()
                            viewModel.unbindSocial(item.id, item.source)
                            it.dismiss()
                        }, {
                            // Cancel redraws the row from its status, which was not changed, so
                            // the row returns to its linked state.
                            adapter.notifyItemChanged(position)
                            it.dismiss()
                        })
                }
            }
        })
    }

    override fun observeData() {
        viewModel.socialBindsResult.observe(this) { result ->
            if (binding.srlRefresh.state == RefreshState.Refreshing) {
                binding.srlRefresh.finishRefresh()
            }
            val data = result.data
            if (result.isSuccess && data != null) {
                buildBindList(data)
            } else {
                ToastUtils.show(result.msg)
            }
        }

        viewModel.unbindResult.observe(this) { result ->
            if (result.code == 0) {
                // The status is flipped locally first, so redrawing the row shows the unlinked
                // state even before the refetch rebuilds the list.
                currentItem?.let { it.status = !it.status }
                // The coroutine waits 1200 ms off the main thread and then collects on the
                // lifecycle scope, so the refetch, event, redraw and toast run on the main thread
                // and are dropped if the screen is destroyed first.
                lifecycleScope.launch {
                    flow {
                        delay(1200)
                        emit(0)
                    }.flowOn(Dispatchers.IO)
                        .collect {
                            viewModel.fetchSocialBinds()
                            EventBus.getDefault().post(AccountChangedEvent())
                            adapter.notifyItemChanged(selectedPosition)
                            hideLoading()
                            ToastUtils.show(getString(R.string.unbind_success))
                        }
                }
            } else {
                hideLoading()
                // Both failure branches redraw the row from its unchanged status; they differ only
                // in the message shown.
                when (result.code) {
                    30512 -> {
                        adapter.notifyItemChanged(selectedPosition)
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_BundleSetting_UnbundleAll_Tip))
                    }
                    else -> {
                        adapter.notifyItemChanged(selectedPosition)
                        ToastUtils.show(getString(R.string.unbind_failed))
                    }
                }
            }
        }

        viewModel.bindResult.observe(this) { result ->
            when (result.code) {
                0 -> {
                    // Same path as a successful unbind: flip locally, wait 1200 ms, then refetch
                    // and tell listeners the account changed.
                    currentItem?.let { it.status = !it.status }
                    lifecycleScope.launch {
                        flow {
                            delay(1200)
                            emit(0)
                        }.flowOn(Dispatchers.IO)
                            .collect {
                                viewModel.fetchSocialBinds()
                                adapter.notifyItemChanged(selectedPosition)
                                hideLoading()
                                EventBus.getDefault().post(AccountChangedEvent())
                                ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultSuccess))
                            }
                    }
                }
                30513 -> {
                    hideLoading()
                    adapter.notifyItemChanged(selectedPosition)
                    // For this code the server message is passed as the second argument of the
                    // dialog text; if no row is selected, only the generic failure toast is shown.
                    currentItem?.let {
                        showDoubleBindDialog(it.name, result.msg)
                    } ?: ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
                }
                else -> {
                    hideLoading()
                    adapter.notifyItemChanged(selectedPosition)
                    ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_ResultFailed))
                }
            }
        }
    }

    /**
     * 刷新数据
     */
    override fun refreshData() {
        // Refetches the bound accounts; the result reaches buildBindList through the
        // socialBindsResult observer.
        viewModel.fetchSocialBinds()
    }

    override fun onResume() {
        super.onResume()
        Log.d("zhangsan", "onResume: ")
        // Redraws the selected row when a bind started here has produced no token yet, so the row
        // shows its stored status again.
        if (selectedPosition != -1 && needsRefresh) {
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    override fun onAuthSuccess(authType: String, p: String?) {
        // A null token counts as a failed login: the bind stays pending and the row is redrawn
        // from its unlinked status.
        if (p == null) {
            needsRefresh = true
            ToastUtils.show(getString(R.string.bind_failure))
            if (selectedPosition != -1) {
                adapter.notifyItemChanged(selectedPosition)
            }
        } else {
            needsRefresh = false
            when (authType) {
                "WECHAT_OPEN" -> {
                    showLoading()
                    // Only WeChat can bind in cover mode here, because the dialog re-runs the
                    // WeChat login; Facebook and Google resend the stored token from the dialog
                    // instead.
                    viewModel.bindSocial(p, authType, if (coverBinding) "cover" else null)
                }
                "FACEBOOK_APP" -> {
                    viewModel.bindSocial(p, authType, null)
                }
                "GOOGLE_APP" -> {
                    viewModel.bindSocial(p, authType, null)
                }
            }
            // The type and token are saved after the request is sent, so a double-bind reply can
            // still find them when the dialog opens.
            pendingAuthType = authType
            pendingAccountId = p
            coverBinding = false
        }
    }

    override fun onAuthError(authType: String, errorCode: AuthErrorCode, msg: String?) {
        hideLoading()
        // Any auth failure redraws the toggled row and clears the cover flag, so a later toggle
        // starts a normal bind.
        if (selectedPosition != -1) {
            adapter.notifyItemChanged(selectedPosition)
        }
        coverBinding = false
        when (authType) {
            "WECHAT_OPEN" -> {
                when (errorCode) {
                    AuthErrorCode.CODE_ERROR, AuthErrorCode.CODE_OTHER -> {
                        ToastUtils.show(getString(R.string.bind_failure))
                    }
                    AuthErrorCode.CODE_UNINSTALLED -> {
                        ToastUtils.show(getString(R.string.Toast_3rdPartyBundle_NoWeChat_Tip))
                    }
                    else -> {}
                }
            }
            "FACEBOOK_APP" -> {
                when (errorCode) {
                    // A Facebook cancel, or this code coming back as an error, shows nothing;
                    // every other Facebook code shows the bind failure toast.
                    AuthErrorCode.CODE_AUTH_SUCCESS,
                    AuthErrorCode.CODE_CANCEL,
                    -> {  }
                    AuthErrorCode.CODE_ERROR, AuthErrorCode.CODE_OTHER -> {
                        ToastUtils.show(getString(R.string.bind_failure))
                    }
                    else -> {
                        ToastUtils.show(getString(R.string.bind_failure))
                    }
                }
            }
            "GOOGLE_APP" -> {
                // Google errors always show the same toast, whatever the code.
                ToastUtils.show(getString(R.string.bind_failure))
            }
        }
    }

    private fun buildBindList(list: List<SocialBindBean>) {
        // Starts with unlinked rows for the platforms offered for linking; the condition picks
        // Google and Facebook, or WeChat, for these rows.
        val wellList = mutableListOf<ThirdPartyItem>()
        if (!AccountStateUtils.isChinaRegion() && "cn" == "gp") {
            wellList.add(
                ThirdPartyItem(
                    accountId = "3",
                    source = "GOOGLE_APP",
                    name = "Google"
                )
            )
            wellList.add(
                ThirdPartyItem(
                    accountId = "4",
                    source = "FACEBOOK_APP",
                    name = "Facebook"
                )
            )
        } else {
            wellList.add(
                ThirdPartyItem(
                    accountId = "2",
                    source = "WECHAT_OPEN",
                    name = getString(R.string.share_weixin)
                )
            )
        }
        val bindList = list.toMutableList()
        // Each offered row takes the ids of the first server entry whose source matches it,
        // ignoring case, and that entry is removed so it is not listed twice. For example, server
        // entries [WECHAT_OPEN, APPLE] in the WeChat branch give a linked WeChat row plus an
        // "Apple ID" row. An empty list gives one unlinked WeChat row.
        wellList.forEach {
            bindList.listIterator().run {
                while (hasNext()) {
                    val item = next()
                    if (item.source?.equals(it.source, true) == true) {
                        it.id = item.id
                        it.tenantId = item.tenantId
                        it.uid = item.uid
                        it.userId = item.userId
                        it.uuid = item.uuid
                        it.sourceKey = item.source.lowercase()
                        it.status = true
                        // The iterator's remove is used because the list is changed while it is
                        // walked; break then stops at the first match, so a second entry with the
                        // same source stays and is appended below.
                        remove()
                        break
                    }
                }
            }
        }
        // Server entries with no offered row are appended as linked rows, after the offered rows,
        // with a display name taken from their source.
        bindList.listIterator().run {
            while (hasNext()) {
                val item = next()
                val name = when (item.source) {
                    "FACEBOOK_APP" -> "Facebook"
                    "GOOGLE_APP" -> "Google"
                    "WECHAT_OPEN" -> getString(R.string.share_weixin)
                    "APPLE", "apple" -> "Apple ID"
                    else -> item.source ?: ""
                }
                wellList.add(
                    ThirdPartyItem(
                        accountId = item.id,
                        tenantId = item.tenantId,
                        uid = item.uid,
                        uuid = item.uuid,
                        userId = item.userId,
                        source = item.source,
                        name = name,
                        status = true
                    )
                )
            }
        }

        adapter.setList(wellList)
    }

    /**
     * Confirming rebinds with cover mode: WeChat sets coverBinding and logs in again for a new
     * token, while Facebook and Google resend the saved token. A null pendingAuthType makes
     * confirm only close the dialog.
     */
    private fun showDoubleBindDialog(source: String, tel: String) {
        BottomConfirmDialog(this).show(
            getString(R.string.Toast_3rdPartyBundle_DoubleBundle, source, tel, tel),
            getString(R.string.bind),
            getString(R.string.cancel),
            {
                pendingAuthType?.let {
                    when (it) {
                        "WECHAT_OPEN" -> {
                            coverBinding = true
                            loginWithWeChat()
                        }
                        "FACEBOOK_APP" -> {
                            showLoading()
                            viewModel.bindSocial(pendingAccountId!!, pendingAuthType!!, "cover")
                        }
                        "GOOGLE_APP" -> {
                            showLoading()
                            viewModel.bindSocial(pendingAccountId!!, pendingAuthType!!, "cover")
                        }
                    }
                }
                it.dismiss()
            },
            {
                // Cancel forgets the pending type, so a later confirm does nothing until a new
                // auth succeeds.
                pendingAuthType = null
                it.dismiss()
            })
    }
}
