/*
 * Spins the refresh icon on a device-control home-screen widget once per accepted tap. The public
 * start call filters out repeat taps per widget id and builds RemoteViews for the widget's layout.
 * After 300 ms on the main thread it pushes a zero-angle frame, then launches a coroutine that
 * steps the icon from 0 toward 360 degrees over 400 ms. When the run ends, the coroutine resets
 * the icon to 0, clears the per-widget state and calls the end callback. That state lives in
 * concurrent maps keyed by widget id, and the cancel call removes it, including the last tap time.
 */
package com.mivaro.module.widget.service.utils

import android.appwidget.AppWidgetManager
import android.content.Context
import android.dreame.module.util.LogUtil
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import com.mivaro.smartlife.widget.R
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 小部件动画帮助类
 * 
 * 负责处理设备控制小部件的刷新动画效果
 */
object WidgetAnimationHelper {
    private const val TAG = "WidgetAnimationHelper"
    // 动画参数
    private const val ANIMATION_DURATION = 400L // 动画持续时间
    /**
     * Used only as the pause in milliseconds between loop iterations in executeAnimation.
     */
    private const val FRAME_RATE = 16L // 控制动画帧率 (约60fps)
    private const val MIN_ROTATION_DIFF = 5.0f // 最小旋转角度差，避免过度渲染
    private const val WIDGET_UPDATE_RETRY_DELAY = 200L
    /**
     * Time between an accepted tap and the zero-angle frame plus animation start.
     */
    private const val PRE_UPDATE_DELAY = 300L
    
    // 存储小部件动画状态
    private val animatingWidgets = ConcurrentHashMap<Int, Boolean>()
    // 点击防抖动间隔
    private const val CLICK_DEBOUNCE_TIME = 800L // 设置为800ms
    // 存储上次点击时间
    private val lastClickTimeMap = ConcurrentHashMap<Int, Long>()
    // 存储上次旋转角度，避免过度渲染
    private val lastRotationMap = ConcurrentHashMap<Int, Float>()
    // 协程作用域
    private val animationScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    // 存储预更新状态
    private val preUpdateMap = ConcurrentHashMap<Int, Boolean>()
    
    /**
     * 清理动画相关资源
     */
    private fun cleanupAnimation(widgetId: Int) {
        // lastClickTimeMap is left alone here, so the tap debounce still applies after an
        // animation ends.
        animatingWidgets.remove(widgetId)
        lastRotationMap.remove(widgetId)
        preUpdateMap.remove(widgetId)
    }
    
    /**
     * 执行实际的widget更新
     */
    private fun doUpdateWidgetRotation(appWidgetManager: AppWidgetManager, widgetId: Int, views: RemoteViews, rotation: Float) {
        // Errors are logged rather than thrown, so one failed frame does not stop the animation
        // loop.
        try {
            // 设置旋转角度
            views.setFloat(R.id.iv_refresh, "setRotation", rotation)
            // 更新widget
            appWidgetManager.partiallyUpdateAppWidget(widgetId, views)
            // 通知widget数据变化
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.iv_refresh)
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error in doUpdateWidgetRotation: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 确保widget已经初始化完成
     */
    private suspend fun ensureWidgetReady(context: Context, widgetId: Int, views: RemoteViews) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // A widget counts as ready once the manager returns provider info for its id. If it is not
        // ready, the helper waits 200 ms, sends a full update and checks again. The exception it
        // then throws reaches executeAnimation's catch, which cleans up and still calls
        // onAnimationEnd.
        if (!isWidgetReady(appWidgetManager, widgetId)) {
            LogUtil.i(TAG, "Widget not ready, waiting for initialization...")
            
            // 重新加载widget
            delay(WIDGET_UPDATE_RETRY_DELAY)
            appWidgetManager.updateAppWidget(widgetId, views)
            
            if (!isWidgetReady(appWidgetManager, widgetId)) {
                LogUtil.e(TAG, "Failed to initialize widget $widgetId")
                throw IllegalStateException("Widget not ready after initialization attempt")
            }
        }
    }

    /**
     * 执行动画
     */
    private fun executeAnimation(
        context: Context,
        appWidgetManager: AppWidgetManager,
        widgetId: Int,
        views: RemoteViews,
        onAnimationEnd: () -> Unit
    ) {
        LogUtil.i(TAG, "Animation start for widget $widgetId")
        
        // Captured before the launch, so elapsed time includes any wait in ensureWidgetReady and
        // shortens the visible spin.
        val startTime = System.currentTimeMillis()
        
        animationScope.launch {
            try {
                // 确保widget已经初始化
                ensureWidgetReady(context, widgetId, views)
                
                while (isActive) {
                    val elapsed = System.currentTimeMillis() - startTime
                    // Ending on 0 rather than 360 leaves the icon's rotation property reset for
                    // the next run.
                    if (elapsed >= ANIMATION_DURATION) {
                        // 确保最终状态正确
                        updateWidgetRotation(appWidgetManager, widgetId, views, 0f)
                        cleanupAnimation(widgetId)
                        onAnimationEnd()
                        LogUtil.i(TAG, "Animation completed for widget $widgetId")
                        break
                    }
                    // For example, elapsed 100 ms gives progress 0.25 and a rotation of 90
                    // degrees.
                    val progress = elapsed.toFloat() / ANIMATION_DURATION
                    val currentRotation = progress * ROTATION_END
                    
                    // 只有当角度变化超过最小阈值时才更新
                    val lastRotation = lastRotationMap[widgetId] ?: 0f
                    // A frame is only pushed when the angle has moved at least 5 degrees since the
                    // last pushed frame. Every pushed frame sends a widget update, so
                    // this caps the number of updates across the 400 ms run.
                    if (abs(currentRotation - lastRotation) >= MIN_ROTATION_DIFF) {
                        updateWidgetRotation(appWidgetManager, widgetId, views, currentRotation)
                        lastRotationMap[widgetId] = currentRotation
                    }

                    // delay suspends without blocking, so the main thread stays free between
                    // frames.
                    delay(FRAME_RATE)
                }
            } catch (e: Exception) {
                LogUtil.e(TAG, "Animation error for widget $widgetId: ${e.message}")
                e.printStackTrace()
                cleanupAnimation(widgetId)
                onAnimationEnd()
            }
        }
    }

    /**
     * 根据widget类型获取布局ID
     */
    private fun getLayoutIdForWidgetType(widgetType: Int): Int {
        return when {
            // Any unrecognised type falls back to the small layout.
            widgetType == AppWidgetEnum.WIDGET_SMALL_LIGHT.code -> R.layout.widget_device_small_light
            widgetType == AppWidgetEnum.WIDGET_MIDDLE_LIGHT.code -> R.layout.widget_device_medium_light
            widgetType == AppWidgetEnum.WIDGET_LARGE_LIGHT.code -> R.layout.widget_device_large_light
            else -> R.layout.widget_device_small_light
        }
    }

    /**
     * 检查widget是否已经初始化完成
     */
    private fun isWidgetReady(appWidgetManager: AppWidgetManager, widgetId: Int): Boolean {
        return try {
            // Any exception from the manager is treated as not ready.
            appWidgetManager.getAppWidgetInfo(widgetId) != null
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error checking widget status: ${e.message}")
            false
        }
    }

    /**
     * 更新widget旋转效果
     */
    private fun updateWidgetRotation(appWidgetManager: AppWidgetManager, widgetId: Int, views: RemoteViews, rotation: Float) {
        try {
            // Calls from a non-main thread are posted to the main looper. Calls from the animation
            // coroutine already run on Main and take the direct branch.
            if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                android.os.Handler(android.os.Looper.getMainLooper()).post {
                    doUpdateWidgetRotation(appWidgetManager, widgetId, views, rotation)
                }
            } else {
                doUpdateWidgetRotation(appWidgetManager, widgetId, views, rotation)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "Error updating widget rotation: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * Entry point for a refresh tap. onAnimationEnd is not called when the tap is debounced or an
     * animation is already running. Otherwise it is called once, on completion or on error.
     */
    fun startRefreshAnimation(context: Context, widgetId: Int, widgetType: Int, onAnimationEnd: () -> Unit) {
        // 检查点击间隔，防止频繁点击
        val currentTime = System.currentTimeMillis()
        val lastClickTime = lastClickTimeMap[widgetId] ?: 0L
        // The first tap compares against 0 and passes. With a last tap at 1000 ms, a tap at 1500
        // ms gives 500 < 800 and is ignored.
        if (currentTime - lastClickTime < CLICK_DEBOUNCE_TIME) {
            LogUtil.i(TAG, "Click debounced for widget $widgetId")
            return
        }
        if (animatingWidgets[widgetId] == true) {
            LogUtil.i(TAG, "Animation already in progress for widget $widgetId")
            return
        }

        // 记录点击时间和动画状态
        lastClickTimeMap[widgetId] = currentTime
        animatingWidgets[widgetId] = true
        // Resetting to 0 means the first pushed frame needs at least 5 degrees of movement.
        lastRotationMap[widgetId] = 0f
        // 标记需要预更新
        preUpdateMap[widgetId] = true

        val appWidgetManager = AppWidgetManager.getInstance(context)
        val widgetLayoutId = getLayoutIdForWidgetType(widgetType)
        // The pre-update frame and every animation frame reuse this one instance.
        val views = RemoteViews(context.packageName, widgetLayoutId)

        // 预更新widget，确保在点击时就显示正确的初始状态
        if (preUpdateMap[widgetId] == true) {
            preUpdateMap[widgetId] = false
            
            // 延迟一小段时间后开始动画，确保预更新已完成
            Handler(Looper.getMainLooper()).postDelayed({
                try {
                    // 预更新
                    updateWidgetRotation(appWidgetManager, widgetId, views, 0f)
                    LogUtil.i(TAG, "Pre-update widget for $widgetId")
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Error in pre-update: ${e.message}")
                }

                // 开始实际动画
                executeAnimation(context, appWidgetManager, widgetId, views, onAnimationEnd)
            }, PRE_UPDATE_DELAY)
        } else {
            executeAnimation(context, appWidgetManager, widgetId, views, onAnimationEnd)
        }

    }

    // 旋转角度相关常量
    private const val ROTATION_END = 360f

    // 取消动画
    fun cancelAnimation(widgetId: Int) {
        // The tap time is removed too, so the next tap on this widget is not debounced.
        cleanupAnimation(widgetId)
        lastClickTimeMap.remove(widgetId)
    }
}
