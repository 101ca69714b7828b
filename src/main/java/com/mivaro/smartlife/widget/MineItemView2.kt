/*
 * Builds a settings-style row with an icon, title, content text, right arrow, divider and four
 * sign-in provider icons. The init block reads the look from the MineItemView styled attributes,
 * then inflates and binds the layout. It applies icon, title color, visibility, title margin and
 * line limits once. The provider icons start hidden. updateVisibility later shows the chosen icons
 * and hides the content text when any icon is shown. setTitle and setContent replace the texts
 * after construction.
 */
package com.mivaro.smartlife.widget

import android.content.Context
import android.dreame.module.util.DisplayUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ViewAccountBindedBinding

/**
 * Both secondary constructors delegate to this primary one, so the init block runs whichever
 * constructor is used.
 */
class MineItemView2(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ViewAccountBindedBinding

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    init {
        //初始化属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemView)
        val iconId = typedArray.getResourceId(
            1,
            R.mipmap.ic_launcher
        )
        // title is null when the attribute is missing, and a TextView shows empty text for null.
        val title = typedArray.getString(8)
        val isShowRight = typedArray.getBoolean(4, true)
        val isShowIcon = typedArray.getBoolean(6, true)
        val isShowDivideLine = typedArray.getBoolean(5, true)
        val titleColor = typedArray.getColor(
            12,
            ContextCompat.getColor(context, R.color.common_color_black)
        )
        typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.common_color_black_35)
        )
        // getDimension returns pixels, and the fallback is 5 dp converted to pixels. The later
        // toInt truncates, so 13.5 px becomes a 13 px margin.
        val viewTitleMarginLeft = typedArray.getDimension(
            10,
            DisplayUtils.dp2px(5).toFloat()
        )
        // Content defaults to 1 line and at most 1 line. The title defaults to 1 line and at most
        // 2 lines.
        val linesContent = typedArray.getInt(2, 1)
        val maxLinesContent = typedArray.getInt(3, 1)
        val linesTitle = typedArray.getInt(9, 1)
        val maxLinesTitle = typedArray.getInt(11, 2)
        typedArray.recycle()

        //装载layout
        val view: View = inflate(context, R.layout.view_account_binded, this)
        binding = ViewAccountBindedBinding.bind(view)
        binding.ivTitle.setImageResource(iconId)
        val titleText: TextView = binding.tvTitle
        titleText.text = title
        titleText.setTextColor(titleColor)
        binding.ivRight.setVisibility(if (isShowRight) View.VISIBLE else View.GONE)
        binding.ivTitle.setVisibility(if (isShowIcon) View.VISIBLE else View.GONE)
        binding.viewDivider.setVisibility(if (isShowDivideLine) View.VISIBLE else View.GONE)
        // The cast throws ClassCastException if tvTitle's layout params are not ConstraintLayout
        // ones. Setting the params back is what applies the new margin to the layout.
        val layoutParams = binding.tvTitle.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.leftMargin = viewTitleMarginLeft.toInt()
        binding.tvTitle.layoutParams = layoutParams
        //隐藏第三方登陆图标
        binding.ivWechat.visibility = View.GONE
        binding.ivFacebook.visibility = View.GONE
        binding.ivGoogle.visibility = View.GONE
        binding.ivApple.setVisibility(View.GONE)

        /**
         * 设置显示行数和最大显示行
         */
        binding.tvContent.setLines(linesContent)
        binding.tvContent.setMaxLines(maxLinesContent)

        // The title follows the same order as the content, so its maxLines (default 2) overrides
        // the maximum that setLines set.
        binding.tvTitle.setLines(linesTitle)
        binding.tvTitle.setMaxLines(maxLinesTitle)
    }

    /**
     * showApple defaults to false, so a call with three arguments hides the Apple icon.
     */
    fun updateVisibility(
        showWechat: Boolean,
        showFacebook: Boolean,
        showGoogle: Boolean,
        showApple: Boolean = false
    ) {
        binding.ivWechat.setVisibility(if (showWechat) View.VISIBLE else View.GONE)
        binding.ivFacebook.setVisibility(if (showFacebook) View.VISIBLE else View.GONE)
        binding.ivGoogle.setVisibility(if (showGoogle) View.VISIBLE else View.GONE)
        binding.ivApple.setVisibility(if (showApple) View.VISIBLE else View.GONE)
        // The content text and provider icons are never shown together. For example, only Facebook
        // true shows that icon and hides the content, while all false shows the content alone.
        val display = showWechat || showFacebook || showGoogle || showApple
        binding.tvContent.setVisibility(if (display) View.GONE else View.VISIBLE)
    }

    fun setContent(content: String?) {
        // A null content shows empty text.
        binding.tvContent.text = content
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }
}
