package patterns

import java.util.regex.Pattern

/** Matches an Android package name, e.g. "com.example.app". */
object PackagePattern {
    @JvmField
    val PATTERN: Pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+$")
}
