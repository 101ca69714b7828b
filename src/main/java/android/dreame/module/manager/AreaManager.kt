package android.dreame.module.manager

import android.content.Context
import android.dreame.module.LocalApplication
import android.dreame.module.bean.CountryBean
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil

/**
 * The country the user chose the app to run in (the location setting). It is kept across starts;
 * until one is chosen it is the country of the device's locale from the bundled list
 * (assets/country.json), or the list's first entry when the locale's country is not in it.
 */
object AreaManager {

    private const val TAG = "AreaManager"
    private const val SP_NAME = "area_manager"
    private const val KEY_COUNTRY = "country"
    private const val COUNTRY_FILE_NAME = "country.json"

    /**
     * The chosen or default country. The default is never written to prefs, so it is worked out
     * again after each restart until setCountry runs.
     */
    private var cached: CountryBean? = null

    private fun prefs() =
        LocalApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** The chosen country (its ISO code, phone code and names). */
    @JvmStatic
    val currentCountry: CountryBean
        get() {
            cached?.let { return it }
            val saved = prefs().getString(KEY_COUNTRY, null)
                ?.let { GsonUtils.fromJson<CountryBean>(it, CountryBean::class.java) }
            return (saved ?: defaultCountry()).also { cached = it }
        }

    /** Keeps the country as the chosen one. */
    @JvmStatic
    fun setCountry(country: CountryBean) {
        // Writes prefs first, then the cache. apply writes in the background while the cache
        // answers at once.
        prefs().edit().putString(KEY_COUNTRY, GsonUtils.toJson(country)).apply()
        cached = country
    }

    /** The chosen country's ISO code, e.g. "CN". */
    @JvmStatic
    fun getCountryCode(): String = currentCountry.countryCode ?: ""

    /** The region the app's servers serve the chosen country from: its ISO code in lower case ("cn"). */
    @JvmStatic
    fun getRegion(): String = getCountryCode().lowercase()

    /**
     * A missing or unparsable list becomes empty. The country then falls back to the locale's own
     * code with an empty phone code: a "FR" device gets countryCode "FR", name "FR".
     */
    private fun defaultCountry(): CountryBean {
        val countries = try {
            LocalApplication.getInstance().assets.open(COUNTRY_FILE_NAME).bufferedReader()
                .use { GsonUtils.parseLists(it.readText(), CountryBean::class.java) }
        } catch (e: Exception) {
            LogUtil.e(TAG, "country list unreadable: ${e.message}")
            emptyList()
        }
        // The system locale, not the app's chosen language, picks the default.
        val localeCountry = DeviceTokenProvider.getSystemLocale().country
        // The match ignores case. A locale country that is not in the list takes the list's first
        // entry.
        return countries.firstOrNull { localeCountry.equals(it.countryCode, ignoreCase = true) }
            ?: countries.firstOrNull()
            ?: CountryBean().apply {
                countryCode = localeCountry
                code = ""
                name = localeCountry
                en = localeCountry
            }
    }
}
