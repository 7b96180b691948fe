package apply

/** Marks the component that can inject ApplyActivity (HiltInjectedActivity casts to it). */
interface ApplyActivityInjector
