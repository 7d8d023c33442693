/*
 * Fills a splash-style screen from the launching intent and decides which activity class comes
 * next. It reads a map extra, loads the app icon and a side image with Glide, and sets the title,
 * description and action text. bind() runs as one suspend sequence. The map, icon and lookups are
 * read on Dispatchers.Default and the saved preference on Dispatchers.IO, while the views are set
 * in the caller's context. The resolved class goes into classRef.element, and
 * DefaultActivityHolder.activityClass is the last resort when that stays null.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.content.Intent
import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmASideC
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.sdk.ik_sdk.bootstrap.DefaultActivityHolder
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Binds the app icon and the ad title/description/image, resolves the target activity class
 * (intent extra, saved preference or launcher intent → [DefaultActivityHolder]), and sets the CTA text.
 */
internal class SplashUiBinder(
    private val activity: IkmASideC,
    private val classRef: Ref.ObjectRef<Class<*>?>,
) {
    suspend fun bind() {
        val bundle = withContext(Dispatchers.Default) {
            activity.intent?.let { intent ->
                runCatching {
                    // API 33 and up use the typed overload, and older releases use the deprecated
                    // one with a safe cast, so an extra that is not a map becomes null.
                    // runCatching also turns any read failure into null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "ik_hp_mdt",
                            HashMap::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra(
                            "ik_hp_mdt"
                        ) as? HashMap<*, *>
                    }
                }.getOrNull()
            }
        }

        // The cast does not check keys or values, so formData is only as well typed as the extra
        // that was put into the intent.
        @Suppress("UNCHECKED_CAST")
        val formData = bundle as HashMap<String, Any?>?

        val icon = withContext(Dispatchers.Default) {
            activity.packageManager?.getApplicationIcon(activity.packageName)
        }
        // A failed icon load is swallowed, so the rest of the binding still runs.
        runCatching {
            Glide.with(activity)
                .load(icon)
                .circleCrop()
                .downsample(DownsampleStrategy.AT_MOST)
                .into(activity.findViewById<ImageView>(R.id.ikAsIcon))
        }

        var targetClassName = activity.intent?.getStringExtra(SDKDataHolder.FFun.instance.targetClassKey())
        // Resolution order is the intent extra named by targetClassKey(), then the saved
        // "splash_name_shf" preference, then the launcher activity.
        if (targetClassName.isNullOrBlank()) {
            try {
                val savedName = withContext(Dispatchers.IO) {
                    ReadPrefString("splash_name_shf")
                }
                // A missing preference throws here through !!, as does an unknown class name, so
                // both cases take the launcher fallback in the catch block.
                val savedClass = Class.forName(savedName!!)
                DefaultActivityHolder.activityClass = savedClass
                targetClassName = savedClass.getName()
                Intent(activity, savedClass)
            } catch (e: Exception) {
                // Fall back to the app's launcher activity
                val launchIntent = activity.packageManager
                    .getLaunchIntentForPackage(activity.packageName)
                // If the launch intent has no component, Class.forName("") throws, and runCatching
                // leaves both activityClass and targetClassName unchanged.
                runCatching {
                    DefaultActivityHolder.activityClass =
                        Class.forName(launchIntent?.component?.getClassName() ?: "")
                    targetClassName = launchIntent?.component?.getClassName() ?: ""
                }
            }
        }
        // A blank or unloadable name makes forName throw, which leaves classRef.element untouched.
        // If it is still null, the holder's class fills it.
        runCatching { classRef.element = Class.forName(targetClassName ?: "") }
        if (classRef.element == null) {
            classRef.element = DefaultActivityHolder.activityClass
        }

        activity.findViewById<TextView>(R.id.ikAsTitle)?.let { tv ->
            tv.text = withContext(Dispatchers.Default) { NotificationTitleLambda(this, formData) } ?: ""
        }
        activity.findViewById<TextView>(R.id.ikAsDescription)?.let { tv ->
            tv.text = withContext(Dispatchers.Default) { NotificationDescLambda(this, formData) } ?: ""
        }

        val sideImageView = activity.findViewById<ImageView>(R.id.ikAsImage)
        val imageUrl = withContext(Dispatchers.Default) {
            runCatching {
                bundle?.get("ik_hp_ntf_image") as? String
            }.getOrNull()
        } ?: ""

        // A missing or blank URL shows the bundled default drawable without rounding. A real URL
        // gets rounded corners sized by the ads_margin_gone dimension.
        if (imageUrl.isBlank()) {
            runCatching {
                Glide.with(activity)
                    .load(R.drawable.img_ikm_nf_default)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(sideImageView)
            }
        } else {
            runCatching {
                Glide.with(activity)
                    .load(imageUrl)
                    .transform(
                        RoundedCorners(activity.resources.getDimensionPixelSize(R.dimen.ads_margin_gone))
                    )
                    .downsample(DownsampleStrategy.AT_MOST)
                    .into(sideImageView)
            }
        }

        activity.findViewById<TextView>(R.id.ikAsTvAction)?.let { tv ->
            val action = withContext(Dispatchers.Default) { AppKeyLookupLambda(this, formData) } ?: ""
            // If the lookup returns null or blank text, the button reads "Open".
            tv.text = action.ifBlank { "Open" }
        }
    }
}
