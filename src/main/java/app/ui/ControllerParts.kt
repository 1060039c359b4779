package app.ui

// The parts that the settings controllers are built with (CaseFunction 11 to 16), each one object
// in Koin; no code of the program calls on them yet.

class IconStore
class DeviceInfo
class ApiClient
class Logger
class TimeSource
class Network
class Cache
class Notifier
class Formatter
class Parser
class Localizer
class Haptics
class Permissions
class Sensor
class Executor
class Lifecycle
class Theme
class Wallpaper
class Widget
class Sync
class Tracker
class Feedback
class Resources
class Layout
class Gesture
class Shortcut
class Search
class History
class Calendar
class Weather
class Clipboard
class Notification
class Vibration
class Logging
class Ringtone
class Sound
class Alarm
class Language
class Accessibility
class Backdrop
class Backup
class Windows
class Options
