package model

/**
 * Outcome of one release check in GithubCheckerWorker.
 */
sealed class CheckResult {
    data class NewVersion(val url: String, val json: String) : CheckResult()
    data class Notified(val url: String, val json: String) : CheckResult()
    object UpToDate : CheckResult()
    object Unknown : CheckResult()
    data class Failed(val error: Any?) : CheckResult()
}
