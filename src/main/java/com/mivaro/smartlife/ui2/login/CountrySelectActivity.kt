/*
 * Shows the countries read from the bundled country.json, marks the current one, filters them as
 * the search text changes and returns the tapped one. initView relies on currentCountry and
 * showCountryCode, which parseIntentExtras sets from the extras. The full list stays in countries,
 * while the adapter holds either that list or a filtered copy, so a tap resolves against the rows
 * on screen.
 */
package com.mivaro.smartlife.ui2.login

import android.app.Activity
import android.content.Intent
import android.dreame.module.bean.CountryBean
import android.dreame.module.event.MessageEvent
import android.dreame.module.manager.AreaManager
import android.dreame.module.manager.DeviceTokenProvider
import android.dreame.module.util.FileUtils
import android.dreame.module.util.GsonUtils
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ActivityCountrySelectBinding
import com.mivaro.smartlife.ui2.base.BaseActivity
import com.mivaro.smartlife.widget.CommonTitleView
import org.greenrobot.eventbus.EventBus

/**
 * Country picker. In: "currentCountry" (marked), "showCountryCode" (show the dialling code),
 * "refresh" (make the choice the app's country). Out: RESULT_OK with the choice under "country".
 */
class CountrySelectActivity : BaseActivity<ActivityCountrySelectBinding>() {

    private var currentCountry: CountryBean? = null
    private var showCountryCode = false
    private var refresh = false
    private val countries = mutableListOf<CountryBean>()

    private val adapter = object : BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_country) {
        override fun convert(holder: BaseViewHolder, item: CountryBean) {
            // A Chinese UI shows the name field and any other language the en field. With
            // showCountryCode, a code of 44 gives "Name +44". The selected row is bold and keeps
            // its arrow.
            val name = if ("zh" == DeviceTokenProvider.getLanguage(context)) item.name else item.en
            holder.getView<TextView>(R.id.tv_country_name).apply {
                visibility = View.VISIBLE
                text = if (showCountryCode) "$name +${item.code}" else name
                paint.isFakeBoldText = item.isSelected
            }
            // The letter header is always hidden, and the divider is hidden only on the last row
            // of the current list.
            holder.setGone(R.id.tv_character, true)
            holder.setGone(R.id.iv_arrow, !item.isSelected)
            holder.setGone(R.id.divider, holder.layoutPosition == data.size - 1)
        }
    }

    override fun parseIntentExtras() {
        // From API 33 the typed getParcelableExtra is used; older releases use the untyped form.
        currentCountry = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("currentCountry", CountryBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("currentCountry")
        }
        showCountryCode = intent.getBooleanExtra("showCountryCode", false)
        refresh = intent.getBooleanExtra("refresh", false)
    }

    override fun initView() {
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.OnButtonClickListener {
            override fun onBackClick() {
                finish()
            }
        })
        binding.countryList.layoutManager = LinearLayoutManager(this)
        binding.countryList.adapter = adapter
        // position indexes adapter.data, which is the filtered list while a search is active, not
        // countries.
        adapter.setOnItemClickListener { _, _, position -> select(adapter.data[position]) }
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                filter(s?.toString().orEmpty())
            }
        })
        val list: List<CountryBean> = GsonUtils.parseLists(
            FileUtils.readFile(this, "country.json"), CountryBean::class.java
        )
        // Without a currentCountry extra the app's current country is marked. Matching ignores
        // case, so cn and CN both match.
        val marked = currentCountry?.countryCode ?: AreaManager.getCountryCode()
        list.forEach { it.isSelected = it.countryCode.equals(marked, ignoreCase = true) }
        countries.addAll(list)
        adapter.setList(countries)
    }

    private fun filter(keyword: String) {
        val key = keyword.trim()
        // The keyword is trimmed, and an empty one shows the whole list. Names match without
        // regard to case and the dialling code as plain text, e.g. "  fra " finds France by its en
        // name and "86" finds code 86.
        adapter.setList(if (key.isEmpty()) countries else countries.filter {
            it.name?.contains(key, true) == true || it.en?.contains(key, true) == true
                    || it.code?.contains(key) == true
        })
    }

    private fun select(country: CountryBean) {
        // With refresh, the choice also becomes the app's country and a MessageEvent goes out on
        // the default EventBus, before the result is set.
        if (refresh) {
            AreaManager.setCountry(country)
            EventBus.getDefault().post(MessageEvent<Any>(272))
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("country", country))
        finish()
    }
}
