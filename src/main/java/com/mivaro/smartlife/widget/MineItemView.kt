/*
 * A settings row that reads its icon, title, content, title colour and visible parts from the
 * MineItemView attributes. It then inflates view_account_binded into itself and applies those
 * values. The title and content can be changed later, and the whole row is the click target.
 */
package com.mivaro.smartlife.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ViewAccountBindedBinding

/**
 * A settings row: icon, title, content text and an arrow, read from the MineItemView attributes.
 */
class MineItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewAccountBindedBinding

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        // Without miv_b_icon the launcher icon is set, though it stays hidden unless
        // miv_g_showIcon is true, which defaults to false.
        val iconId = typedArray.getResourceId(R.styleable.MineItemView_miv_b_icon, R.mipmap.ic_launcher)
        val title = typedArray.getString(R.styleable.MineItemView_miv_i_title)
        val content = typedArray.getString(R.styleable.MineItemView_miv_h_content)
        // The arrow and the divider are shown unless the layout turns them off.
        val isShowRight = typedArray.getBoolean(R.styleable.MineItemView_miv_e_showRight, true)
        val isShowIcon = typedArray.getBoolean(R.styleable.MineItemView_miv_g_showIcon, false)
        val isShowDivideLine = typedArray.getBoolean(R.styleable.MineItemView_miv_f_showDivideLine, true)
        val titleColor = typedArray.getColor(
            R.styleable.MineItemView_miv_m_titleColor,
            ContextCompat.getColor(context, R.color.common_color_black)
        )
        typedArray.recycle()

        // inflate with this as parent attaches the layout to the row and returns the row itself,
        // which bind then searches for the child views.
        binding = ViewAccountBindedBinding.bind(inflate(context, R.layout.view_account_binded, this))
        binding.ivTitle.setImageResource(iconId)
        binding.ivTitle.visibility = if (isShowIcon) View.VISIBLE else View.GONE
        binding.tvTitle.text = title
        binding.tvTitle.setTextColor(titleColor)
        binding.tvContent.text = content
        binding.ivRight.visibility = if (isShowRight) View.VISIBLE else View.GONE
        binding.viewDivider.visibility = if (isShowDivideLine) View.VISIBLE else View.GONE
        // The shared layout also holds four sign-in provider icons, and this row always hides
        // them.
        binding.ivWechat.visibility = View.GONE
        binding.ivFacebook.visibility = View.GONE
        binding.ivGoogle.visibility = View.GONE
        binding.ivApple.visibility = View.GONE
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setContent(content: String?) {
        binding.tvContent.text = content
    }

    fun setClickListener(listener: () -> Unit) {
        // Wraps the Kotlin lambda so that callers need not take the clicked View.
        setOnClickListener { listener() }
    }
}
