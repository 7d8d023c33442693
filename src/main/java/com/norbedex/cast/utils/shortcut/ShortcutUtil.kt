/*
 * Builds and publishes four launcher dynamic shortcuts: screen mirroring, web casting, a premium
 * offer, and the FAQ screen (HowToYouActivity). It also removes them by ID. Each public create
 * method builds an Intent to one activity, marks it with FROM_SHORTCUT as both an extra and the
 * action, loads an icon and a label, and passes them to createDynamicShort. That method wraps them
 * in a ShortcutInfoCompat and pushes it through ShortcutManagerCompat. The private ID constants
 * link each create call to its later removal. Nothing is cached, so the create methods can be
 * called again to refresh a shortcut.
 */
package com.norbedex.cast.utils.shortcut

import android.content.Context
import android.content.Intent

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.norbedex.cast.R
import com.norbedex.cast.ui.howty.HowToYouActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.PremiumExpiredActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFSaleActivity
import com.norbedex.cast.ui.tablayout.screen_mirror.ScreenMirroringActivity
import com.norbedex.cast.ui.tablayout.webcast.WebCastActivity
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.UtilsApp

object ShortcutUtil {

    /**
     * Pushing again with the same ID replaces the existing shortcut instead of adding a second
     * one, and removal needs this same ID.
     */
    private const val ID_SHORTCUT_MIRROR = "id_shortcut_mirror"
    private const val ID_SHORTCUT_WEB = "id_shortcut_web"
    private const val ID_SHORTCUT_GIFT = "id_shortcut_gift"
    private const val ID_SHORTCUT_FAQS = "id_shortcut_faqs"

    /**
     * Serves as both the boolean extra key (value true) and the Intent action, so the opened
     * activity can detect a shortcut launch from either one.
     */
    var FROM_SHORTCUT = "FROM_SHORTCUT"

    fun createDynamicShortcutMirror(context: Context) {
        val intent = Intent(context, ScreenMirroringActivity::class.java)
        intent.putExtra(FROM_SHORTCUT, true)
        // A shortcut intent must carry an action or the platform rejects the shortcut, so this
        // line is required, not just a marker.
        intent.action = FROM_SHORTCUT

        val iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shortcut_mirror)
        createDynamicShort(
            context,
            ID_SHORTCUT_MIRROR,
            intent,
            iconCompat,
            UtilsApp.getStringRes(context, R.string.screen_mirror),
            UtilsApp.getStringRes(context, R.string.screen_mirror)
        )
    }

    fun createDynamicShortcutWeb(context: Context) {
        val intent = Intent(context, WebCastActivity::class.java)
        intent.putExtra(FROM_SHORTCUT, true)
        intent.action = FROM_SHORTCUT

        val iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shortcut_web)
        createDynamicShort(
            context,
            ID_SHORTCUT_WEB,
            intent,
            iconCompat,
            UtilsApp.getStringRes(context, R.string.web_browser_cast),
            UtilsApp.getStringRes(context, R.string.web_browser_cast)
        )
    }

    fun createDynamicShortcutGift(context: Context) {
        // When IapUtils.isPayment() returns true, the method returns before building anything, and
        // any gift shortcut pushed earlier stays until removeDynamicShortcutGift is called.
        if (IapUtils.isPayment()) return

        // Picks the target in order: PremiumExpiredActivity when
        // IapUtils.isPurchasedSubscribedApp() is true, else PremiumBFSaleActivity when
        // enableIapBlackFriday is set, else PremiumDiscountActivity. For example, with both flags
        // false the shortcut opens PremiumDiscountActivity.
        val intent = if (!IapUtils.isPayment() && IapUtils.isPurchasedSubscribedApp()) Intent(context, PremiumExpiredActivity::class.java)
        else if (SharedPrefsUtil.getInstance().enableIapBlackFriday) Intent(context, PremiumBFSaleActivity::class.java)
        else Intent(context, PremiumDiscountActivity::class.java)

        intent.putExtra(FROM_SHORTCUT, true)
        // Only the gift shortcut adds this extra; the purchase screen receives "shortcut" under
        // KEY_TO_IAP as its source, while the other three targets get only FROM_SHORTCUT.
        intent.putExtra("KEY_TO_IAP", "shortcut")
        intent.action = FROM_SHORTCUT

        val iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shortcut_gift)
        createDynamicShort(
            context,
            ID_SHORTCUT_GIFT,
            intent,
            iconCompat,
            UtilsApp.getStringRes(context, R.string.exclusive_offer),
            UtilsApp.getStringRes(context, R.string.exclusive_offer)
        )
    }

    fun createDynamicFaqs(context: Context) {
        val intent = Intent(context, HowToYouActivity::class.java)
        intent.putExtra(FROM_SHORTCUT, true)
        intent.action = FROM_SHORTCUT

        val iconCompat = IconCompat.createWithResource(context, R.drawable.ic_shorcut_faq)
        createDynamicShort(
            context,
            ID_SHORTCUT_FAQS,
            intent,
            iconCompat,
            UtilsApp.getStringRes(context, R.string.faq),
            UtilsApp.getStringRes(context, R.string.faq)
        )
    }

    /**
     * Shared builder for all four shortcuts; every caller passes the same string as both shortName
     * and longName.
     */
    private fun createDynamicShort(
        context: Context,
        shortcutId: String,
        intent: Intent,
        iconCompat: IconCompat,
        shortName: String,
        longName: String,
    ) {
        val shortcutInfoCompat = ShortcutInfoCompat.Builder(context, shortcutId)
            .setShortLabel(shortName)
            .setLongLabel(longName)
            .setIcon(iconCompat)
            .setIntent(intent)
            .build()

        // Adds the shortcut or updates the one already published under shortcutId; if the
        // launcher's dynamic shortcut limit is reached, the library drops an existing one to make
        // room.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcutInfoCompat)
    }

    /**
     * The ID constants are private, so this method is how callers outside this object remove the
     * gift shortcut.
     */
    fun removeDynamicShortcutGift(context: Context) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(ID_SHORTCUT_GIFT))
    }

    /**
     * Removal by raw ID; callers outside this object must supply the literal ID string, because
     * the constants are private.
     */
    fun removeDynamicShortcut(context: Context, shortcutId: String) {
        ShortcutManagerCompat.removeDynamicShortcuts(context, listOf(shortcutId))
    }
}
