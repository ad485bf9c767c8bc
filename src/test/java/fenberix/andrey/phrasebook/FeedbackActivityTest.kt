package fenberix.andrey.phrasebook

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import fenberix.andrey.phrasebook.activities.FeedbackActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FeedbackActivityTest : HostedApp() {
    private lateinit var feedback: FeedbackActivity
    private val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE

    @Before
    fun openFeedbackFromTheMainMenu() {
        val main = startApp().get()
        shadowOf(main).clickMenuItem(2)
        feedback = startNext<FeedbackActivity>(main).get()
        feedback.content().find<EditText>().single().setText("Please add Italian")
    }

    private fun send() = feedback.content().find<Button>().single().performClick()

    // The started intents hold the host's permission request too; the mail is the one to send to.
    private fun mailSent() = generateSequence { shadowOf(feedback).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_SENDTO }

    private fun assertMailSent() {
        val mail = mailSent()!!
        assertEquals("Please add Italian", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertNotNull(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun sendsTheMessageWithTheScreenshotOnceStorageIsGranted() {
        assertNotNull(feedback.content().find<ImageView>().single().drawable)
        send()
        val request = shadowOf(feedback).lastRequestedPermission
        assertArrayEquals(arrayOf(permission), request.requestedPermissions)
        assertNull(mailSent())

        shadowOf(app).grantPermissions(permission)
        feedback.onRequestPermissionsResult(request.requestCode, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertMailSent()
    }

    @Test
    fun deniedStorageSendsNothingAndGrantedStorageSendsAtOnce() {
        send()
        feedback.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertNull(mailSent())

        shadowOf(app).grantPermissions(permission)
        send()
        assertMailSent()
    }
}
