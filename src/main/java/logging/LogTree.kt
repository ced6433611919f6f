package logging

import timber.log.Timber

/**
 * The app's Timber tree: logs to logcat, tagged with the calling class.
 */
class LogTree : Timber.DebugTree()
