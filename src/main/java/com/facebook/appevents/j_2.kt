package com.facebook.appevents

import com.google.gson.Gson

/** The app's JSON writer (kept under this obfuscated name). */
object j_2 {
    /** A list as Gson JSON, read back with Gson by the screen that receives it. */
    @JvmStatic
    fun c(list: List<*>): String = Gson().toJson(list)
}
