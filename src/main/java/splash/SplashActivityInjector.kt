package splash

/** Marks the component that can inject SplashActivity (HiltInjectedActivity casts to it). */
interface SplashActivityInjector
