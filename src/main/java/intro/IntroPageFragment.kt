/*
 * Builds one intro page wholly in code: a centred vertical column of the logo, a title and a body
 * text, the two texts chosen by page index from parallel string tables. The index travels in the
 * fragment's arguments, set by newInstance, so the right page comes back when the system recreates
 * the fragment.
 */
package intro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calvetec.charging.animation.screen.superbattery.R

/** One intro page: picture, title and text, built in code. */
class IntroPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws for a fragment made without newInstance; the clamp turns an
        // index like 7 into 3, so the tables are never overrun.
        val page = requireArguments().getInt(ARG_PAGE).coerceIn(0, PAGE_COUNT - 1)
        val context = requireContext()
        // Sizes are dp times density: at density 2.0 the 24 dp padding becomes 48 px and the logo
        // 320 px square.
        val density = resources.displayMetrics.density
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            val padding = (24 * density).toInt()
            setPadding(padding, padding, padding, padding)
            addView(ImageView(context).apply {
                setImageResource(R.drawable.ic_logo)
            }, LinearLayout.LayoutParams((160 * density).toInt(), (160 * density).toInt()))
            addView(TextView(context).apply {
                text = getString(TITLES[page])
                textSize = 22f
                gravity = Gravity.CENTER
                setPadding(0, padding, 0, 0)
            })
            addView(TextView(context).apply {
                text = getString(CONTENTS[page])
                textSize = 15f
                gravity = Gravity.CENTER
                setPadding(0, (8 * density).toInt(), 0, 0)
            })
        }
    }

    companion object {
        private const val ARG_PAGE = "page"
        /**
         * TITLES and CONTENTS must each hold PAGE_COUNT entries, in page order.
         */
        private val TITLES = intArrayOf(
            R.string.intro_title_1, R.string.intro_title_2, R.string.intro_title_3, R.string.intro_title_4,
        )
        private val CONTENTS = intArrayOf(
            R.string.intro_content_1, R.string.intro_content_2, R.string.intro_content_3, R.string.intro_content_4,
        )
        const val PAGE_COUNT = 4

        fun newInstance(page: Int) = IntroPageFragment().apply {
            arguments = Bundle().apply { putInt(ARG_PAGE, page) }
        }
    }
}
