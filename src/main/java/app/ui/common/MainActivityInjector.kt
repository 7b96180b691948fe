package app.ui.common

/** Marks the component that can inject MainActivity (HiltInjectedActivity casts to it). */
interface MainActivityInjector
