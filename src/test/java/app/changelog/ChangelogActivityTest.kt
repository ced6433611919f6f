package app.changelog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.markup.HeaderToken
import app.markup.RowToken
import app.markup.TokenCursor
import builder.ChangelogBuilder
import com.michaelflisar.changelog.internal.ChangelogActivity
import com.talrobex.daldator.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangelogActivityTest {

    private fun launch(builder: ChangelogBuilder): ChangelogActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ChangelogActivity::class.java)
            .putExtra("builder", builder)
        val activity = Robolectric.buildActivity(ChangelogActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvChangelog)
        var tries = 0
        while ((rv.adapter?.itemCount ?: 0) == 0 && tries++ < 200) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsTheReleasesAndTheirRows() {
        val activity = launch(ChangelogBuilder())
        val rv = activity.findViewById<RecyclerView>(R.id.rvChangelog)
        assertEquals(View.GONE, activity.findViewById<ProgressBar>(R.id.pbLoading).visibility)
        assertEquals(4, rv.adapter!!.itemCount)
        val header = rv.findViewHolderForAdapterPosition(0) as ChangelogAdapter.HeaderViewHolder
        assertEquals(activity.getString(R.string.changelog_version_title, "0.9.1"), header.tvFooterVersion.text.toString())
        assertEquals(View.GONE, header.tvFooterDate.visibility)
        val bugfix = rv.findViewHolderForAdapterPosition(3) as ChangelogAdapter.RowViewHolder
        // The bug prefix's [b] markup is turned into bold HTML, so only its text is left.
        assertTrue(bugfix.tvHeader.text.toString().startsWith("Fix:"))
        assertEquals(activity.getString(R.string.changelog_dialog_title, activity.packageManager
            .getPackageInfo(activity.packageName, 0).versionName), activity.supportActionBar!!.title)
    }

    @Test
    fun showMoreReplacesItselfWithTheFoldedRows() {
        val activity = launch(ChangelogBuilder().apply { summary = true })
        val rv = activity.findViewById<RecyclerView>(R.id.rvChangelog)
        val adapter = rv.adapter as app.changelog.list.ChangelogListAdapter
        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.items[2] is TokenCursor)
        val more = rv.findViewHolderForAdapterPosition(2) as ChangelogAdapter.MoreViewHolder
        more.tvButton.performClick()
        assertEquals(4, adapter.itemCount)
        assertTrue(adapter.items[0] is HeaderToken)
        assertTrue(adapter.items.drop(1).all { it is RowToken })
    }
}
