/*
 * Passes errCode and errMsg to MivaroException, and adds four mutable nullable string fields that
 * stay null until a caller sets them.
 */
package android.mivaro.module.exception

import android.dreame.module.exception.MivaroException

class MivaroAuthException(val errCode:Int,val errMsg:String?):MivaroException(errCode,errMsg) {
    var uuid: String? = null
    var oauthSource:String? = null
    var maximum:String? = null
    var remains:String? = null
}
