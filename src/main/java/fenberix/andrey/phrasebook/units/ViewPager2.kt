/*
 * Forwards each selected page position to the given lambda. Each call registers another callback,
 * and none is unregistered here.
 */
package fenberix.andrey.phrasebook.units

import androidx.viewpager2.widget.ViewPager2

inline fun ViewPager2.onPageSelected(crossinline update: (position: Int) -> Unit){
    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            update(position)
        }
    })
}
