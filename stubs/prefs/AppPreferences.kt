// Stand-in for the ad library's preferences holder (renamed): its SharedPreferences, the app's "data"
// file. init(context) sets it up; the ad library's Application base (com.nlbn.ads.util.j_2) calls it.
package prefs

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    @JvmStatic
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("data", Context.MODE_PRIVATE)
    }
}
