// Stand-in for activity's ActivityResultContract.SynchronousResult under a renamed package: the real class.
package syncresult

typealias SynchronousResult<T> = androidx.activity.result.contract.ActivityResultContract.SynchronousResult<T>
