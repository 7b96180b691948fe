/*
 * Every screen subclasses it with its binding type; the locale is applied in attachBaseContext
 * before any resources load, then onCreate builds the binding and calls initView.
 */
package base

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.util.Locale

/**
 * The one activity base: shows the screen in the stored language, inflates the screen's binding,
 * shows it and runs [initView].
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    /** Set by a screen that wants its native ad loaded again on the next resume. */
    var reloadAdOnResume = false

    /** True until the screen's first onResume has handled it. */
    var isFirstResume = true

    abstract fun inflateBinding(layoutInflater: LayoutInflater): VB

    /** Screen setup, run once the binding is the content view. */
    open fun initView() {}

    /** The language chosen on the language screen (MY_PRE/KEY_LANGUAGE); the device's when none. */
    override fun attachBaseContext(newBase: Context) {
        // null means no language was chosen, and the context is left untouched.
        val language = newBase.getSharedPreferences("MY_PRE", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", null)
        if (language == null) {
            super.attachBaseContext(newBase)
            return
        }
        val locale = Locale(language)
        val configuration = Configuration(newBase.resources.configuration)
        configuration.setLocale(locale)
        // The layout direction follows the locale too, so a right-to-left language such as "ar"
        // mirrors the screen.
        configuration.setLayoutDirection(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: binding must exist before setContentView and before initView reads it;
        // reading it earlier throws because it is lateinit.
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
