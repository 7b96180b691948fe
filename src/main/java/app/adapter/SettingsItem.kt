package app.adapter

/** One option of a settings spinner; [title] is the text shown. */
class SettingsItem(val title: String)
