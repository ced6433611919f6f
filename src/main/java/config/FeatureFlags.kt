package config

/**
 * Switches fixed at build time.
 */
object FeatureFlags {
    /** The app checks its releases for updates itself (GithubCheckerWorker). */
    const val updateCheckEnabled: Boolean = true
}
