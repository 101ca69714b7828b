/*
 * Decides whether a scanned string is accepted. Four flags in this singleton, set together by
 * enableFilter, steer every later call. With filtering off, filterString accepts anything.
 * Otherwise the part before the first "?" must end with app.mivaro.tech or, if isFilterMi is set,
 * home.mi.com. Unless the matching web flag is on, a non-blank model= or p= value is also
 * required. Any exception while checking counts as a rejection.
 */
package com.mivaro.tools.step.qrcodecore.ui.cameraX.utils

import android.util.Log

object ScanResultFilterString {
    private var isFilterEnable = true
    private var isFilterMi = false
    private var isFilterWebEnable = false
    private var isFilterMiWebEnable = false
    private fun parseQrCodeResult(resultSb: StringBuffer): Boolean {
        if (resultSb.isBlank()) {
            return false
        }
        // A string without "?" has no query, so it is rejected.
        val questionMarkIndex = resultSb.indexOf("?")
        if (questionMarkIndex == -1) {
            return false
        }
        val baseUrl = resultSb.substring(0, questionMarkIndex)
        return if (baseUrl.endsWith("app.mivaro.tech") || baseUrl.endsWith("app.mivaro.tech/")) {
            // Web mode accepts any app.mivaro.tech query URL without needing a model parameter.
            if (isFilterWebEnable) {
                return true
            } else {
                var modelIndex = resultSb.indexOf("model=")
                if (modelIndex != -1) {
                    // Skips the six characters of "model=" so that the index points at the value.
                    modelIndex = modelIndex + 6
                    // The value runs to the next "&", or to the end of the string when there is
                    // none, so the example above yields "A1" and is accepted.
                    val modelEndIndex = resultSb.indexOf("&", modelIndex)
                    var model = ""
                    model = if (modelEndIndex == -1) {
                        resultSb.substring(modelIndex)
                    } else {
                        resultSb.substring(modelIndex, modelEndIndex)
                    }
                    return !model.isBlank()
                }
            }
            return false
        } else {
            // Hosts other than app.mivaro.tech are rejected outright unless isFilterMi is set.
            if (isFilterMi.not()) {
                return false
            }

            if (baseUrl.endsWith("home.mi.com") || baseUrl.endsWith("home.mi.com/")) {
                // In web mode any home.mi.com query URL passes without a p value.
                if (isFilterMiWebEnable) {
                    return true
                } else {
                    var modelIndex = resultSb.indexOf("p=")
                    if (modelIndex != -1) {
                        // skip past "p=" to the start of the model value
                        modelIndex = modelIndex + 2
                        val modelEndIndex = resultSb.indexOf("&", modelIndex)
                        var model = ""
                        model = if (modelEndIndex == -1) {
                            resultSb.substring(modelIndex)
                        } else {
                            resultSb.substring(modelIndex, modelEndIndex)
                        }
                        // A present but empty p, as in "p=&x=1", is rejected.
                        return !model.isBlank()
                    }
                }
                return false

            }
            return false
        }
    }

    /**
     * Every parameter has a default, so calling with no arguments restores the initial state:
     * filtering on, only app.mivaro.tech, model required.
     */
    fun enableFilter(
        isFilterEnable: Boolean = true,
        isFilterMi: Boolean = false,
        isFilterWebEnable: Boolean = false,
        isFilterMiWebEnable: Boolean = false

    ) {
        this.isFilterEnable = isFilterEnable
        this.isFilterMi = isFilterMi
        this.isFilterWebEnable = isFilterWebEnable
        this.isFilterMiWebEnable = isFilterMiWebEnable
    }

    /**
     * Each flag is logged before checking. A parse exception returns false rather than reaching
     * the caller.
     */
    fun filterString(resultSb: StringBuffer): Boolean {
        try {
            Log.d(ScanResultFilterString::class.java.simpleName, "filterString isFilterEnable:$isFilterEnable ,isFilterMi:$isFilterMi ,isFilterWebEnable:$isFilterWebEnable ,isFilterMiWebEnable:$isFilterMiWebEnable")
            if (isFilterEnable.not()) {
                return true
            }
            return parseQrCodeResult(resultSb)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Same decision for a String, which is wrapped in a StringBuffer. This overload only logs when
     * filtering is disabled.
     */
    fun filterString(result: String): Boolean {
        try {
            if (isFilterEnable.not()) {
                Log.e("qrdev", "filterString: isFilterEnable:" + isFilterEnable + " ")
                return true
            }
            return parseQrCodeResult(StringBuffer(result))
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
