// Stand-in for the MFlisar changelog library's parser (library not served): reads res/raw/changelog.xml.
package changelog

import android.content.Context
import android.util.Xml
import changelogmodel.ChangelogEntry
import changelogmodel.ChangelogSection
import changelogmodel.ChangelogVersion
import com.talrobex.daldator.R
import org.xmlpull.v1.XmlPullParser

/**
 * The releases of {@code <changelog><release versionName versionCode><info|bugfix|modified>text</...>}
 * whose version code is at least [versionCode].
 */
class ChangelogReader {
    var versionCode: Int = 0

    fun read(context: Context): List<Any> {
        val sections = mutableListOf<Any>()
        context.resources.openRawResource(R.raw.changelog).use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, null)
            var version: ChangelogVersion? = null
            var entries = mutableListOf<ChangelogEntry>()
            var event = parser.next()
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.name == "release") {
                        version = ChangelogVersion(
                            parser.getAttributeValue(null, "versionCode")?.toInt() ?: 0,
                            parser.getAttributeValue(null, "versionName")
                        )
                        entries = mutableListOf()
                    } else if (version != null) {
                        val enabled = parser.getAttributeValue(null, "enabled")?.toBoolean()
                        entries.add(ChangelogEntry(version, parser.nextText().trim(), enabled))
                    }
                } else if (event == XmlPullParser.END_TAG && parser.name == "release" && version != null) {
                    if (version.code >= versionCode) sections.add(ChangelogSection(version, entries))
                    version = null
                }
                event = parser.next()
            }
        }
        return sections
    }
}
