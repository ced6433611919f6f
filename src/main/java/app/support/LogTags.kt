package app.support

object LogTags {
    const val TAG = "Updater"
}
