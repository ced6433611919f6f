package util2

/** A foreground service start that the system refused (ForegroundServiceStartNotAllowedException). */
class ForegroundStartException(cause: Throwable) : IllegalStateException(cause)
