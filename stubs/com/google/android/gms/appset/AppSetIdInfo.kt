// Stand-in for Play services' AppSetIdInfo (the app set id and its scope). No Play services run here,
// so only a caller that has one makes it.
package com.google.android.gms.appset

class AppSetIdInfo(val id: String, val scope: Int)
