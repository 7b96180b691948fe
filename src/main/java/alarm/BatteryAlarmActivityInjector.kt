package alarm

/** Marks the component that can inject BatteryAlarmActivity (HiltInjectedActivity casts to it). */
interface BatteryAlarmActivityInjector
