package app.ui

// The parts that the settings controllers are built with (CaseFunction 11 to 16), each one object
// in Koin; no code of the program calls on them yet.

// The names by which CaseFunction resolves parts that are the program's own classes: each class
// implements its name, and Koin binds it under it.
interface ApiClient // ServerClient
/**
 * AppLog implements both Logger and Logging, so either name resolves it.
 */
interface Logger // AppLog
interface Logging // AppLog
/**
 * EffectPlayer is bound under both Haptics and Vibration.
 */
interface Haptics // EffectPlayer
interface Vibration // EffectPlayer
interface Theme // CurrentTheme
interface Sync // SyncRepository
interface Feedback // ReviewPrompter
interface Layout // HomeLayout
interface Search // ClockHolder
interface Weather // WeatherPreferences

/**
 * Memberless classes, each one object in Koin.
 */
class IconStore
class DeviceInfo
class TimeSource
class Network
class Cache
class Notifier
class Formatter
class Parser
class Localizer
class Permissions
class Sensor
class Executor
class Lifecycle
class Wallpaper
class Widget
class Tracker
class Gesture
class Shortcut
class History
class Calendar
class Clipboard
class Notification
class Ringtone
class Sound
class Alarm
class Language
class Accessibility
class Backdrop
class Backup
class Windows
class Options
