package com.mivaro.smartlife.ui2.login

import android.dreame.module.bean.CountryBean
import android.dreame.module.manager.AreaManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The base of the account forms' view models: the country or region of the account ([country])
 * and the country whose calling code goes before the phone number ([phoneCodeCountry]), both
 * starting at the app's current region ([AreaManager]).
 */
open class SelectCountryWrapperViewModel : ViewModel() {

    /**
     * These are kept apart because the calling-code country can change alone. PhoneLoginActivity's
     * picker changes only the calling-code country.
     */
    protected val countryLiveData = MutableLiveData(AreaManager.currentCountry)
    protected val countryCodeLiveData = MutableLiveData(AreaManager.currentCountry)

    val country: LiveData<CountryBean> get() = countryLiveData
    val phoneCodeCountry: LiveData<CountryBean> get() = countryCodeLiveData

    /** Both back to the app's current region (after the region picker may have changed it). */
    fun refreshCountry() {
        // This drops any choice made on the screen for either value.
        countryLiveData.value = AreaManager.currentCountry
        countryCodeLiveData.value = AreaManager.currentCountry
    }

    fun updateCountry(country: CountryBean) {
        countryLiveData.value = country
    }

    fun setCountry(country: CountryBean) = updateCountry(country)

    fun updatePhoneCodeCountry(country: CountryBean) {
        countryCodeLiveData.value = country
    }

    /** One choice for both, where the screen has a single picker. */
    fun selectCountry(country: CountryBean) {
        updateCountry(country)
        updatePhoneCodeCountry(country)
    }
}
