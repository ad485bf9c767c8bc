/*
 * Drives the feedback screen as a user would: it is opened from the main menu and a message is
 * typed first. Sending must start an ACTION_SENDTO mail carrying that text and a screenshot
 * stream. Without a mail app a toast is shown, and the storage permission answer decides whether
 * anything is sent.
 */
package fenberix.andrey.phrasebook

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import fenberix.andrey.phrasebook.activities.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class FeedbackActivityTest : HostedApp() {
    private lateinit var feedback: FeedbackActivity
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @Before
    fun openFeedbackFromTheMainMenu() {
        val main = startApp().get()
        // The main screen's menu item with id 2 is the one that starts FeedbackActivity.
        shadowOf(main).clickMenuItem(2)
        feedback = startNext<FeedbackActivity>(main).get()
        feedback.content().find<EditText>().single().setText("Please add Italian")
    }

    private fun send() = feedback.content().find<Button>().single().performClick()

    /**
     * Only an ACTION_SENDTO start counts, so any other started activity reads as no mail; the call
     * also consumes the next started intent.
     */
    private fun mailSent() = shadowOf(feedback).nextStartedActivity?.takeIf { it.action == Intent.ACTION_SENDTO }

    private fun assertMailSent() {
        val mail = mailSent()!!
        assertEquals("Please add Italian", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun sendsTheMessageWithTheScreenshotWithoutAskingForStorage() {
        assertNotNull(feedback.content().find<ImageView>().single().drawable)
        send()
        assertNull(shadowOf(feedback).lastRequestedPermission)
        assertMailSent()
    }

    @Test
    fun withoutAnEmailAppSendSaysSo() {
        // With activity checking on, an intent that no activity resolves fails to start, as on a
        // device without a mail app.
        shadowOf(app).checkActivities(true)
        send()
        assertEquals("No email app is installed", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedStorageSendsNothingAndGrantedStorageSends() {
        feedback.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(mailSent())
        feedback.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertMailSent()
    }
}
