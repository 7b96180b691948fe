// Stand-in for firebase-encoders' EncoderConfig (obfuscated name): something encoders are
// registered on. ma.d_2 is the one kind.
package la

interface a_2
