// Stand-in for datastore's SingleProcessDataStore.UncloseableOutputStream (obfuscated name): writes
// go to the wrapped stream, and close() only flushes, leaving the stream to its owner (who syncs it).
package b1

import java.io.OutputStream

class q_2(@JvmField val stream: OutputStream) : OutputStream() {
    override fun write(b: Int) = stream.write(b)

    override fun write(b: ByteArray) = stream.write(b)

    override fun write(bytes: ByteArray, off: Int, len: Int) = stream.write(bytes, off, len)

    override fun flush() = stream.flush()

    /**
     * Here close() flushes, whereas datastore's own close() has an empty body.
     */
    override fun close() = stream.flush()
}
