/*
 * Runs the SDK's startup as a content provider, which Android creates before the Application's
 * onCreate, so SDK state is ready before app code runs. onCreate stores the application context in
 * both holders, initializes the stores and then sets up Remote Config. The data methods never
 * serve anything.
 */
package com.dortalor.android.sdk.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.dortalor.android.sdk.utils.IKUtils
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.FirebaseInstances

/**
 * Starts the SDK when the app process starts (the app itself calls no SDK init): keeps the
 * application context, opens the SDK's stores and sets up Remote Config with its in-app defaults.
 * It serves no data.
 */
class IKSdkInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // With no attached context it returns false at once and sets nothing, so every later step
        // needs a context.
        val appContext = context?.applicationContext ?: return false
        // The context is stored before initialize runs, so it is already in place during that
        // call.
        AppContextHolder.context = appContext
        AppContextHolder.initialize()
        IKUtils.appContext = appContext
        // Remote Config is set up last, after both context holders are filled.
        FirebaseInstances.remote.initFirebase(appContext)
        return true
    }

    /**
     * Every data method answers null or zero rows, because the provider exists only for its
     * startup hook.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
