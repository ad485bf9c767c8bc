/*
 * Sets up process-wide state at startup: it configures and starts the Mobile Ads SDK, then fills
 * the companion's lateinit holders with this application, its preferences and a Room database, and
 * initializes SpeechManager, which is shut down on termination. Reading any of these holders
 * before onCreate assigns it throws.
 */
package fenberix.andrey.phrasebook

import android.app.Application
import android.util.Log
import androidx.room.Room
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import fenberix.andrey.phrasebook.dao.AppDatabase
import fenberix.andrey.phrasebook.units.Preferences
import fenberix.andrey.phrasebook.units.SpeechManager

class App : Application() {
    companion object {
        lateinit var instance: App
        lateinit var database: AppDatabase
        lateinit var preferences: Preferences
    }

    override fun onCreate() {
        val testDevices = listOf("D74783C051DCD0C90982FCD0C04D4A39")
        val requestConfiguration = RequestConfiguration.Builder()
            .setTestDeviceIds(testDevices)
            .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
        MobileAds.initialize(this) {
            Log.d("AdView", "initialize $it")
        }

        instance = this
        preferences = Preferences(this)
        super.onCreate()
        // On first open the database is created from the bundled asset file.
        // allowMainThreadQueries lets callers query it on the UI thread without Room's main-thread
        // check throwing.
        database = Room.databaseBuilder(this, AppDatabase::class.java, "database.db")
            .createFromAsset("databases/mysqlitedb.db").allowMainThreadQueries().build()
        SpeechManager.init(this)
    }

    override fun onTerminate() {
        SpeechManager.shutdown()
        super.onTerminate()
    }
}
