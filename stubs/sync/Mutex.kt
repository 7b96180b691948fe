// Stand-in for kotlinx.coroutines' Mutex under a renamed package: the real interface.
package sync

typealias Mutex = kotlinx.coroutines.sync.Mutex
