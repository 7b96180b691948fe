/*
 * Handles clicks on settings items; the action code fixed at construction picks what happens. 0
 * goes back, 1 opens the language screen, 2 shows the rating dialog wired to RatingDialogListener,
 * 3 opens a share chooser, and any other code opens the privacy policy page in a viewer. Each
 * instance serves exactly one action, so every clickable item needs its own listener with its own
 * code.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.WindowManager

import app.animation.ui.RatingDialog

import com.appsflyer.adrevenue.R
import com.calvetec.charging.animation.screen.superbattery.ui.language.LanguageActivity
import com.calvetec.charging.animation.screen.superbattery.ui.settings.SettingsActivity
import com.nlbn.ads.util.l_2

import kotlin.jvm.internal.Lambda

class SettingsItemClickListener(private val activity: SettingsActivity, private val action: Int) :
    Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                val languageIntent = Intent(activity, LanguageActivity::class.java)
                languageIntent.putExtra("from_splash", false)
                activity.startActivity(languageIntent)
            }
            2 ->{
                val dialog = RatingDialog(activity)
                dialog.callback = RatingDialogListener(activity,dialog)
                // show() can throw BadTokenException when the activity window is no longer valid;
                // the exception is only logged, so in that case the dialog simply does not appear.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                }
            }
            3 -> activity.apply {
                // Any exception while building or launching the share chooser is swallowed, so a
                // failed share leaves the screen unchanged with no message.
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(
                        Intent.EXTRA_SUBJECT, getString(R.string.app_name)
                    )
                    // The message is built as app name, recommendation sentence, blank line, store
                    // link, blank line, and is sent as EXTRA_TEXT while the app name alone is the
                    // subject.
                    var shareMessage = getString(R.string.app_name)
                    shareMessage += "Let me recommend you this application"
                    shareMessage += "\n\n"
                    shareMessage += "https://play.google.com/store/apps/details?id=com.calvetec.charging.animation.screen.superbattery"
                    shareMessage += "\n\n"
                    l_2.h().f(SettingsActivity::class.java)
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(shareIntent, "choose one"))
                } catch (e: Exception) {
                    // ignored
                }
            }
            else -> {
                val privacyIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://policy-site.example/policy")
                )
                l_2.h().f(SettingsActivity::class.java)
                activity.startActivity(privacyIntent)
            }
        }
    }
}
