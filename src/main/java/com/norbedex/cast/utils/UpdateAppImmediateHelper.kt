/*
 * Wraps the Play in-app update manager for one activity. It checks whether an immediate update is
 * offered, resumes an update already under way, and starts an update either through the in-app
 * flow or by opening the store listing. Each query goes through the asynchronous appUpdateInfo
 * task, and callers see results only inside its success listener, so nothing happens if that task
 * fails. Update flows are launched on the stored activity with a fixed request code, so their
 * result comes back to that activity.
 */
package com.norbedex.cast.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.norbedex.cast.R
import com.norbedex.cast.utils.tracking.FirebaseTracking

class UpdateAppImmediateHelper(var activity: Activity) {
    /**
     * Created once from the activity and reused by every call, including the snackbar's restart
     * action.
     */
    private val appUpdateManager = AppUpdateManagerFactory.create(activity)
    /**
     * response(true) needs both an available update and the immediate type to be allowed. For
     * example, an available update that allows only the flexible type gives false.
     */
    fun checkAvailable(response: (Boolean) -> Unit) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                response(true)
            } else {
                response(false)
            }
        }
    }

    /**
     * The two checks are independent. A downloaded update shows the restart snackbar and calls
     * successInvoke, and a developer-triggered update in progress reopens the immediate flow.
     */
    fun checkUpdateInProgress(view: View, successInvoke:()->Unit) {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showSnackBarCompleteUpdate(view)
                successInvoke.invoke()
            }
            try {
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        APP_UPDATE_REQUEST_CODE
                    )
                }
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * With isApi true, this starts the in-app immediate flow and logs "start" or "error". With
     * false, the default, it sends the user to the store listing instead.
     */
    fun updateApp(isApi: Boolean = false) {
        if (isApi) {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                ) {
                    FirebaseTracking.trackUpdateApp("start")
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        APP_UPDATE_REQUEST_CODE
                    )
                } else {
                    FirebaseTracking.trackUpdateApp("error")
                }
            }
        } else {
            val packageName = activity.packageName
            goToGooglePlay(activity, packageName)
        }
    }

    private fun showSnackBarCompleteUpdate(view: View) {
        // The snackbar stays until it is dismissed or acted on. Its restart action asks the
        // manager to complete the downloaded update.
        val snackBar = Snackbar.make(
            view,
            activity.getString(R.string.des_update_complete),
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction(activity.getString(R.string.restart)) {
            appUpdateManager.completeUpdate()
        }
        snackBar.setActionTextColor(ContextCompat.getColor(activity, R.color.color_primary))
        snackBar.show()
    }


    private fun goToGooglePlay(context: Context, pgn: String) {
        // Sets the rated flag before the store opens.
        SharedPrefsUtil.getInstance().put(Const.KEY_RATED, true)
        val marketUri = Uri.parse("market://details?id=$pgn")
        val myAppLinkToMarket = Intent(
            Intent.ACTION_VIEW, marketUri
        )
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // If no app handles the market scheme, this falls back to the store's web page, started
        // without the extra flags.
        try {
            context.startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=$pgn"
                    )
                )
            )
        }

    }

    companion object {
        /**
         * Request code under which the update flow's result is delivered to the activity.
         */
        private const val APP_UPDATE_REQUEST_CODE = 688
    }
}
