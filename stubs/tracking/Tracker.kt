// Stand-in for the Facebook class (renamed) that owns MultiComparator's guarded ordering: the crash
// shield tracks it as a class; nothing else of it is used.
package tracking

class Tracker
