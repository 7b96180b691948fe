/*
 * Groups several unrelated preference tasks in one class. The companion builds per-session
 * `SharedPreferences` names and can empty a preferences file. `a` registers encoders on a
 * configuration builder, and `b` and `d` turn a protobuf preference map into a read-only
 * preferences object and back. `refreshRulesFromServer` replaces the rules in `RulesRegistry` with
 * a JSON string taken from app settings.
 */
package app.preferences

import ads.AdSlots
import android.content.Context
import android.content.SharedPreferences
import java.io.FileInputStream
import java.io.IOException
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import org.json.JSONException
import org.json.JSONObject
import y9.*

class PreferencesSerializer : m1.b_2, b1.k_2<e1.g_2> {

    // Each of the five fields below holds its own separate instance of the class, not a shared
    // one.
    companion object {
        @JvmField
        val instance: PreferencesSerializer = PreferencesSerializer()

        @JvmField
        val alternateInstance = PreferencesSerializer()
        @JvmField
        val preferencesInstance = PreferencesSerializer()
        @JvmField
        val dataInstance = PreferencesSerializer()
        @JvmField
        val storeInstance = PreferencesSerializer()
        @JvmField
        var initialized: Boolean = false

        @JvmStatic
        fun getSessionPreferences(context: Context, sessionId: String): SharedPreferences {
            return context.getSharedPreferences(
                "com.google.firebase.auth.internal.browserSignInSessionStore.%s".format(sessionId),
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun clearPreferences(preferences: SharedPreferences) {
            val editor = preferences.edit()
            // Removals are queued on a single editor, one per key in the `all` snapshot. `apply`
            // then updates memory at once and writes to disk in the background.
            for (key in preferences.all.keys) {
                editor.remove(key)
            }
            editor.apply()
        }
    }

    // The cast means any config that is not an `ma.d_2` throws `ClassCastException`. The method
    // registers 26 encoders, each under two classes, for 52 registrations in all.
    override fun a(config: la.a_2) {
        val builder = config as ma.d_2
        val encoder1 = d_2.a
        builder.a(e2_2::class.java, encoder1)
        builder.a(a0_2::class.java, encoder1)

        val encoder2 = j_2.a
        builder.a(d2_2::class.java, encoder2)
        builder.a(g0_2::class.java, encoder2)

        val encoder3 = g_2.a
        builder.a(l1_2::class.java, encoder3)
        builder.a(h0_2::class.java, encoder3)

        val encoder4 = h_2.a
        builder.a(k1_2::class.java, encoder4)
        builder.a(i0_2::class.java, encoder4)

        val encoder5 = z_2.a
        builder.a(c2_2::class.java, encoder5)
        builder.a(a1_2::class.java, encoder5)

        val encoder6 = y_2.a
        builder.a(b2_2::class.java, encoder6)
        builder.a(y0_2::class.java, encoder6)

        val encoder7 = i_2.a
        builder.a(m1_2::class.java, encoder7)
        builder.a(j0_2::class.java, encoder7)

        val encoder8 = t_2.a
        builder.a(a2_2::class.java, encoder8)
        builder.a(k0_2::class.java, encoder8)

        val encoder9 = k_2.a
        builder.a(u1_2::class.java, encoder9)
        builder.a(l0_2::class.java, encoder9)

        val encoder10 = m_2.a
        builder.a(s1_2::class.java, encoder10)
        builder.a(m0_2::class.java, encoder10)

        val encoder11 = p_2.a
        builder.a(r1_2::class.java, encoder11)
        builder.a(q0_2::class.java, encoder11)

        val encoder12 = q_2.a
        builder.a(q1_2::class.java, encoder12)
        builder.a(r0_2::class.java, encoder12)

        val encoder13 = n_2.a
        builder.a(o1_2::class.java, encoder13)
        builder.a(o0_2::class.java, encoder13)

        val encoder14 = b_2.a
        builder.a(g1_2::class.java, encoder14)
        builder.a(b0_2::class.java, encoder14)

        val encoder15 = a_2.a
        builder.a(f1_2::class.java, encoder15)
        builder.a(c0_2::class.java, encoder15)

        val encoder16 = o_2.a
        builder.a(p1_2::class.java, encoder16)
        builder.a(p0_2::class.java, encoder16)

        val encoder17 = l_2.a
        builder.a(n1_2::class.java, encoder17)
        builder.a(n0_2::class.java, encoder17)

        val encoder18 = c_2.a
        builder.a(h1_2::class.java, encoder18)
        builder.a(d0_2::class.java, encoder18)

        val encoder19 = r_2.a
        builder.a(t1_2::class.java, encoder19)
        builder.a(s0_2::class.java, encoder19)

        val encoder20 = s_2.a
        builder.a(v1_2::class.java, encoder20)
        builder.a(t0_2::class.java, encoder20)

        val encoder21 = u_2.a
        builder.a(w1_2::class.java, encoder21)
        builder.a(u0_2::class.java, encoder21)

        val encoder22 = x_2.a
        builder.a(z1_2::class.java, encoder22)
        builder.a(x0_2::class.java, encoder22)

        val encoder23 = v_2.a
        builder.a(y1_2::class.java, encoder23)
        builder.a(v0_2::class.java, encoder23)

        val encoder24 = w.a
        builder.a(x1_2::class.java, encoder24)
        builder.a(w0_2::class.java, encoder24)

        val encoder25 = e_2.a
        builder.a(j1_2::class.java, encoder25)
        builder.a(e0_2::class.java, encoder25)

        val encoder26 = f_2.a
        builder.a(i1_2::class.java, encoder26)
        builder.a(f0_2::class.java, encoder26)
    }

    override fun b(input: FileInputStream): e1.a_2 {
        val preferencesProto: d1.e_2
        try {
            // A malformed stream becomes a `b1.a_2`, so callers handle one exception type for
            // corrupt data.
            preferencesProto = d1.e_2.n(input)
        } catch (e: androidx.datastore.preferences.protobuf.InvalidProtocolBufferException) {
            throw b1.a_2(e)
        }

        val pairs = emptyArray<e1.f_2>()
        val mutablePrefs = e1.a_2(false)
        val pairsCopy = pairs.copyOf(0)
        mutablePrefs.b()
        if (pairsCopy.isNotEmpty()) {
            throw NullPointerException()
        }

        for ((key, value) in preferencesProto.l()) {
            // The value case is mapped through the `e1.i_2.a` table before choosing a branch. A
            // raw 0 skips the table and becomes -1, which is rejected.
            val valueCase = value.z()
            // A value case of 0 means the case itself is missing
            when (if (valueCase == 0) -1 else e1.i_2.a[v.h_2.b(valueCase)]) {
                -1 -> throw b1.a_2("Value case is null.")
                // Branches 1 to 6 store the value from the matching getter under a key built from
                // the entry's name.
                1 -> mutablePrefs.c(e1.e_2(key), value.r())
                2 -> mutablePrefs.c(e1.e_2(key), value.u())
                3 -> mutablePrefs.c(e1.e_2(key), value.t())
                4 -> mutablePrefs.c(e1.e_2(key), value.v())
                5 -> mutablePrefs.c(e1.e_2(key), value.w())
                6 -> mutablePrefs.c(e1.e_2(key), value.x())
                // Branch 7 stores the result of `gf.b0_2.D` on the nested value.
                7 -> mutablePrefs.c(e1.e_2(key), gf.b0_2.D(value.y().m()))
                // Branch 8 rejects an entry whose value was never set, so a file with one such
                // entry fails as a whole.
                8 -> throw b1.a_2("Value not set.")
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // The result wraps a read-only view of the collected map with the flag `true`, while
        // `mutablePrefs` was built with `false`.
        val readOnlyMap = Collections.unmodifiableMap(mutablePrefs.a)
        return e1.a_2(gf.n0_2.m(readOnlyMap), true)
    }

    fun refreshRulesFromServer() {
        // Returns at once when `g6.a_2.b(this)` is true; in that case nothing is fetched or
        // cleared.
        if (g6.a_2.b(this)) return
        try {
            val appSettings = com.facebook.internal.w.h(com.facebook.v_2.b(), false)
            if (appSettings != null) {
                val rules = appSettings.j
                if (rules != null) {
                    try {
                        // The registry is cleared before the JSON is parsed. A malformed rules
                        // string therefore leaves it empty, because the `JSONException` is caught
                        // silently.
                        RulesRegistry.rules().clear()
                        AdSlots.addRules(JSONObject(rules))
                    } catch (e: JSONException) {
                    }
                }
            }
        } catch (t: Throwable) {
            // Any other failure goes to `g6.a_2.a` instead of reaching the caller.
            g6.a_2.a(this, t)
        }
    }

    @Throws(IOException::class)
    override fun d(t: e1.g_2, output: b1.q_2) {
        // Only an `e1.a_2` is accepted here; any other `e1.g_2` throws `ClassCastException`.
        val map = Collections.unmodifiableMap((t as e1.a_2).a)
        val mapBuilder = d1.e_2.m()
        for ((key, value) in map) {
            val name = key.a
            val protoValue: d1.j_2
            // Each supported type is checked in turn and passed to its own setter on a fresh value
            // builder. Boolean, Float, Double, Int, Long, String and Set are handled, and anything
            // else throws `IllegalStateException` naming its class.
            if (value is Boolean) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.o(valueBuilder.c as d1.j_2, value)
                protoValue = valueBuilder.b() as d1.j_2
            } else if (value is Float) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.p(valueBuilder.c as d1.j_2, value.toFloat())
                protoValue = valueBuilder.b() as d1.j_2
            } else if (value is Double) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.m(valueBuilder.c as d1.j_2, value.toDouble())
                protoValue = valueBuilder.b() as d1.j_2
            } else if (value is Int) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.q(valueBuilder.c as d1.j_2, value.toInt())
                protoValue = valueBuilder.b() as d1.j_2
            } else if (value is Long) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.j(valueBuilder.c as d1.j_2, value.toLong())
                protoValue = valueBuilder.b() as d1.j_2
            } else if (value is String) {
                val valueBuilder = d1.j_2.A()
                valueBuilder.d()
                d1.j_2.k(valueBuilder.c as d1.j_2, value)
                protoValue = valueBuilder.b() as d1.j_2
            } else {
                if (value !is Set<*>) {
                    throw IllegalStateException(
                        "PreferencesSerializer does not support type: " + value.javaClass.name
                    )
                }
                val valueBuilder = d1.j_2.A()
                val stringSetBuilder = d1.g_2.n()
                stringSetBuilder.d()
                @Suppress("UNCHECKED_CAST")
                d1.g_2.k(stringSetBuilder.c as d1.g_2, value as Set<String>)
                valueBuilder.d()
                d1.j_2.l(valueBuilder.c as d1.j_2, stringSetBuilder)
                protoValue = valueBuilder.b() as d1.j_2
            }
            // `mapBuilder.d()` runs before every `put`, just as `valueBuilder.d()` runs before
            // each value is set.
            mapBuilder.d()
            d1.e_2.k(mapBuilder.c as d1.e_2).put(name, protoValue)
        }
        val preferenceMap = mapBuilder.b() as d1.e_2
        val serializedSize = preferenceMap.a()
        // The buffer is capped at 4096 bytes. A 100-byte map gets a 100-byte buffer, while a
        // 10000-byte map gets a 4096-byte buffer.
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val encoder = androidx.datastore.preferences.protobuf.o_2(output, bufferSize)
        preferenceMap.c(encoder)
        // `e0` is called only when the encoder's `h` is above zero after writing.
        if (encoder.h > 0) {
            encoder.e0()
        }
    }
}
