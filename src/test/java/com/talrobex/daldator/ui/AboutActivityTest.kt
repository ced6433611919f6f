package com.talrobex.daldator.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.decode2.Premium
import com.talrobex.daldator.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @After
    fun unpaid() {
        Premium.premiumFlow.value = false
    }

    @Test
    fun shareRowFiresAShareIntentWithTheAppName() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_about_share).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        val appName = activity.getString(R.string.app_name)
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(appName))
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
    }

    @Test
    fun premiumRowsAreHiddenWhenUnpaidAndShownWhenPaid() {
        val unpaid = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(View.GONE, unpaid.findViewById<View>(R.id.tv_about_discord).visibility)
        assertEquals(View.GONE, (unpaid.findViewById<View>(R.id.tv_about_discord_join).parent as View).visibility)

        Premium.premiumFlow.value = true
        val paid = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, paid.findViewById<View>(R.id.tv_about_discord).visibility)
        assertEquals(View.VISIBLE, (paid.findViewById<View>(R.id.tv_about_discord_join).parent as View).visibility)
    }

    @Test
    fun feedbackRowOpensTheMailChooserWithDeviceDetails() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.tv_about_feedback).performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(activity.getString(R.string.feedback), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString())
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.size)
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!.startsWith(activity.getString(R.string.app_name)))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains(android.os.Build.MODEL))
    }

    @Test
    fun versionTapAddsTheBuildNumberOnceAndTheStoreRowOpensTheStorePage() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val version = activity.findViewById<TextView>(R.id.tvVersion)
        val before = version.text.toString()
        version.performClick()
        version.performClick()
        assertEquals("$before (90150)", version.text.toString())

        activity.findViewById<TextView>(R.id.tv_about_play).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(activity.packageName, store.data!!.getQueryParameter("id"))
    }
}
