/*
 * Builds the main screen in code: a tab strip over a two-page pager, with the navigation page
 * first and favorites second, and a centred banner ad below them. Page selection and navigation
 * callbacks both set the action bar's up arrow and the first tab's title. currentScreen carries
 * the last navigation state so that returning to page 0 restores the correct up arrow. Menu items
 * open search, settings, or a feedback screen that receives a PNG snapshot of the window. Back
 * first leaves the favorites page, then gives back() a chance before the activity finishes.
 */
package fenberix.andrey.phrasebook.activities

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup.LayoutParams

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import java.io.ByteArrayOutputStream

import fenberix.andrey.phrasebook.App
import fenberix.andrey.phrasebook.R
import fenberix.andrey.phrasebook.adapters.ViewPagerAdapter
import fenberix.andrey.phrasebook.pages.FavoritePage
import fenberix.andrey.phrasebook.units.CustomFrameLayout
import fenberix.andrey.phrasebook.units.Screens
import fenberix.andrey.phrasebook.units.back
import fenberix.andrey.phrasebook.units.getBitmap
import fenberix.andrey.phrasebook.units.onNavigation
import fenberix.andrey.phrasebook.units.onPageSelected
import fenberix.andrey.phrasebook.units.textResources
import fenberix.andrey.phrasebook.units.titleResources
import fenberix.andrey.phrasebook.units.tabLayout
import fenberix.andrey.phrasebook.units.verticalLayout
import fenberix.andrey.phrasebook.units.viewPager2
import fenberix.andrey.phrasebook.views.NavigationView

class MainActivity: BaseActivity() {

    lateinit var tabLayout: TabLayout
    lateinit var viewPager2: ViewPager2
    /**
     * Updated by onNavigation and read when the pager returns to page 0, so the up arrow matches
     * where the navigation page was left rather than always resetting to Main.
     */
    var currentScreen = Screens.Main

    companion object {
        /**
         * Backed by App.preferences under a fixed key, so the flag persists between launches and
         * defaults to false until something stores a value.
         */
        var usedDefaultTtsEngine: Boolean
            get() = App.preferences.get("usedDefaultTtsEngine", false)
            set(value) = App.preferences.put("usedDefaultTtsEngine", value)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        titleResources = R.string.english
        val favoritePage = FavoritePage(this)
        verticalLayout {
            verticalLayout {
                tabLayout {
                    // Keeps the built view in the property so the mediator and the onNavigation
                    // callback can reach it after this builder block returns.
                    this@MainActivity.tabLayout = this
                    setBackgroundColor(Color.LTGRAY)
                    setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.teal_700))
                    setTabTextColors(Color.GRAY, Color.DKGRAY)
                }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                viewPager2 {
                    this@MainActivity.viewPager2 = this
                    // List order fixes the page positions: 0 is navigation and 1 is favorites,
                    // which onPageSelected, the tab mediator and onBackPressed all depend on.
                    val screens = listOf<CustomFrameLayout>(
                        NavigationView(context),
                        favoritePage
                    )
                    adapter = ViewPagerAdapter(screens)
                    onPageSelected { position ->
                        when(position) {
                            0 -> {
                                setDisplayHomeAsUpEnabled(currentScreen != Screens.Main)
                            }
                            1 -> {
                                // The favorites page reloads each time it is selected, and the up
                                // arrow is always shown while it is visible.
                                favoritePage.update()
                                setDisplayHomeAsUpEnabled(true)
                            }
                        }
                    }
                }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
                // Created only after both tabLayout and viewPager2 are assigned; attach() builds
                // one tab per adapter page and labels each one by its position.
                TabLayoutMediator(tabLayout, viewPager2) { tab, position ->
                    viewPager2.setCurrentItem(tab.position, true)
                    if (position == 0) {
                        tab.textResources = R.string.categories
                    }
                    if (position == 1) {
                        tab.textResources = R.string.favorites
                    }
                }.attach()
            }.lparams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f)
            // Added after the weighted tab-and-pager block, so the banner sits beneath it at its
            // own wrapped size.
            val adView = AdView(context)
            adView.apply {
                adSize = AdSize.BANNER
                adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                loadAd(AdRequest.Builder().build())
                // Every callback only logs under the tag "AdView"; no screen behaviour depends on
                // ad events.
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        Log.d("AdView", "onAdLoaded")
                    }
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("AdView", "onAdFailedToLoad ${adError.message}")
                    }
                    override fun onAdOpened() {
                        Log.d("AdView", "onAdOpened")
                    }
                    override fun onAdClicked() {
                        Log.d("AdView", "onAdClicked")
                    }
                    override fun onAdClosed() {
                        Log.d("AdView", "onAdClosed")
                    }
                }
            }
            addView(adView)
            adView.lparams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }
        // Each navigation event stores the screen and shows the up arrow everywhere except Main.
        // The first tab shows the default categories label when categoryId is null, otherwise that
        // category's name. If no category matches the id, the ?. chain leaves the tab text null.
        onNavigation { screen, categoryId ->
            currentScreen = screen
            setDisplayHomeAsUpEnabled(screen != Screens.Main)
            if (categoryId == null) {
                tabLayout.getTabAt(0)?.textResources = R.string.categories
            } else {
                tabLayout.getTabAt(0)?.text = App.database.categoriesDao().getById(categoryId)?.name
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            // The item ids 2, 0 and 1 must match the cases in onOptionsItemSelected.
            it.add(Menu.NONE, 2, Menu.NONE, getString(R.string.feedback))
                ?.setIcon(R.drawable.feedback)
                ?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            it.add(Menu.NONE, 0, Menu.NONE, getString(R.string.search)).setIcon(R.drawable.search).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            it.add(Menu.NONE, 1, Menu.NONE, getString(R.string.settings)).setIcon(R.drawable.settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            0 -> {
                Intent(this, SearchActivity::class.java).also {
                    startActivity(it)
                }
            }
            1 -> {
                Intent(this, SettingsActivity::class.java).also {
                    startActivity(it)
                }
            }
            2 -> {
                val bytes = ByteArrayOutputStream()
                // Draws the whole window over a white background and encodes it as PNG, which is
                // lossless, so the quality value of 50 has no effect.
                window.decorView.rootView.getBitmap(Color.WHITE).compress(Bitmap.CompressFormat.PNG, 50, bytes)
                Intent(this, FeedbackActivity::class.java).also {
                    it.putExtra("byteArray", bytes.toByteArray())
                    startActivity(it)
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Any id handled above is reported as consumed; other ids go to the superclass.
        return true
    }

    override fun onBackPressed() {
        // On the favorites page, back returns to page 0. On page 0, back() may first step back
        // within navigation, and the activity finishes only when back() returns false.
        when (viewPager2.currentItem) {
            1 -> viewPager2.setCurrentItem(0)
            else -> if (!back()) {
                finish()
            }
        }
    }
}
