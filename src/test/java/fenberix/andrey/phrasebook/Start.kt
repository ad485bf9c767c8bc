package fenberix.andrey.phrasebook

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host, Robolectric: the application from the manifest, then its launcher
 * activity and the activity that one starts. Writes a picture of the main window and prints the
 * texts on it. Run with `mvn -q test -Dtest=Start`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : HostedApp() {
    @Test
    fun start() {
        val main = startApp().get()

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/main.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        println("Started ${main.javaClass.simpleName}; picture of its window: $file")
        println("Title: ${main.title}")
        println("Tabs: " + (0 until main.tabLayout.tabCount).joinToString { main.tabLayout.getTabAt(it)?.text ?: "" })
        println("Texts on screen:")
        main.content().texts().forEach { println("  " + it.replace('\n', ' ')) }
    }
}
