package intro

/** Marks the component that can inject IntroActivity (HiltInjectedActivity casts to it). */
interface IntroActivityInjector
