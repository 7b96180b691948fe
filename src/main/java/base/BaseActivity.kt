package base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * The one activity base: inflates the screen's binding, shows it and runs [initView].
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
    }
}
