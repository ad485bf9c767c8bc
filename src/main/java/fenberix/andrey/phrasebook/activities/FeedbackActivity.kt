/*
 * Shows a feedback screen built around an image passed in as encoded bytes. The image sits above a
 * multi-line message field and a send button. Pressing send hands the text and image to an email
 * app. Before Android Q it first requests write-storage permission when that is not yet granted,
 * and onRequestPermissionsResult resumes the send once the user grants it. The bitmap is decoded
 * once in onCreate and kept in a field, so the delayed send can reuse it.
 */
package fenberix.andrey.phrasebook.activities

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.units.button
import fenberix.andrey.phrasebook.units.dp
import fenberix.andrey.phrasebook.units.editText
import fenberix.andrey.phrasebook.units.imageView
import fenberix.andrey.phrasebook.units.onClick
import fenberix.andrey.phrasebook.units.saveImage
import fenberix.andrey.phrasebook.units.hintResources
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.titleResources
import fenberix.andrey.phrasebook.units.verticalLayout

class FeedbackActivity : BaseActivity() {

    lateinit var editText: EditText
    lateinit var imageView: ImageView
    lateinit var button: Button
    /**
     * Set only in onCreate. It stays null when the bytes do not decode, and then no image is shown
     * or attached.
     */
    var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        titleResources = R.string.feedback
        // Shows the up arrow; BaseActivity turns a press on it into onBackPressed.
        setDisplayHomeAsUpEnabled(true)

        val byteArray = intent.getByteArrayExtra("byteArray")
        // The byteArray extra is required: if it is missing, the !! throws and the activity fails
        // to start.
        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray!!.size)

        verticalLayout {
            imageView {
                imageView = this
                setBackgroundResource(R.color.teal_700)
                setImageBitmap(bitmap)
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setPadding(12.dp, 12.dp, 12.dp, 12.dp)
            }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 5f)
            verticalLayout {
                verticalLayout {
                    editText {
                        // send reads the message from this field at the moment it builds the email
                        // intent.
                        editText = this
                        hintResources = R.string.enter_your_message
                        // At least three lines tall, with the text starting at the top instead of
                        // being centred vertically.
                        minLines = 3
                        gravity = Gravity.TOP
                    }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                        setMargins(12.dp, 12.dp, 12.dp, 12.dp)
                    }
                }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                button {
                    button = this
                    textResources = R.string.send_a_message
                    onClick {
                        // From Q on the image goes through MediaStore, which needs no storage
                        // permission. Request code 1 links this request to the check in
                        // onRequestPermissionsResult, which sends the message once access is
                        // granted.
                        Manifest.permission.WRITE_EXTERNAL_STORAGE.apply {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || isPermissionGranted(this)) {
                                send(bitmap)
                            } else {
                                requestPermission(this, 1)
                            }
                        }
                    }
                }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    setMargins(12.dp, 12.dp, 12.dp, 12.dp)
                }
            }.lparams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2f)
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps. The recipient,
     * subject and typed text travel as extras, and the image is attached only when bitmap is
     * non-null. Without an email app a message says so.
     */
    fun send(bitmap: Bitmap?) {
        try {
            startActivity(
                Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback))
                    putExtra(Intent.EXTRA_TEXT, editText.text.toString())
                    bitmap?.let { putExtra(Intent.EXTRA_STREAM, saveImage(it)) }
                })
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.no_mail_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Compares the current grant state of one permission with PERMISSION_GRANTED; the send button
     * uses it for write-storage before Q.
     */
    fun isPermissionGranted(permission: String) =
        ActivityCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Shows the system dialog for a single permission. The answer arrives later in
     * onRequestPermissionsResult, carrying the same requestCode.
     */
    fun requestPermission(permission: String, requestCode: Int) {
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only code 1, the storage request made by the send button, is handled here; any other
        // code goes to the superclass.
        if (requestCode == 1) {
            // An interrupted request delivers empty results
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses the bitmap field decoded in onCreate. A denial leaves the screen unchanged,
                // and pressing send again repeats the check.
                send(bitmap)
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
