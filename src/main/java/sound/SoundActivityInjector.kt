package sound

/** Marks the component that can inject SoundActivity (HiltInjectedActivity casts to it). */
interface SoundActivityInjector
