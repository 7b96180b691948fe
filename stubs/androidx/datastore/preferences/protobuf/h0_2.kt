// Stand-in for protobuf's InvalidProtocolBufferException under its obfuscated name: the real class
// (datastore-preferences-core's shaded protobuf).
package androidx.datastore.preferences.protobuf

typealias h0_2 = InvalidProtocolBufferException
