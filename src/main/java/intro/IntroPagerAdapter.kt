/*
 * Gives the intro ViewPager2 a fixed count of pages, each a fresh page fragment told its position.
 */
package intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.lifecycle.Lifecycle

/** The intro's pages, one [IntroPageFragment] each. */
class IntroPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = IntroPageFragment.PAGE_COUNT

    /**
     * FragmentStateAdapter expects a new fragment per call; it restores saved ones itself.
     */
    override fun createFragment(position: Int): Fragment = IntroPageFragment.newInstance(position)
}
