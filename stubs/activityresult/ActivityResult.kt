// Stand-in for activity's ActivityResult and IntentSenderRequest under a renamed package: the real classes.
package activityresult

typealias ActivityResult = androidx.activity.result.ActivityResult

typealias IntentSenderRequest = androidx.activity.result.IntentSenderRequest
