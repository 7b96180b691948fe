// Stand-in for the dots indicator's attach helper under an obfuscated name: u(indicator, pager) attaches
// the indicator to the ViewPager2 (DotsIndicator's attachTo). kind is the obfuscated lambda's selector
// (the app uses 0).
package be

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

class c_2(val kind: Int) {
    fun u(indicator: BaseDotsIndicator, pager: ViewPager2) {
        indicator.attachTo(pager)
    }
}
