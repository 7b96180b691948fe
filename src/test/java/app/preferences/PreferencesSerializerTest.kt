/*
 * Robolectric tests for PreferencesSerializer. Each value type is round-tripped through a temp
 * file, and unreadable input must fail as a b1.a_2 corruption. Encoder registration is checked by
 * grouping the builder's map, and session preferences by name and clearing. Writing goes through
 * serializer.d over a b1.q_2 stream, and reading through serializer.b.
 */
package app.preferences

import androidx.datastore.preferences.PreferencesProto
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import java.io.File
import java.io.FileInputStream
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** L7: preferences written and read back, unreadable input, encoder registration, session preferences. */
@RunWith(RobolectricTestRunner::class)
class PreferencesSerializerTest {
    private val serializer = PreferencesSerializer.instance
    /**
     * One temp file per test instance, deleted when the JVM exits.
     */
    private val file = File.createTempFile("prefs", ".pb").apply { deleteOnExit() }

    private fun write(prefs: e1.a_2) = file.outputStream().use { serializer.d(prefs, b1.q_2(it)) }

    private fun read() = FileInputStream(file).use { serializer.b(it) }

    @Test
    fun eachValueTypeIsWrittenAndReadBack() {
        val prefs = e1.a_2(false).apply {
            c(e1.e_2("flag"), true)
            c(e1.e_2("ratio"), 0.5f)
            c(e1.e_2("precise"), 2.25)
            c(e1.e_2("count"), 7)
            // 1 shl 40 is beyond the Int range, so the long path is exercised.
            c(e1.e_2("time"), 1L shl 40)
            c(e1.e_2("name"), "value")
            c(e1.e_2("tags"), setOf("a", "b"))
        }
        write(prefs)
        val back = read()
        assertEquals(prefs, back)
        // What is read back is frozen.
        assertThrows(IllegalStateException::class.java) { back.c(e1.e_2("x"), 1) }

        val unsupported = e1.a_2(false).apply { c(e1.e_2("list"), listOf("a")) }
        // Lists are not a supported type; the message names the java.util class.
        val e = assertThrows(IllegalStateException::class.java) { write(unsupported) }
        assertTrue(e.message!!.startsWith("PreferencesSerializer does not support type: java.util."))
    }

    @Test
    fun unreadableInputFailsAsCorruption() {
        file.writeBytes(byteArrayOf(0x0A, 0x05, 0x01))
        // A truncated message fails as corruption, with the protobuf parse error as its cause.
        val truncated = assertThrows(b1.a_2::class.java) { read() }
        assertTrue(truncated.cause is InvalidProtocolBufferException)

        val noValue = PreferencesProto.PreferenceMap.newBuilder()
            .putPreferences("k", PreferencesProto.Value.getDefaultInstance()).build()
        file.outputStream().use { noValue.writeTo(it) }
        // A value with no type set is also reported as corruption.
        assertEquals("Value not set.", assertThrows(b1.a_2::class.java) { read() }.message)
    }

    @Test
    fun encoderRegistrationRecordsTwoModelClassesPerEncoder() {
        val builder = ma.d_2()
        serializer.a(builder)
        // 52 class entries share 26 encoders, two model classes each.
        assertEquals(52, builder.encoders.size)
        val byEncoder = builder.encoders.entries.groupBy({ it.value }, { it.key })
        assertEquals(26, byEncoder.size)
        assertTrue(byEncoder.values.all { it.size == 2 })
        assertEquals(listOf(y9.e2_2::class.java, y9.a0_2::class.java), byEncoder[y9.d_2.a])
        assertEquals(listOf(y9.x1_2::class.java, y9.w0_2::class.java), byEncoder[y9.w.a])
        // Any builder other than ma.d_2 fails the cast.
        assertThrows(ClassCastException::class.java) { serializer.a(object : la.a_2 {}) }
    }

    @Test
    fun sessionPreferencesAreClearedKeyByKey() {
        val app = RuntimeEnvironment.getApplication()
        // The file name is the Firebase browser sign-in session prefix plus the session id.
        val session = PreferencesSerializer.getSessionPreferences(app, "s1")
        session.edit().putString("a", "1").putInt("b", 2).commit()
        val sameFile = app.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore.s1", 0)
        assertEquals("1", sameFile.getString("a", null))
        assertSame(session, sameFile)
        // Clearing removes every key from the shared file.
        PreferencesSerializer.clearPreferences(session)
        assertTrue(sameFile.all.isEmpty())
    }
}
