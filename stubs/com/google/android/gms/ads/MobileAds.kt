// Stand-in for the mobile ads SDK: an ad service is not rebuilt here and is never reached. It holds
// only the members the app calls; initialisation completes at once and the banner serves no ads.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View

object MobileAds {
    /**
     * No ads are requested here, so there is nothing for the configuration to apply to.
     */
    fun setRequestConfiguration(configuration: RequestConfiguration) {}

    /**
     * Reports completion at once with the status of each ad network adapter: there are none.
     */
    fun initialize(context: Context, listener: (Map<String, String>) -> Unit) = listener(emptyMap())
}

class RequestConfiguration(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = emptyList<String>()
        fun setTestDeviceIds(ids: List<String>) = apply { testDeviceIds = ids }
        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        val BANNER = AdSize(320, 50)
    }
}

class LoadAdError(val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
    open fun onAdClosed() {}
}

/**
 * A plain grey view of the banner's size.
 */
class AdView(context: Context) : View(context) {
    init { setBackgroundColor(Color.LTGRAY) }

    var adSize: AdSize? = null
    var adUnitId = ""
    var adListener: AdListener = object : AdListener() {}

    fun loadAd(request: AdRequest) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = adSize ?: return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val metrics = resources.displayMetrics
        setMeasuredDimension(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.width.toFloat(), metrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size.height.toFloat(), metrics).toInt())
    }
}
