/*
 * Decides whether the user counts as being in France. It checks, in order, the default locale's
 * country, the SIM's country and the current network's country. It returns true at the first
 * case-insensitive "FR" match and false when none match.
 */
package com.huawei.partner360library.util

import android.content.Context
import android.telephony.TelephonyManager

import java.util.Locale

object CountryCheck {

    fun isUserInFrance(context: Context): Boolean {
        // Check locale country
        val locale = Locale.getDefault()
        val countryCode = locale.country

        if (countryCode.equals("FR", ignoreCase = true)) {
            return true
        }

        // Check SIM card location
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = tm.simCountryIso

        if (simCountryIso != null && simCountryIso.equals("FR", ignoreCase = true)) {
            return true
        }

        // Check network location
        val networkCountryIso = tm.networkCountryIso
        if (networkCountryIso != null && networkCountryIso.equals("FR", ignoreCase = true)) {
            return true
        }

        return false
    }
}
