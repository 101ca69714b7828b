/*
 * Builds a failure page from the "step" extra: a title, one reason line, and a list of possible
 * causes taken from a string array. The list is a bare RecyclerView adapter over that array, with
 * no view-holder class of its own. The back icon and the retry button both just finish this
 * activity.
 */
package com.mivaro.smartlife.config

import android.dreame.module.view.CommonTitleView
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivaro.smartlife.R
import com.mivaro.smartlife.connect.databinding.ActivityStepFailInfoBinding
import com.mivaro.smartlife.connect.databinding.ItemStepFailInfoBinding
import com.mivaro.smartlife.ui2.base.BaseActivity

/**
 * Why pairing may have failed, for the step that failed ("step": 2 the data transfer, 3 the
 * pairing and check); retry goes back to the connect screen.
 */
class StepFailInfoActivity : BaseActivity<ActivityStepFailInfoBinding>() {

    override fun setupViews() {
        // When the extra is missing, the value defaults to 2. Any value other than 2 (for example
        // 3) selects the pairing texts for both the reason line and the cause list.
        val step = intent.getIntExtra("step", 2)
        binding.titleView.setTitle(getString(R.string.pair_failure))
        binding.titleView.setOnButtonClickListener(object : CommonTitleView.SimpleButtonClickListener() {
            override fun onLeftIconClick() {
                finish()
            }
        })
        binding.tvFailReason.setText(
            if (step == 2) R.string.send_data_to_device_failed else R.string.query_devices_state_failed
        )
        val reasons = resources.getStringArray(
            if (step == 2) R.array.step_fail_info_transform else R.array.step_fail_info_pair
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = ItemStepFailInfoBinding.inflate(layoutInflater, parent, false)
                // An anonymous holder keeps only the root view. onBindViewHolder rebinds the item
                // binding from itemView on every bind instead of storing it.
                return object : RecyclerView.ViewHolder(item.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                ItemStepFailInfoBinding.bind(holder.itemView).tvInfo.text = reasons[position]
            }

            // The count is fixed by the array loaded once in setupViews, so the list never changes
            // while the screen is open.
            override fun getItemCount(): Int = reasons.size
        }
        binding.btnRetry.setOnClickListener { finish() }
    }
}
