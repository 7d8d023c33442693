/*
 * Shows Roku channels in a two-column grid, in one of three modes picked by the "ChannelRokuType"
 * argument that newInstance stores. Local mode loads the device's installed channels through
 * RokuControlService or ChannelTask, then moves favourites kept in SharedPrefsUtil to the front
 * and inserts ad rows. It then posts a "list_roku" EventBus event. Recommended and top-free
 * instances rebuild their suggestion lists from a JSON asset when that event arrives, so their
 * install flags match the channel list saved in TVConnectController. channelList is shared state
 * that every loader and favourite toggle rebuilds, and a copy of it is handed to the adapter each
 * time.
 */
package com.norbedex.cast.ui.tablayout.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.ViewUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.jaku.core.JakuRequest
import com.jaku.model.Channel
import com.jaku.request.InstallRequest
import com.jaku.request.LaunchAppRequest
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.ActionListener
import com.norbedex.cast.helper.base.BaseFragment
import com.norbedex.cast.model.ChannelSuggest
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.toChannels
import com.norbedex.cast.utils.ChannelTask
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.UtilsApp
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.showNativeAds
import com.norbedex.cast.utils.visible
import com.norbedex.cast.utils.user_type.UserLifeCycle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChannelRokuFragment : BaseFragment() {
    var mainActivity: MainActivity? = null
    var recyclerView: RecyclerView? = null
    private var mainAdsNative: IkmWidgetAdView? = null
    private var isType: String = ChannelRokuType.TYPE_LOCAL.value
    /**
     * Each Pair holds an adapter view type (TYPE_LOCAL, TYPE_SUGGEST or TYPE_ADS) and the row's
     * data: a ChannelFavourite, a ChannelSuggest, or null for an ad slot. The span lookup reads
     * this list by position, so it must match what was last submitted.
     */
    var channelList = arrayListOf<Pair<Int, Any?>>()
    private var isTier3 = false
    /**
     * Number of channel taps a tier-3 non-paying user gets before a rewarded ad. The default of 3
     * is replaced from prefs in initView.
     */
    private var numberUseChanel = 3
    /**
     * Tier-3 taps since the last rewarded ad. It is reset only inside the ad's completion
     * callback.
     */
    var clickNumber = 0

    /**
     * Holds the ChannelTask subscription started by loadListChannelOld.
     */
    private val bin = CompositeDisposable()
    /**
     * Built lazily on first use, so it captures the context present when initData or
     * onLoadFinished first touches it.
     */
    private val channelAdapter: ChannelAdapter by lazy {
        ChannelAdapter(context, object : ChannelAdapter.IItemClick {
            // The integer is the tapped adapter position, passed on as toggleFavourite's position.
            override fun clickFavourite(favourite: ChannelFavourite?, integer: Int?) {
                toggleFavourite(favourite!!, integer!!)
            }

            override fun clickItemChannel(channels: ChannelFavourite?) {
                try {
                    // Launching goes through the payment/reward-ad gate, and the action below runs
                    // only once the gate allows it.
                    checkShowScripChannel(object : ActionListener {
                        override fun onAction() {
                            ViewUtils.provideHapticFeedback(context, 20)
                            // The title is saved to prefs before the launch, and only when the
                            // channel has a non-null id.
                            channels?.channel?.id?.let {
                                SharedPrefsUtil.getInstance().channelName = channels.channel.title
                                performLaunch(it)
                            }
                            // After launching, the host activity is told to refresh and is
                            // switched to its remote tab.
                            mainActivity?.sendBroadcast(Intent("wseemann.media.romote.UPDATE_DEVICE"))
                            if (mainActivity != null) {
                                if (mainActivity != null) {
                                    mainActivity!!.typeClick = mainActivity!!.TYPE_REMOTE
                                }
                                mainActivity!!.setBottomBar()
                            }
                            if (mainActivity != null) {
                                mainActivity!!.setPosRemote()
                            }
                        }
                    })
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            override fun clickInstall(channels: ChannelSuggest, installed: Boolean?) {
                // Only paying users can act on a suggestion. Installed ones open
                // AddChannelActivity with their link, and the rest get an install request sent by
                // channelId.
                if (IapUtils.isPayment()) {
                    if (installed == true) {
                        val intent = Intent(
                            activity,
                            AddChannelActivity::class.java
                        )
                        intent.putExtra(AddChannelActivity.DATA_LINK, channels.link)
                        startActivity(intent)
                    } else {
                        channels.channelId?.let { installChannel(it) }
                    }
                } else {
                    gotoPremium("fm_channel")
                }
            }

            // Moves a channel between the favourite block at the top and the rest, persisting the
            // id list and rebuilding channelList with fresh ad slots.
            private fun toggleFavourite(channels: ChannelFavourite, position: Int) {
                // The position is only bounds-checked against channelList. The row itself is found
                // by channel id.
                if (position >= 0 && position < channelList.size) {
                    if (channels.isFavourite == true) {
                        val temp =
                            SharedPrefsUtil.getInstance().listChannelFavourite
                        // The stored id list is rewritten only when the id is actually present.
                        val favouriteItem = temp.find { it == channels.channel?.id }
                        favouriteItem?.let {
                            temp.remove(it)
                            SharedPrefsUtil.getInstance().saveListChannelFavourite(temp)
                        }
                        // Ad rows (null data) are dropped first so that counts and insert indices
                        // below refer to channels only.
                        val list = channelList.filter {
                            it.second != null
                        }.toMutableList()

                        list.removeIf {
                            ((it.second as? ChannelFavourite)?.channel?.id == channels.channel!!.id)
                        }

                        // Un-favourited channel goes right after the remaining favourites
                        val location =
                            list.count { (it.second as? ChannelFavourite)?.isFavourite == true }
                        val favourite1 = ChannelFavourite(channels.channel, false)
                        list.add(location, Pair(ChannelAdapter.TYPE_LOCAL, favourite1))
                        channelList.clear()
                        channelList.addAll(list)
                        // Ads go in at 4, 9 and 14, and each insert shifts later rows. With 12
                        // channels, the size becomes 13 after the first ad and 14 after the
                        // second, and then 14 > 14 fails, so only two ads appear. Since ads span
                        // both columns, each pair of ads has two full rows of channels between
                        // them.
                        if (channelList.size > 4) {
                            channelList.add(4, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        if (channelList.size > 9) {
                            channelList.add(9, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        if (channelList.size > 14) {
                            channelList.add(14, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        // A copy is submitted so that later edits to channelList do not change the
                        // adapter's current list.
                        channelAdapter.submitList(channelList.toMutableList())
                    } else {
                        val temp =
                            SharedPrefsUtil.getInstance().listChannelFavourite
                        temp.add(channels.channel!!.id)
                        SharedPrefsUtil.getInstance().saveListChannelFavourite(temp)
                        val list = channelList.filter {
                            it.second != null
                        }.toMutableList()

                        val favourite1 = ChannelFavourite(channels.channel, true)
                        list.removeIf { it ->
                            ((it.second as? ChannelFavourite)?.channel?.id == channels.channel!!.id)
                        }
                        // A newly favourited channel goes to index 0, ahead of older favourites.
                        list.add(0, Pair(ChannelAdapter.TYPE_LOCAL, favourite1))
                        channelList.clear()
                        channelList.addAll(list)
                        if (channelList.size > 4) {
                            channelList.add(4, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        if (channelList.size > 9) {
                            channelList.add(9, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        if (channelList.size > 14) {
                            channelList.add(14, Pair(ChannelAdapter.TYPE_ADS, null))
                        }
                        // The scroll runs in submitList's commit callback, after the new list is
                        // in place.
                        channelAdapter.submitList(channelList.toMutableList()) {
                            recyclerView?.smoothScrollToPosition(0)
                        }
                    }
                }
            }
        })
    }

    override fun getIdLayout(): Int {
        return R.layout.fragment_channel_roku
    }

    /**
     * Registers for EventBus at most once and reads the tap-gate settings from prefs before any
     * data loads.
     */
    override fun initView(view: View?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        numberUseChanel = SharedPrefsUtil.getInstance().numberUseChannel
        isTier3 = SharedPrefsUtil.getInstance().checkTier3
        recyclerView = view?.findViewById(R.id.recyclerView)
        mainAdsNative = view?.findViewById(R.id.main_ads_native)
        initData()
    }

    /**
     * Only suggestion-mode instances react. They rebuild when the local instance announces its
     * list, so their install flags use the channel list it has just stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null && messageEvent.message != null) {
            if (messageEvent.message == "list_roku") {
                if (arguments?.get("ChannelRokuType") == ChannelRokuType.TYPE_RECOMMENDED.value) {
                    loadData(ChannelRokuType.TYPE_RECOMMENDED.value)
                } else if (arguments?.get("ChannelRokuType") == ChannelRokuType.TYPE_TOP_FREE.value) {
                    loadData(ChannelRokuType.TYPE_TOP_FREE.value)
                }
            }
        }
    }

    /**
     * Suggestion modes get a plain two-column grid and the ad widget right away. Local mode sets
     * its layout manager later, in onLoadFinished, once channels arrive.
     */
    fun initData() {
        if (arguments?.get("ChannelRokuType") == ChannelRokuType.TYPE_RECOMMENDED.value) {
            isType = ChannelRokuType.TYPE_RECOMMENDED.value
            loadData(ChannelRokuType.TYPE_RECOMMENDED.value)
            recyclerView?.layoutManager = GridLayoutManager(context, 2)
            recyclerView?.adapter = channelAdapter
            setUpAds()
        } else if (arguments?.get("ChannelRokuType") == ChannelRokuType.TYPE_TOP_FREE.value) {
            isType = ChannelRokuType.TYPE_TOP_FREE.value
            loadData(ChannelRokuType.TYPE_TOP_FREE.value)
            recyclerView?.layoutManager = GridLayoutManager(context, 2)
            recyclerView?.adapter = channelAdapter
            setUpAds()
        } else {
            if (SharedPrefsUtil.getInstance().newControlLogic) {
                // A null result leaves the current list untouched.
                RokuControlService.getListChannel { channels ->
                    if (channels != null) {
                        onLoadFinished(
                            channels.toChannels()
                        )
                    }
                }
            } else {
                loadListChannelOld()
            }
        }
    }

    private fun loadListChannelOld() {
        try {
            // ChannelTask runs on the io scheduler and its result arrives on the main thread.
            // Errors are only printed.
            bin.add(
                Observable.fromCallable(ChannelTask(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ channels -> onLoadFinished(channels as java.util.ArrayList<Channel>) }, { e -> e.printStackTrace() }))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds the local list: wraps each channel, moves favourites to the top, inserts ad slots,
     * shares the raw list for Roku devices and submits it to the grid.
     */
    private fun onLoadFinished(channels: java.util.ArrayList<Channel>) {
        try {
            channelList.clear()
            channels.forEach {
                channelList.add(Pair(ChannelAdapter.TYPE_LOCAL, ChannelFavourite(it)))
            }
            val temp = SharedPrefsUtil.getInstance().listChannelFavourite
            var list = listOf<Pair<Int, Any?>>()

            // Favourites are collected in stored-id order. Example: stored [X, Y] with channels
            // [Y, Z, X] gives [X, Y] at the top, then Z.
            temp.forEach { id ->
                list = list.plus(channelList.filter {
                    (it.second as ChannelFavourite).channel!!.id == id
                })
            }
            // Taking a set collapses repeats of the same row that a duplicated stored id would
            // add, before the rows are moved.
            channelList.removeAll(list.toSet())

            // The flag makes toggleFavourite take its unfavourite path for these rows.
            list.forEach {
                (it.second as ChannelFavourite).isFavourite = true
            }
            channelList.addAll(0, list.toSet())

            if (channelList.size > 4) {
                channelList.add(4, Pair(ChannelAdapter.TYPE_ADS, null))
            }
            if (channelList.size > 9) {
                channelList.add(9, Pair(ChannelAdapter.TYPE_ADS, null))
            }
            if (channelList.size > 14) {
                channelList.add(14, Pair(ChannelAdapter.TYPE_ADS, null))
            }

            // The list is stored only when the current TV type is "Roku". loadData reads it back
            // to mark installed suggestions.
            if (TVType.getTVType() == "Roku") {
                TVConnectController.getInstance().setRokuChanelList(channels)
            }

            val manager = GridLayoutManager(context, 2)
            // Ad rows take both columns and channels take one. The lookup reads the live
            // channelList, not the adapter's copy.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (channelList[position].first == ChannelAdapter.TYPE_ADS) {
                        2
                    } else {
                        1
                    }
                }
            }
            // The grid is set up on the main dispatcher, and "list_roku" is posted only after the
            // list has been submitted.
            lifecycleScope.launch(Dispatchers.Main) {
                recyclerView?.layoutManager = manager
                recyclerView?.adapter = channelAdapter
                channelAdapter.submitList(channelList.toMutableList())
                EventBus.getDefault().post(MessageEvent("list_roku"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the asset JSON and takes the member named by param (a ChannelRokuType value) as the
     * suggestion data. It adds no ad rows, so the ChannelSuggest cast in the install-matching loop
     * holds for every row.
     */
    private fun loadData(param: String) {
        val jsonFileString = loadJSONFromAsset()
        val gson = Gson()
        val jObj = gson.fromJson(jsonFileString, JsonObject::class.java)

        val data = jObj.get(param).toString()

        val channelSuggest = UtilsApp.getChannelSuggest(data)
        channelList.clear()
        channelSuggest.forEach {
            channelList.add(Pair(ChannelAdapter.TYPE_SUGGEST, it))
        }

        val listInstalled = TVConnectController.getInstance().rokuChanelList
        // A suggestion is flagged installed when any stored Roku channel id equals its channelId.
        listInstalled.forEach {
            channelList.forEach { it1 ->
                if (it.id == (it1.second as ChannelSuggest).channelId) {
                    (it1.second as ChannelSuggest).isInstalled = true
                }
            }
        }

        channelAdapter.submitList(channelList.toMutableList())
    }

    /**
     * Returns null when the fragment is detached or reading fails. Otherwise it reads available()
     * bytes in a single read and decodes them as UTF-8.
     */
    private fun loadJSONFromAsset(): String? {
        activity ?: return null
        try {
            val inputStream = activity!!.assets.open("aaaaa.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is some other class, and it leaves null when the
        // host is absent.
        mainActivity = activity as MainActivity?
    }

    /**
     * Launches an app by id, through RokuControlService when the new control logic is on,
     * otherwise through a Jaku LaunchAppRequest against the device URL. The response is ignored on
     * both paths.
     */
    fun performLaunch(appId: String) {
        if (SharedPrefsUtil.getInstance().newControlLogic) {
            RokuControlService.launchApp(appId) { response ->

            }
        } else {
            val deviceURL = CommandHelper.getDeviceURL(activity)
            val jakuRequest = LaunchAppRequest(deviceURL, appId)
            val request = JakuRequest(jakuRequest, null)
            val requestTask = RequestTask(request, object : RequestCallback() {
                override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {

                }

                override fun onErrorResponse(result: RequestTask.Result) {

                }
            })
            requestTask.execute(RokuRequestTypes.launch)
        }
    }

    /**
     * Builds a Jaku InstallRequest for the channel id against the current device URL. Both
     * callbacks discard the result.
     */
    fun installChannel(id: String) {
        val deviceURL = CommandHelper.getDeviceURL(activity)
        val jakuRequest = InstallRequest(deviceURL, id)
        val request = JakuRequest(jakuRequest, null)
        val requestTask = RequestTask(request, object : RequestCallback() {
            override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {}
            override fun onErrorResponse(result: RequestTask.Result) {}
        })
        requestTask.execute(RokuRequestTypes.query_active_app)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so the bus stops delivering to this fragment
        // once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Payment gate for channel taps. Paying users run the action at once. Tier-3 users, with
     * numberUseChanel 3, run taps 1 and 2 directly, and tap 3 shows a rewarded ad whose callback
     * runs the action and resets the count. Other users either watch an ad on every tap
     * (UserLifeCycle.isUserNoPay) or are sent to the premium screen.
     */
    fun checkShowScripChannel(listener: ActionListener) {
        if (IapUtils.isPayment()) {
            listener.onAction()
        } else {
            if (isTier3) {
                clickNumber++
                if (clickNumber >= numberUseChanel) {
                    showRewardAds("fm_channel",object : ActionListener {
                        override fun onAction() {
                            listener.onAction()
                            clickNumber = 0
                        }
                    })
                } else {
                    listener.onAction()
                }
            } else {
                if (UserLifeCycle.isUserNoPay()) {
                    showRewardAds("fm_channel",object : ActionListener {
                        override fun onAction() {
                            listener.onAction()
                        }
                    })
                } else {
                    gotoPremium("fm_channel")
                }

            }
        }
    }

    /**
     * The ad widget is shown only to non-paying users while the activity and widget exist. A
     * typeAdsConfig of "native" picks the native layout, and any other value falls back to the
     * banner.
     */
    private fun setUpAds() {
        var isShowAds = false
        if (!IapUtils.isPayment() && activity != null && mainAdsNative != null) {
            isShowAds = true
        }
        if (isShowAds) {
            visible(mainAdsNative!!)
            val showAds: String = SharedPrefsUtil.getInstance().typeAdsConfig
            if (showAds == "banner") {
                showBannerAds()
            } else if (showAds == "native") {
                showNativeAds()
            } else {
                showBannerAds()
            }
        } else {
            if (mainAdsNative != null) {
                gone(mainAdsNative!!)
            }
        }
    }

    /**
     * Same widget as showNativeAds, but with the "channel_roku" placement and the banner layouts.
     */
    private fun showBannerAds() {
        if (mainAdsNative != null) {
            mainAdsNative!!.showNativeAds(
                "channel_roku",
                true,
                R.layout.layout_custom_native_banner_shimmer,
                R.layout.layout_custom_native_banner,
                true
            ) { }
        }
    }

    /**
     * Uses the "channel_roku_native" placement with the 80-height native banner layouts.
     */
    private fun showNativeAds() {
        if (mainAdsNative != null) {
            mainAdsNative!!.showNativeAds(
                "channel_roku_native",
                true,
                R.layout.native_banner80_shimmer,
                R.layout.native_banner,
                true
            ) { }
        }
    }

    /**
     * These values are compared with the fragment argument and used as keys into the suggestion
     * JSON. TYPE_LOCAL covers every other argument.
     */
    enum class ChannelRokuType(var value: String) {
        TYPE_LOCAL("local"), TYPE_RECOMMENDED("Recommended"), TYPE_TOP_FREE("TopFree");
    }

    companion object {

        /**
         * Stores the type under "ChannelRokuType". Any string other than "Recommended" or
         * "TopFree" puts the fragment in local mode.
         */
        fun newInstance(type: String): ChannelRokuFragment {
            val bundle = Bundle()
            val fragment = ChannelRokuFragment()
            bundle.putString("ChannelRokuType", type)
            fragment.arguments = bundle
            return fragment
        }
    }


}
