/*
 * Lists the web-cast resources of one file type in a bottom sheet and casts the one the user taps.
 * newInstance puts the file type and error flag into the arguments, and onCreate reads them back.
 * onCreateView then inflates the layout and builds the list through initView. A tap first passes
 * connection and payment checks. It then shows an interstitial, and when that closes or fails,
 * startCast loads the shared ManagerDataPlay singleton and opens CastMediaActivity.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.connectsdk.TVConnectController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.norbedex.cast.R
import com.norbedex.cast.databinding.DialogAvailableFileBinding
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.tablayout.cast.CastMediaActivity
import com.norbedex.cast.ui.tablayout.cast.ManagerDataPlay
import com.norbedex.cast.ui.tablayout.webcast.adapter.AvailableFileAdapter
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.sdk_tv.rokutv.CallApiRoku
import com.norbedex.cast.utils.user_type.UserLifeCycle

class AvailableFilesBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView just before initView uses it, so nothing may read it earlier in the
     * lifecycle.
     */
    private lateinit var mBinding: DialogAvailableFileBinding
    private var fileType: FileType? = null
    /**
     * The host activity, set again in onCreate; fileType and isShowError are read back from the
     * arguments there, so all three survive the system recreating the fragment.
     */
    private var activity: Activity? = null
    private var isShowError = false
    /**
     * Kept in a field so that onDestroy can release the ad; each cast tap assigns a new instance.
     */
    private var interAd : IKInterstitialAd? = null

    companion object {
        /**
         * Sets the activity field directly and also stores the other values as arguments, so a
         * freshly built fragment has everything before onCreate runs.
         */
        fun newInstance(activity: Activity, fileType: FileType, isShowError: Boolean): AvailableFilesBottomSheet {
            val args = Bundle()
            val fragment = AvailableFilesBottomSheet()
            fragment.activity = activity
            args.putSerializable("fileType", fileType)
            args.putBoolean("isShowError", isShowError)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * setStyle must run here, before the dialog is created in the DialogFragment lifecycle, or the
     * bottom sheet theme is not applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity = requireActivity()
        // A missing or absent key gives a null fileType, which is passed unchanged to the resource
        // lookup and the adapter.
        fileType = requireArguments().getSerializable("fileType") as FileType?
        isShowError = requireArguments().getBoolean("isShowError")
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without attaching it to the container; the returned root is what
        // the fragment shows.
        mBinding = DialogAvailableFileBinding.inflate(layoutInflater)
        initView()
        return mBinding.root
    }

    private fun initView() {
        // A null result from the lookup becomes an empty list, so the adapter always receives a
        // list and shows no rows in that case.
        val listData = StaticVariables.getDownloadableResourceModelByType(fileType) ?: arrayListOf()
        val adapter = AvailableFileAdapter(activity, fileType, listData)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding.recyclerView.adapter = adapter

        adapter.setListener(object : AvailableFileAdapter.ClickDataListener {
            override fun onClick(fileModel: FileModel, position: Int) {
                // An unconnected TV always leads to startConnect, whatever the payment state. For
                // example, with the TV connected but the user neither paid, tier 3 nor "no pay",
                // the tap goes to gotoPremium("web_cast") instead of casting.
                if (TVConnectController.getInstance().isConnected) {
                    if (IapUtils.isPayment()) {
                        startCastWithAds(fileModel,position)
                    } else if (SharedPrefsUtil.getInstance()
                            .checkTier3 || UserLifeCycle.isUserNoPay()
                    ) {
                        startCastWithAds(fileModel,position)
                    } else {
                        (activity as? BaseActivity)?.gotoPremium("web_cast")
                    }
                } else {
                    (activity as? BaseActivity)?.startConnect("web_cast")
                }
            }
        })
    }

    /**
     * Turns off the controller's isShowAds flag before showing the interstitial. Both callbacks
     * call startCast, so the cast goes ahead whether the ad is dismissed or fails to show.
     */
    private fun startCastWithAds(data: FileModel, position: Int) {
        TVConnectController.getInstance().isShowAds = false
        interAd = IKInterstitialAd()
        interAd?.showAd(activity, "start_cast",object : IKShowAdListener{
            override fun onAdsDismiss() {
                startCast(data,position)
            }

            override fun onAdsShowFail(error: IKAdError) {
                startCast(data,position)
            }

        })
    }

    /**
     * Applies settings for the file type first, then fields common to all types. When file_type is
     * null, the type-specific step is skipped, but title, path and launch still happen.
     */
    private fun startCast(data: FileModel,position: Int) {
        val intent = Intent(activity, CastMediaActivity::class.java)
        data.file_type?.let {
            when(it) {
                FileType.VIDEO -> {
                    // A video always starts from position 0.
                    ManagerDataPlay.getInstance().posSelected = 0
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.VIDEO_WEB
                }
                FileType.IMAGE -> {
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.PHOTO_WEB
                    // An image keeps the tapped row position and resets the online photo list to
                    // empty.
                    ManagerDataPlay.getInstance().currentPosCast = position
                    ManagerDataPlay.getInstance().setListPhotoOnl(ArrayList())
                }
                FileType.AUDIO -> {
                    ManagerDataPlay.getInstance().typePlay = 10
                    ManagerDataPlay.getInstance().typeCast = CastMediaActivity.AUDIO_WEB
                }

                else ->{}
            }
        }
        ManagerDataPlay.getInstance().titleCast = data.title
        ManagerDataPlay.getInstance().pathCast = data.url
        // The thumbnail is set to the same URL as the cast path.
        ManagerDataPlay.getInstance().thumbCast = data.url
        ManagerDataPlay.getInstance().duration = 0
        // The channel is opened with a fixed id before CastMediaActivity is started.
        CallApiRoku.openChannel("714008", activity)
        activity?.let {
            it.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last interstitial created by startCastWithAds, if any.
        interAd?.destroy()
    }
}
