// Stand-in for the obfuscated name the activity-result contracts give their context parameter:
// it is android.content.Context, so app.contract's contracts are real ActivityResultContracts.
package androidx.activity

typealias s_2 = android.content.Context
