package com.dortalor.sdk.ik_sdk.config

import android.content.Context

/** Initializes Firebase for the SDK. */
object FirebaseInitializer {

    suspend fun initialize(context: Context) {
        // The application context is passed so no activity is held.
        WidgetAdPresenter.firebaseRemote.initFirebase(context.applicationContext)
    }
}
