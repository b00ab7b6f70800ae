package app.state

/** The input-mode code that SettingHolder keeps (Compose's InputMode, whose constructor and value are internal to Compose). */
class ClickAction(val code: Int)
