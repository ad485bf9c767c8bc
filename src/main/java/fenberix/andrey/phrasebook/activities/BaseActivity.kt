/*
 * Base class for the app's activities. It applies the chosen language to each activity's context
 * and keeps a shared registry of live instances, adding each one in onCreate and removing it in
 * onDestroy. A language change updates the locale, then recreates every registered activity so
 * that each one goes back through attachBaseContext with the new resources.
 */
package fenberix.andrey.phrasebook.activities

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import fenberix.andrey.phrasebook.units.LanguageManager

open class BaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Shared by all subclasses; it holds only activities between their onCreate and onDestroy.
         */
        private val activities = mutableListOf<BaseActivity>()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LanguageManager.updateResources(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activities.add(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        activities.remove(this)
        super.onDestroy()
    }

    fun changeLanguage(locale: Locale) {
        LanguageManager.changeLocale(this, locale)
        updateActivity()
    }

    fun updateActivity() {
        // The calling activity is in the list too, so it is recreated along with the others.
        activities.forEach(BaseActivity::recreate)
    }

    fun setDisplayHomeAsUpEnabled(value: Boolean) {
        // Both the framework and the support action bar are tried, and whichever one is absent is
        // null and skipped.
        actionBar?.setDisplayHomeAsUpEnabled(value)
        supportActionBar?.setDisplayHomeAsUpEnabled(value)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
