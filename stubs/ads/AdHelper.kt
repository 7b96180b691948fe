// Stand-in for the ad SDK's interstitial callback base. The stand-in ad manager (com.nlbn.ads.util.l_2)
// never shows an interstitial: it calls onNextAction() at once, as the real SDK does when no ad is loaded.
package ads

abstract class AdHelper {
    /** Runs when the app may go on: the ad was skipped, failed or closed. */
    open fun onNextAction() {}

    /** Runs when a shown interstitial is closed (never, with the stand-in manager). */
    open fun onAdClosed() {}
}
