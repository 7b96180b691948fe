// Stand-in for the ad library's banner holder (obfuscated build; not identified). Nothing in the app
// reaches it and its one caller (CallbackAdapter's paid-event role) does not tell what it does: this
// is only the smallest type that lets that line compile — the banner's context and its ad view's unit id.
package banner

import android.content.Context

class BannerAd(@JvmField val context: Context, @JvmField val adView: AdView) {
    class AdView(@JvmField val adUnitId: String)
}
