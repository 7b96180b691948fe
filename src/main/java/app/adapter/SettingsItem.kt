package app.adapter

/** One option of a settings spinner; [title] is the text shown. */
class SettingsItem(val title: String)

/** The settings dialog's spinner adapter under the name ViewAnimationAction uses. */
typealias SettingsAdapter = adapters.SpinnerOptionAdapter
