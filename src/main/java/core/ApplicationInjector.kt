package core

/**
 * The application-level injector role of the app's singleton component (the Application casts
 * its component to it once at start; the Application itself has no injected fields).
 */
interface ApplicationInjector
