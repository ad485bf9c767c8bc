/*
 * Checks the main screen opened over the bundled database. It covers the launcher hand-off, the
 * groups laid over three-column category grids, opening a category and returning by the up arrow,
 * the favourites tab reloading on each visit, and the banner in the last row. Native graphics mode
 * lets a test draw a view into a bitmap and read its pixels.
 */
package fenberix.andrey.phrasebook

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import fenberix.andrey.phrasebook.activities.LocaleActivity
import fenberix.andrey.phrasebook.activities.MainActivity
import fenberix.andrey.phrasebook.views.CategoryView
import fenberix.andrey.phrasebook.views.GroupView
import fenberix.andrey.phrasebook.views.WordView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : HostedApp() {
    /**
     * The infix and binds tighter than !=, so this isolates the home-as-up bit from the other
     * display options.
     */
    private val MainActivity.upArrowShown get() = supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0

    @Test
    fun launcherOpensMainScreenOverTheBundledDatabase() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The manifest's launcher is LocaleActivity, which starts MainActivity and then finishes.
        assertEquals(LocaleActivity::class.java.name, launch.component!!.className)
        speechEngineReady()
        val launcher = start<LocaleActivity>(launch).get()
        val main = startNext<MainActivity>(launcher).get()
        assertTrue(launcher.isFinishing)
        assertEquals("English", main.title)
        assertEquals(listOf("Categories", "Favorites"), (0..1).map { main.tabLayout.getTabAt(it)!!.text })
        assertEquals(2, App.database.groupsDao().getAllList().size)
    }

    @Test
    fun categoriesTabShowsEachGroupOverAGridOfItsCategories() {
        val main = startApp().get()
        val groups = main.content().find<GroupView>()
        assertEquals(listOf("Basics", "Travel"), groups.map { it.texts().first() })
        // A group's texts list its own title followed by its categories' names, in drawing order.
        assertEquals(listOf("Basics", "Greetings", "Dialogues", "Numbers"), groups[0].texts())
        val grid = groups[0].find<RecyclerView>().single()
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)

        val greetings = groups[0].find<CategoryView>().first()
        assertTrue(greetings.find<android.widget.ImageView>().single().drawable != null)
        // The bitmap is sized from the laid-out view, so this relies on setup().visible() having
        // measured it.
        val picture = Bitmap.createBitmap(greetings.width, greetings.height, Bitmap.Config.ARGB_8888)
        greetings.draw(Canvas(picture))
        // For a 200 by 120 view the sampled pixel is (25, 60), and it must be exactly opaque
        // #64B5F6.
        assertEquals(Color.parseColor("#FF64B5F6"), picture.getPixel(greetings.width / 8, greetings.height / 2))
    }

    @Test
    fun tappedCategoryListsItsPhrasesAndTheUpArrowReturnsToTheGroups() {
        val main = startApp().get()
        main.content().find<CategoryView>().first { "Dialogues" in it.texts() }.performClick()
        // Runs posted main-looper work so the navigation takes effect before the checks.
        idle()
        assertEquals("Dialogues", main.tabLayout.getTabAt(0)!!.text)
        assertTrue(main.upArrowShown)
        assertEquals(listOf("How are you?", "What is your name?", "My name is Anna", "Nice to meet you"),
            main.content().find<WordView>().map { it.texts().first() })

        shadowOf(main).clickMenuItem(android.R.id.home)
        idle()
        assertEquals("Categories", main.tabLayout.getTabAt(0)!!.text)
        assertFalse(main.upArrowShown)
        assertEquals(2, main.content().find<GroupView>().size)
    }

    @Test
    fun favoritesTabListsTheStarredPhrasesOnEveryVisit() {
        val main = startApp().get()
        main.tabLayout.getTabAt(1)!!.select()
        idle()
        // Expected verbatim as the favourites tab's empty-state text.
        val emptyMessage = "Сюда будут добавлены слова для быстрого доступа к ним"
        assertTrue(emptyMessage in main.content().texts())

        // Marks word 2 as a favourite outside the screen; the tab is then left and selected again
        // so it reloads on the next visit.
        App.database.wordsDao().getById(2).isFavorite = true
        main.tabLayout.getTabAt(0)!!.select()
        idle()
        main.tabLayout.getTabAt(1)!!.select()
        idle()
        assertEquals(listOf("Good morning"), main.content().find<WordView>().map { it.texts().first() })
        assertFalse(emptyMessage in main.content().texts())

        // Back from the favourites tab returns to the first page instead of leaving the activity.
        main.onBackPressed()
        idle()
        assertEquals(0, main.viewPager2.currentItem)
    }

    @Test
    fun bannerSitsInTheBottomRowOfTheMainScreen() {
        val main = startApp().get()
        // The first child of the content frame is the activity's root layout; the banner must be
        // its last child.
        val root = (main.content() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        val banner = root.getChildAt(root.childCount - 1) as AdView
        assertSame(AdSize.BANNER, banner.adSize)
        // isShown together with a positive height means the banner was laid out visibly, not
        // merely added.
        assertTrue(banner.isShown && banner.height > 0)
    }
}
