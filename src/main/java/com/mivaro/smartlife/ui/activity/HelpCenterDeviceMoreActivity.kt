/*
 * Shows a paged list of products with pull-to-refresh and load-more, and opens a product's FAQ
 * screen when an item is tapped. The listeners and the productPage observer share the page
 * counter. Each listener sets page before it requests, and the observer reads that same counter to
 * decide whether a result replaces the list (page 0) or is appended. initData requests page 0 at
 * start.
 */
package com.mivaro.smartlife.ui.activity

import android.content.Intent
import android.dreame.module.util.DisplayUtils
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.DeviceTokenProvider
import androidx.activity.viewModels
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityHelperCenterDeviceMoreBinding
import com.mivaro.smartlife.ui.adapter.HelpCenterProductAdapter
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.viewmodel.HelpCenterViewModel
import com.mivaro.smartlife.widget.CommonTitleView
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class HelpCenterDeviceMoreActivity : BaseActivity<ActivityHelperCenterDeviceMoreBinding>() {
    private val viewModel: HelpCenterViewModel by viewModels()
    /**
     * The page number is zero-based. Refresh resets it, load-more increments it, and a failed
     * load-more decrements it.
     */
    private var page = 0
    private val productAdapter by lazy {
        HelpCenterProductAdapter()
    }

    override fun initViews() {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = productAdapter
        recyclerView.addItemDecoration(
            HelpCenterActivity.SpaceDecoration(
                DisplayUtils.dp2px(15)
            )
        )
        binding.titleView.setTitle(getString(R.string.help_AfterSale_more_device))
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The language value, held under the name token, is passed along with the
                // account's tenant_id. The last argument is null.
                val token = DeviceTokenProvider.getLanguage(baseContext)
                // The page is incremented before the request so the observer sees page > 0 and
                // appends. For example, after page 0 has loaded, a load-more requests page 1.
                page++
                viewModel.loadProducts(token, page, AccountManager.account.tenant_id, null)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The page is reset before the request so that the reply replaces the list rather
                // than being appended.
                page = 0
                val token = DeviceTokenProvider.getLanguage(baseContext)
                viewModel.loadProducts(token, page, AccountManager.account.tenant_id, null)
            }

        })
        // The tapped item is looked up by its position in the adapter and passed on as the
        // "key_product" extra.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            val productListContent = productAdapter.getItem(position)
            startActivity(Intent(this, DeviceFaqDetailActivity::class.java).apply {
                putExtra("key_product", productListContent)
            })
        }


    }

    override fun bindListeners() {
        viewModel.productPage.observe(this) {
            if (it.isSuccess() && it.data != null) {
                val list = it.data!!.content
                // The same page check picks which indicator to stop, either refresh or load-more.
                if (page == 0) {
                    binding.refreshLayout.finishRefresh()
                    productAdapter.setList(list)
                } else {
                    binding.refreshLayout.finishLoadMore()
                    // After this, a page of 10 items keeps load-more enabled, while a page of 7
                    // disables it.
                    productAdapter.addData(list)
                }
                // More pages may follow only when a full page of 10 came back
                binding.refreshLayout.setEnableLoadMore(list.size >= 10)
            } else {
                // Failures show a toast and finish the indicator; a failed load-more steps the
                // page back so it is requested again.
                ToastUtils.show(it.msg)
                if (page == 0) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                    // For example, if page 2 fails, page goes back to 1, and the next load-more
                    // requests page 2 again.
                    page--
                }
            }
        }
    }

    override fun initData() {
        val token = DeviceTokenProvider.getLanguage(this)
        // The first request uses page 0, so its result goes down the replace path in the observer.
        viewModel.loadProducts(token, page, AccountManager.account.tenant_id, null)
    }

}
