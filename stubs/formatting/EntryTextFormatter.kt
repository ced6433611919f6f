// Stand-in for the MFlisar changelog library's row text formatting (library not served): the row's text as written.
package formatting

import android.content.Context
import changelogmodel.ChangelogEntry

class EntryTextFormatter(private val mode: Int, private val context: Context) : (ChangelogEntry) -> CharSequence {
    override fun invoke(entry: ChangelogEntry): CharSequence = entry.text
}
