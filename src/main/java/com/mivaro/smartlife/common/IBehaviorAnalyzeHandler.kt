/*
 * Declares lifecycle callbacks for app, page, method and line start and end events, each given the
 * current Activity and an argument map. Every method has an empty default body, so an implementer
 * overrides only the events it needs and the others do nothing.
 */
package com.mivaro.smartlife.common

import android.app.Activity

/**
 * The argument map has non-null values, so callers must leave out absent entries rather than pass
 * null.
 */
interface IBehaviorAnalyzeHandler {
    /**
     * APP_START
     */
    fun onAppStart(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * APP_END
     */
    fun onAppEnd(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * PAGE_START
     */
    fun onPageStart(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * PAGE_END
     */
    fun onPageEnd(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * METHOD_START
     */
    fun onMethodStart(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * METHOD_END
     */
    fun onMethodEnd(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * LINE_START
     */
    fun onLineStart(activity: Activity, args: Map<String, Any>) {

    }

    /**
     * LINE_END
     */
    fun onLineEnd(activity: Activity, args: Map<String, Any>) {

    }
}
