package tool

/** Marks the component that can inject BatteryToolActivity (HiltInjectedActivity casts to it). */
interface BatteryToolActivityInjector
