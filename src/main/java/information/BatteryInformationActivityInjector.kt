package information

/** Marks the component that can inject BatteryInformationActivity (HiltInjectedActivity casts to it). */
interface BatteryInformationActivityInjector
