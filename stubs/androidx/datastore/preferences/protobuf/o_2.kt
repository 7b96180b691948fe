// Stand-in for protobuf's CodedOutputStream.OutputStreamEncoder (obfuscated name; package-private in
// the real library): hands the work to the real CodedOutputStream.newInstance(out, bufferSize).
// h = the bytes still held in the buffer; e0() writes them out.
package androidx.datastore.preferences.protobuf

import java.io.FilterOutputStream
import java.io.OutputStream

class o_2(out: OutputStream, bufferSize: Int) {
    /** Counts the bytes that have reached [out]. */
    private val sink = object : FilterOutputStream(out) {
        var written = 0L

        override fun write(b: Int) {
            out.write(b)
            written++
        }

        override fun write(b: ByteArray, off: Int, len: Int) {
            out.write(b, off, len)
            written += len
        }
    }

    @JvmField
    val stream: CodedOutputStream = CodedOutputStream.newInstance(sink, bufferSize)

    val h: Int
        get() = (stream.totalBytesWritten - sink.written).toInt()

    fun e0() = stream.flush()
}
