package language

/** Marks the component that can inject LanguageActivity (HiltInjectedActivity casts to it). */
interface LanguageActivityInjector
