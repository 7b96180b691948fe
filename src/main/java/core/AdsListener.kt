package core

/**
 * The app's listener for the ad SDK's app-level events, registered once by the Application.
 * The app reacts to none of them, so it declares no handler; the SDK only keeps it.
 */
class AdsListener
