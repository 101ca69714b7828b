/*
 * Lets the user search a list of FAQs. Entries passed in the intent seed the list, a server load
 * may replace it, and every edit, search-key press or search-button tap filters it again. The
 * shared faqList is both the adapter's first data and the base of each filter, so filterFaqs
 * always works on the full list, never on the last filtered result. initData must run before
 * initViews, because it builds the lateinit adapter that initViews attaches to the list view.
 */
package com.mivaro.smartlife.ui.activity

import android.dreame.module.bean.FaqBean.FaqsDTO
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.KeyboardUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.mivaro.smartlife.databinding.ActivityFaqDetailSearchBinding
import com.mivaro.smartlife.ui.adapter.DeviceFaqAdapter
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.viewmodel.HelpCenterViewModel

class DeviceFaqDetailSearchActivity : BaseActivity<ActivityFaqDetailSearchBinding>() {
    private val viewModel: HelpCenterViewModel by viewModels()
    private lateinit var deviceFaqAdapter: DeviceFaqAdapter
    private val faqList = arrayListOf<FaqsDTO>()
    private var groupCount = 0
    private var productIds: String? = null

    override fun initViews() {
        val listView = binding.deviceListView
        listView.setAdapter(deviceFaqAdapter)
        binding.searchBinding.ivBack.setOnShakeProofClickListener {
            finish()
        }
    }

    override fun bindListeners() {
        // A successful result replaces the contents of faqList in place, so later filters see the
        // loaded FAQs. A failed result leaves the intent data on screen.
        viewModel.faqs.observe(this) {
            if (it.isSuccess()) {
                faqList.clear()
                faqList.addAll(it.data)
                deviceFaqAdapter.setData(faqList)
            }
        }
        binding.searchBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(this, binding.deviceListView)
                filterFaqs(binding.searchBinding.etSearch.text)
                // Returning true consumes the search action; any other IME action falls through to
                // the default handling.
                true
            } else {
                false
            }
        }
        binding.searchBinding.tvSearch.setOnShakeProofClickListener {
            KeyboardUtils.hideSoftInput(this, binding.deviceListView)
            filterFaqs(binding.searchBinding.etSearch.text)
        }
        // Filtering runs on every edit, so clearing the box brings back the full list.
        binding.searchBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                filterFaqs(s)
            }

        })
    }

    /**
     * A null text shows the unfiltered list and expands nothing. An empty text also matches every
     * FAQ, because contains("") is true, so every group gets expanded. For " pump", the title test
     * uses "pump", but a body item must contain " pump" with the space.
     */
    private fun filterFaqs(text: Editable?) {
        // A FAQ matches when its title contains the trimmed keyword or any body item contains the keyword
        val filteredList = if (text == null) {
            faqList
        } else {
            faqList.filter {
                it.title.contains(text.trim()) || it.bodyItems.any { item ->
                    item.content.contains(text)
                }
            }
        }
        // The keyword is set before the data, so the adapter already has it when it receives the
        // new list.
        deviceFaqAdapter.setKeyword(text)
        deviceFaqAdapter.setData(filteredList)

        if (text != null) {
            // Expand every matching group so the highlighted answers are visible
            filteredList.forEachIndexed { index, _ ->
                binding.deviceListView.apply {
                    // Each index is a position in the filtered list the adapter now shows, so
                    // index i is group i in the view.
                    if (!isGroupExpanded(index)) {
                        expandGroup(index)
                    }
                }
            }
        }
    }

    override fun initData() {
        intent.getParcelableArrayListExtra<FaqsDTO>("data")?.let {
            faqList.addAll(it)
        }
        // productIds is read only when the "type" extra equals "device"; otherwise it stays null.
        productIds = intent.getStringExtra("type")?.let {
            if ("device" == it) {
                intent.getStringExtra("productIds")
            } else null
        }
        deviceFaqAdapter = DeviceFaqAdapter(this, faqList)
        // FAQs are fetched only when there are no product ids. For example, type "device" with
        // productIds "12" skips the load and keeps the intent list.
        if (productIds.isNullOrEmpty()) {
            viewModel.loadFaqs(DeviceTokenProvider.getLanguage(this), "")
        }
    }

}
