/*
 * Handles two buttons of the language screen: action 0 confirms the choice, any other action just
 * finishes the activity. Confirming takes the first selected item in the adapter's list, applies
 * its code as the locale of the activity's configuration, saves the code, then leaves for the
 * intro or main screen.
 */
package app.language

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import android.widget.Toast
import com.calvetec.charging.animation.screen.superbattery.R
import com.calvetec.charging.animation.screen.superbattery.ui.MainActivity
import com.calvetec.charging.animation.screen.superbattery.ui.intro.IntroActivity
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.nlbn.ads.util.l_2
import java.util.Locale

class LanguageConfirmClickListener(
    @JvmField val activity: LanguageActivity,
    @JvmField val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.action) {
            0 -> {
                val languageAdapter = activity.languageAdapter
                var languageModel: LanguageModel? = null
                val iterator = languageAdapter.differ.currentList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as LanguageModel
                    if (item.selected) {
                        languageModel = item
                        break
                    }
                }
                // No selection: show a toast and stay on the screen.
                if (languageModel == null) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.text_please_select_language),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val configuration: Configuration = activity.resources.configuration
                val languageCode = languageModel.code
                // An empty code falls back to the device default, so "fr" gives Locale("fr") while
                // "" gives Locale.getDefault().
                var locale: Locale =
                    if (languageCode.isEmpty()) Locale.getDefault() else Locale(languageCode)
                configuration.setLocale(locale)
                configuration.setLayoutDirection(locale)
                activity.createConfigurationContext(configuration)
                // The code is always stored here, even when empty, while the MY_PRE copy below is
                // written only for a non-empty code.
                activity.preferenceHelper.putString("pref_current_language", languageCode)
                if (languageCode != "") {
                    activity.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).edit()
                        .putString("KEY_LANGUAGE", languageCode).apply()
                }

                // Coming from the splash screen, the intro starts in a fresh task that replaces
                // the current one; otherwise l_2.i().n() picks the intro or the main screen, and
                // finishAffinity closes this activity and those below it in the task.
                if (activity.fromSplash) {
                    val intent: Intent = IntroActivity.newIntent(activity)
                    activity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
                } else {
                    if (l_2.i().n()) {
                        val intent2: Intent = Intent(activity, IntroActivity::class.java)
                        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent2)
                        activity.finishAffinity()
                    } else {
                        val intent = Intent(activity, MainActivity::class.java)
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    }
                }
            }

            else -> {
                // Any action other than 0 closes the screen without saving anything.
                activity.finish()
            }
        }
    }
}
