// Stand-in for an ad-mediation class (obfuscated name; not identified). Nothing in the app reaches it
// and its one caller (CallbackAdapter's paid-event role) only reads its field d (the banner.BannerAd it
// serves): this is only the smallest type that lets that line compile.
package com.google.ads.mediation

class e_2(@JvmField var d: Any? = null)
