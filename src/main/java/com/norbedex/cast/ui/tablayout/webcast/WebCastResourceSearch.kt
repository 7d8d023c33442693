/*
 * Extends ContentSearch to put each video, image or audio resource found on a page into the shared
 * StaticVariables.resourseHolder. After each addition it refreshes the matching button text on
 * WebCastActivity and re-enables its buttons on the UI thread. When inspection finishes, it
 * restores the HTTPS socket factory the activity holds.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.content.Context
import javax.net.ssl.HttpsURLConnection

class WebCastResourceSearch(
    url: String?,
    private val activity: WebCastActivity,
    context: Context,
    saveDir: String?,
    saveName: String?
) : ContentSearch(context, url, saveDir, saveName) {

    override fun onStartInspectingURL() {
    }

    override fun onFinishedInspectingURL(finishedAll: Boolean) {
        // Sets the process-wide default for HttpsURLConnection, so it affects every later
        // connection that uses the default factory.
        HttpsURLConnection.setDefaultSSLSocketFactory(activity.defaultSSLSF)
    }

    override fun onVideoFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        isPotentiallyVideo: Boolean
    ) {
        // An exception from adding or posting is printed and swallowed, so one bad resource does
        // not stop the search.
        try {
            StaticVariables.resourseHolder.add_Video(size, type, link, name, page)
            if (StaticVariables.resourseHolder.video_files.isNotEmpty()) {
                activity.runOnUiThread(WebCastVideoFoundRunnable(activity))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onImageFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        isPotentiallyVideo: Boolean
    ) {
        try {
            StaticVariables.resourseHolder.add_Image(size, type, link, name, page)
            if (StaticVariables.resourseHolder.image_files.isNotEmpty()) {
                activity.runOnUiThread(WebCastImageFoundRunnable(activity))
            }
        } catch (_: Exception) {

        }
    }

    override fun onAudioFound(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        isPotentiallyVideo: Boolean
    ) {
       // Audio is recorded only when both link and name are non-null; video and image results have
       // no such check.
       if (link != null && name != null) {
           try {
               StaticVariables.resourseHolder.add_Audio(size, type, link, name, page)
               if (StaticVariables.resourseHolder.audio_files.isNotEmpty()) {
                   activity.runOnUiThread {
                       activity.updateAudioFabText()
                       activity.enableButtons()
                   }
               }
           } catch (e: Exception) {
               e.printStackTrace()
           }
       }
    }

}
