package permission

/** Marks the component that can inject PermissionActivity (HiltInjectedActivity casts to it). */
interface PermissionActivityInjector
