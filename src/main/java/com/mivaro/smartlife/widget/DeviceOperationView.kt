/*
 * Shows a device action tile whose background, icon, label text and text color follow two flags:
 * working and online. The constructor reads every look from styled attributes, with a drawable or
 * color fallback for each one. It then inflates and binds the layout and draws the first state.
 * Each public setter changes one flag and redraws through updateUi, so the tile always reflects
 * the current pair of flags. When working is true, it wins over online.
 */
package com.mivaro.smartlife.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.R
import com.mivaro.smartlife.databinding.ViewDeviceOperationBinding

class DeviceOperationView:
    ConstraintLayout {
    /**
     * The resource and color fields are filled once in the constructor and never change
     * afterwards. Only the two flags and their setters drive later redraws.
     */
    private var onlineIconRes = 0
    private var workingIconRes = 0
    private var offlineIconRes = 0
    private var idleBackgroundRes = 0
    private var workingBackgroundRes = 0
    private var onlineTextColor = 0
    private var offlineTextColor = 0
    private var workingTextColor = 0
    /**
     * text is shown in both idle looks (online and offline), and workingText is shown only while
     * working. Each is empty when its attribute is missing.
     */
    private var text = ""
    private var workingText = ""
    private var working = false
    private var online = false
    /**
     * binding is assigned before updateUi is first called. updateUi needs it, so the binding must
     * come before any redraw.
     */
    private val binding: ViewDeviceOperationBinding

    constructor(context: Context) : this(context, null) {}
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Each attribute is read by its position in the styleable array. When an attribute is
        // absent, the default given beside it is used.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DeviceOperationView)
        onlineIconRes = typedArray.getResourceId(
            2,
            R.drawable.ic_device_clean
        )
        workingIconRes = typedArray.getResourceId(
            4,
            R.drawable.ic_device_clean
        )
        offlineIconRes = typedArray.getResourceId(
            3,
            R.drawable.ic_device_clean_offline
        )
        idleBackgroundRes = typedArray.getResourceId(
            0,
            R.drawable.common_shape_white_r20
        )
        workingBackgroundRes = typedArray.getResourceId(
            1,
            R.drawable.common_shape_blue_r20
        )
        // The defaults are online true and working false, so a tile declared without these
        // attributes starts in the online idle look.
        online = typedArray.getBoolean(5, true)
        working =
            typedArray.getBoolean(11, false)
        text = typedArray.getString(6) ?: ""
        workingText =
            typedArray.getString(10) ?: ""
        onlineTextColor = typedArray.getColor(
            7,
            ContextCompat.getColor(context, R.color.colorBlack)
        )
        offlineTextColor = typedArray.getColor(
            8,
            ContextCompat.getColor(context, R.color.colorBlack)
        )
        workingTextColor = typedArray.getColor(
            9,
            ContextCompat.getColor(context, R.color.colorWhite)
        )
        // Recycling must come after the last read from typedArray, because the array cannot be
        // used once recycled.
        typedArray.recycle()
        // With this view as root, inflate attaches the layout's views under this ConstraintLayout.
        // bind then finds the child views from the returned view.
        val view = inflate(context, R.layout.view_device_operation, this)
        binding = ViewDeviceOperationBinding.bind(view)
        updateUi()
    }

    /**
     * Working: working=true, online=false gives the working background, working icon, workingText
     * and working color. Offline: working=false, online=false gives the idle background, offline
     * icon, text and offline color.
     */
    private fun updateUi() {
        setBackgroundResource(if (working) workingBackgroundRes else idleBackgroundRes)
        if (working) {
            binding.ivDeviceMonitor.setImageResource(workingIconRes)
            binding.tvDeviceMonitor.text = workingText
            binding.tvDeviceMonitor.setTextColor(workingTextColor)
        } else {
            if (!online) {
                binding.ivDeviceMonitor.setImageResource(offlineIconRes)
                binding.tvDeviceMonitor.text = text
                binding.tvDeviceMonitor.setTextColor(offlineTextColor)
            } else {
                binding.ivDeviceMonitor.setImageResource(onlineIconRes)
                binding.tvDeviceMonitor.text = text
                binding.tvDeviceMonitor.setTextColor(onlineTextColor)
            }
        }
    }

    /**
     * Clickability follows only the online flag. An offline tile ignores taps even while working,
     * and the working flag never changes it.
     */
    fun setDeviceOnLine(isOnline: Boolean) {
        isClickable = isOnline
        online = isOnline
        updateUi()
    }

    fun setDeviceWorking(working: Boolean) {
        // The online flag is kept, so after working ends the view shows the online or offline
        // look it had before.
        this.working = working
        updateUi()
    }
}
