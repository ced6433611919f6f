// Stand-in for the MFlisar changelog library's parsed model (library not served): a release and its rows.
package changelogmodel

class ChangelogVersion(val code: Int, val name: String?)

/** One row; [enabled] is null unless the row says enabled="true|false". */
class ChangelogEntry(val version: ChangelogVersion, val text: String, val enabled: Boolean?)

class ChangelogSection(val version: ChangelogVersion, val entries: List<ChangelogEntry>)
