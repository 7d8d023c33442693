/*
 * Runs an in-app web browser that finds playable media on the pages it loads and offers that media
 * for casting to a connected TV. Addresses reach navigateBrowser from the search bar, the shortcut
 * grid, the history rows, shared text or the launch intent, and CustomWebClient follows each page
 * load. onPageStarted starts a fresh shared StaticVariables.resourseHolder, and onLoadResource,
 * findLocal and the WebCastResourceSearch helper then fill it from worker threads. Each of them
 * passes results back to the main thread through runOnUiThread to refresh the media counters and
 * the list icon. History rows go through HistoryViewModel, and EventBus connection events keep the
 * TV icon current until onDestroy unregisters.
 */
package com.norbedex.cast.ui.tablayout.webcast

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.JsonReader
import android.util.JsonToken
import android.util.Patterns
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.connectsdk.TVConnectController
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.monstertechno.adblocker.AdBlockerWebView
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityWebCastBinding
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.model.HistoryBrowser
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.connecttv.ConnectActivity
import com.norbedex.cast.ui.dialog.DialogExitActivity
import com.norbedex.cast.ui.dialog.DisconnectDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.tablayout.webcast.dto.BrowserModel
import com.norbedex.cast.ui.tablayout.webcast.history.HistoryBrowserActivity
import com.norbedex.cast.ui.tablayout.webcast.history.adapter.BrowserListAdapter
import com.norbedex.cast.ui.tablayout.webcast.history.adapter.ContentHistoryAdapter
import com.norbedex.cast.ui.tablayout.webcast.history.viewModel.HistoryViewModel
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.shortcut.ShortcutUtil
import com.norbedex.cast.utils.tracking.FirebaseTracking
import java.io.StringReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSocketFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup

/**
 * Screen that wraps one WebView plus a home panel (llContent); the two are shown one at a time,
 * and every navigation path switches them.
 */
class WebCastActivity : BaseActivity() {
    private lateinit var mBinding: ActivityWebCastBinding
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity is started; a grant creates the view model's folders.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                viewModel?.initFolders()
            }
        }

    /**
     * Drives the fake loading progress between onPageStarted and onPageFinished; null until the
     * first startTimer call.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Flag flipped by toggleFabButtons and reset by disableFabButton; no view reads it here.
     */
    private var isAllFabsVisible = false
    /**
     * False only until the first onResume, so the resume tracking in onResume skips the launch
     * that onCreate already tracked.
     */
    private var isResumed = false
    private var contentHistoryAdapter: ContentHistoryAdapter? = null
    /**
     * Created in onCreate after initComponents, so callbacks that run before that point see null
     * and do nothing through the safe calls.
     */
    private var viewModel: HistoryViewModel? = null
    /**
     * Holds the browser_type launch extra; onPageFinished uses false to show an interstitial on
     * the first finished page and then sets it to true.
     */
    private var isOpenApp = true
    private var mContext: Context? = null

    override fun getIdLayout(): Int {
        return R.layout.activity_web_cast
    }

    override fun bindView() {
    }

    override fun initData() {
    }

    /**
     * The order matters: initComponents builds the history adapter the observer feeds, and the
     * shared intent and intent.data are read only after the WebView client is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityWebCastBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mContext = this
        // Captures the process-wide default HTTPS socket factory at creation into the public
        // defaultSSLSF field.
        defaultSSLSF = HttpsURLConnection.getDefaultSSLSocketFactory()
        // The extra defaults to false, so a launch without it is tracked as an open from another
        // app.
        isOpenApp = intent.getBooleanExtra("browser_type", false)
        if (!isOpenApp) {
            FirebaseTracking.trackOnCreate(this, "on_create_web_browser_other_app", false)
        } else {
            FirebaseTracking.trackOnCreate(this, "on_create_web_browser", false)
        }

        initComponents()
        // Paired with the unregister in onDestroy; onMessageEvent only receives events between the
        // two.
        EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        // Shows the newest three history rows, newest first: a list of five gives indices 4, 3, 2,
        // and a list of one gives just index 0; an empty or null list hides the section.
        viewModel?.readAllData?.observe(this) { mList: List<HistoryBrowser>? ->
            if (mList != null && mList.isNotEmpty()) {
                mBinding.actWebCastRlHistory.visibility = View.VISIBLE
                val listShow: MutableList<HistoryBrowser> = arrayListOf()
                listShow.add(mList[mList.size - 1])
                if (mList.size >= 2) {
                    listShow.add(mList[mList.size - 2])
                }
                if (mList.size >= 3) {
                    listShow.add(mList[mList.size - 3])
                }
                contentHistoryAdapter?.setData(listShow)

            } else {
                mBinding.actWebCastRlHistory.visibility = View.GONE
            }
        }
        initLoadAds()
        initAction()
        initBrowserList()

        // Starts with an empty media list icon and counters of "0" before any page has loaded.
        disableFabButton()
        // Missing extras in a shared intent make the !! calls inside onSharedIntent throw; the
        // exception is swallowed so the screen still opens.
        try {
            onSharedIntent()
        } catch (e: Exception) {
        }
        havePermissionForWriteStorage()
        // A launch that carries a data URI opens that address straight away.
        if (intent.data != null) {
            mBinding.actWebCastEdtSearch.setText(intent.data.toString())
            navigateBrowser()
        }

    }

    /**
     * Set in initLoadAds; when true, the close and exit paths open MainActivity before finishing.
     */
    internal var isFromShortcut = false

    /**
     * A launch from the home-screen shortcut is tracked, turns on the reward flag and counts one
     * more user session; every launch then loads the "start" interstitial.
     */
    private fun initLoadAds() {
        isFromShortcut = intent.getBooleanExtra(ShortcutUtil.FROM_SHORTCUT, false)
        if (isFromShortcut) {
            FirebaseTracking.trackShortcut(this, "web_cast")
            SharedPrefsUtil.getInstance().setShowReward(true)
            SharedPrefsUtil.getInstance().setUserSession(SharedPrefsUtil.getInstance().getUserSession() + 1)
        }
        loadInterAd("start")
    }

    /**
     * Only resumes after the first one are tracked, with the same event name as in onCreate but
     * the flag set to true.
     */
    override fun onResume() {
        super.onResume()
        if (isResumed) {
            if (!isOpenApp) {
                FirebaseTracking.trackOnCreate(this, "on_create_web_browser_other_app", true)
            } else {
                FirebaseTracking.trackOnCreate(this, "on_create_web_browser", true)
            }
        }
        isResumed = true
        if (mBinding.actWebCastImvConnect != null) {
            if (TVConnectController.getInstance().isConnected) {
                mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_on)
            } else {
                mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_off)
            }
        }
    }

    /**
     * Runs on the main thread for each posted MessageEvent and only redraws the TV icon from the
     * controller's current state; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        if (mBinding.actWebCastImvConnect != null) {
            if (TVConnectController.getInstance().isConnected) {
                mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_on)
            } else {
                mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_off)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Guards the finish work in onPageFinished; onPageStarted resets it to false.
     */
    private var isRedirected = false
    /**
     * Paying users get the native ad container hidden; everyone else goes through setUpAds.
     */
    private fun initComponents() {
        val isPayment = IapUtils.isPayment()
        if (isPayment) {
            mBinding.mainAdsNative.visibility = View.GONE
        } else {
            setUpAds()

        }
        // JavaScript and DOM storage stay on for media sites, while cross-origin access from file
        // URLs stays off.
        mBinding.actCastWebWebView.settings.javaScriptEnabled = true
        mBinding.actCastWebWebView.settings.domStorageEnabled = true
        mBinding.actCastWebWebView.settings.allowUniversalAccessFromFileURLs = false
        mBinding.actCastWebWebView.settings.allowFileAccessFromFileURLs = false
        mBinding.actCastWebWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        // CustomWebClient is assigned before the ad blocker initializes the same WebView.
        mBinding.actCastWebWebView.webViewClient = CustomWebClient()
        mBinding.actWebCastEdtSearch.setAdapter(AutoCompleteAdapter(mContext, android.R.layout.simple_list_item_1))
        val mAdBlocker = AdBlockerWebView.init(this)
        mAdBlocker.initializeWebView(mBinding.actCastWebWebView)
        isAllFabsVisible = false
        if (TVConnectController.getInstance().isConnected) {
            mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_on)
        } else {
            mBinding.actWebCastImvConnect.setImageResource(R.drawable.ic_connect_off)
        }

        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rcvHistory.layoutManager = linearLayoutManager
        // A history row tap loads its address; the delete action removes the row through the view
        // model, and the observer in onCreate then redraws the list.
        contentHistoryAdapter = ContentHistoryAdapter()
        contentHistoryAdapter?.setListener(object : ContentHistoryAdapter.IItemClickHistory {
            override fun clickDelete(historyBrowser: HistoryBrowser) {
                viewModel?.deleteHistory(historyBrowser)
            }

            override fun clickItem(historyBrowser: HistoryBrowser) {
                mBinding.actWebCastEdtSearch.setText(historyBrowser.linkUrl)
                navigateBrowser()
            }
        })
        mBinding.rcvHistory.adapter = contentHistoryAdapter
        // The WebView starts hidden so the home panel with history and shortcuts shows first.
        mBinding.actCastWebWebView.visibility = View.GONE

    }


    private fun showAdsFull() {
        showInterAd("webcast")
    }

    /**
     * Counts finished pages; checkShowAds shows an interstitial on every fourth one.
     */
    var numberShow = 0

    /**
     * Pre-increment: calls 1 to 3 only count up, the fourth makes it 4 > 3, resets to 0 and shows
     * the ad.
     */
    private fun checkShowAds() {
        if (++numberShow > 3) {
            numberShow = 0
            showAdsFull()
        }
    }

    /**
     * Returns true and creates the folders when write storage is already granted; otherwise it
     * logs the popup event, launches the request and returns false, and permissionLauncher creates
     * the folders later.
     */
    private fun havePermissionForWriteStorage(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            FirebaseTracking.trackOnCreate(this, "popup_permission_write", false)
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            false
        } else {
            viewModel?.initFolders()
            true
        }
    }


    /**
     * Request code 100 is the one initAction uses to open HistoryBrowserActivity; an OK result
     * carries the chosen address in the "result" extra, and that address is loaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                val text = data!!.getStringExtra("result")
                mBinding.actWebCastEdtSearch.setText(text)
                navigateBrowser()
            }
        }
    }

    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo) {
        menuInflater.inflate(R.menu.toolbar, menu)
    }

    /**
     * Swaps the list icon to its "found" state; the audio, video and image variants below all end
     * up here.
     */
    private fun enableFabButton() {
        mBinding.actWebCastImvList.setImageResource(R.drawable.ic_list_founded)
    }

    private fun enableAudioFab() {
        enableFabButton()
    }

    private fun enableVideoFab() {
        enableFabButton()
    }

    private fun enableImagesFab() {
        enableFabButton()
    }

    /**
     * Plays a short five-repeat shake on the list icon while it is enabled, then shows the current
     * audio count; any exception, such as a missing list, is swallowed.
     */
    fun updateAudioFabText() {
        try {
            if (mBinding.actWebCastImvList.isEnabled) {
                val animationTada = YoYo.with(Techniques.Tada).duration(300).repeat(5)
                animationTada.playOn(mBinding.actWebCastImvList)
            }
            mBinding.tvSizeAudio.text = "" + StaticVariables.resourseHolder.audio_files.size
        } catch (e: Exception) {
        }
    }

    fun updateImageFabText() {
        try {
            if (mBinding.actWebCastImvList.isEnabled) {
                val animationTada = YoYo.with(Techniques.Tada).duration(300).repeat(5)
                animationTada.playOn(mBinding.actWebCastImvList)
            }
            mBinding.tvSizePhoto.text = "" + StaticVariables.resourseHolder.image_files.size
        } catch (e: Exception) {
        }
    }

    fun updateVideoFabText() {
        try {
            if (mBinding.actWebCastImvList.isEnabled) {
                val animationTada = YoYo.with(Techniques.Tada).duration(300).repeat(5)
                animationTada.playOn(mBinding.actWebCastImvList)
            }
            mBinding.tvSizeVideo.text = "" + StaticVariables.resourseHolder.video_files.size
        } catch (e: Exception) {
        }
    }

    /**
     * Closes the toggled state if open and resets the icon and all three counters, so a new page
     * starts from zero.
     */
    private fun disableFabButton() {
        if (isAllFabsVisible) {
            toggleFabButtons()
        }
        mBinding.actWebCastImvList.setImageResource(R.drawable.ic_list_empty)
        "0".also { mBinding.tvSizeAudio.text = it }
        mBinding.tvSizeVideo.text = "0"
        mBinding.tvSizePhoto.text = "0"
    }

    fun toggleFabButtons() {
        if (!isAllFabsVisible) {
            isAllFabsVisible = true
        } else {
            isAllFabsVisible = false
        }
    }

    /**
     * Wires every control on the screen; each handler either changes what is shown or ends in
     * navigateBrowser or a WebView call.
     */
    private fun initAction() {
        mBinding.actWebCastImvCancel.setOnClickListener { setSearchbarText("") }
        // Code 100 must match the check in onActivityResult.
        findViewById<View>(R.id.actWebCastTvHistory).setOnClickListener { startActivityForResult(Intent(this, HistoryBrowserActivity::class.java), 100) }
        // Saves the text into the companion textSource on every focus change, and on gaining focus
        // clears the field if it only shows the "home" label.
        mBinding.actWebCastEdtSearch.setOnFocusChangeListener { view, b ->
            textSource = mBinding.actWebCastEdtSearch.text.toString()
            if (b) {
                if (mBinding.actWebCastEdtSearch.text.toString() == resources.getString(R.string.home)) {
                    setSearchbarText("")
                }
            }
        }
        // Enter on key-down loads the typed text and consumes the event; all other keys pass
        // through.
        mBinding.actWebCastEdtSearch.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    navigateBrowser()
                    return true
                }
                return false
            }
        })
        // Picking an autocomplete suggestion fills the field, so the load uses the chosen text.
        mBinding.actWebCastEdtSearch.setOnItemClickListener { adapterView: AdapterView<*>?, view: View?, i: Int, l: Long ->
            navigateBrowser()
        }
        mBinding.actWebCastLlList.setOnClickListener {
            mBinding.rlData.visibility = View.VISIBLE
            toggleFabButtons()
        }
        // When a TV is connected the tap offers to disconnect; otherwise it opens ConnectActivity,
        // but only while this activity is still alive.
        mBinding.actWebCastImvConnect.setOnClickListener {
            if (TVConnectController.getInstance().isConnected) {
                val disconnectDialog = DisconnectDialog(this, TVConnectController.getInstance().getDeviveName())
                disconnectDialog.show()
            } else {
                FirebaseTracking.connectFrom(mContext, "screen_web_browser_click_connect")
                if (!isDestroyed && !isFinishing) {
                    try {
                        startActivity(Intent(this, ConnectActivity::class.java))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        mBinding.rlData.setOnClickListener {
            mBinding.rlData.visibility = View.GONE
        }
        // A confirmed close from a shortcut launch opens MainActivity first so the user does not
        // land outside the app.
        mBinding.actCastWebClose.setOnClickListener {
            val exitDialog = DialogExitActivity(this)
            exitDialog.show()
            exitDialog.setListener(object : DialogExitActivity.IIExitMoreApp {
                override fun clickSubmit() {
                    if (isFromShortcut) {
                        gotoActivity(MainActivity::class.java)
                    }
                    onFinish()
                }

                override fun clickExitApp() {}
            })
        }
        mBinding.actWebCastLlBack.setOnClickListener { onBackPressed() }
        // Moves forward in the WebView history if possible, and brings the WebView back if the
        // home panel was showing.
        mBinding.actWebCastLlNext.setOnClickListener {
            if (mBinding.actCastWebWebView.canGoForward()) {
                mBinding.actCastWebWebView.goForward()
            }
            if (mBinding.actCastWebWebView.visibility == View.GONE) {
                mBinding.llContent.visibility = View.GONE
                mBinding.actCastWebWebView.visibility = View.VISIBLE
            }
        }
        mBinding.actWebCastLlReload.setOnClickListener { mBinding.actCastWebWebView.reload() }
        // Loads an empty address, clears the search bar and switches back to the home panel.
        mBinding.actWebCastLlHome.setOnClickListener {
            mBinding.actCastWebWebView.loadUrl("")
            setSearchbarText("")
            mBinding.actCastWebWebView.visibility = View.GONE
            mBinding.llContent.visibility = View.VISIBLE

        }

        // Progressive mode is used when no downloadable images are known yet, for example while
        // detection is still running; the video and audio handlers below work the same way.
        mBinding.rlPhoto.setOnClickListener {
            try {
                val currentFileType = FileType.IMAGE
                val availableFiles = StaticVariables.getDownloadableResourceModelByType(currentFileType)
                val isProgressiveMode = (availableFiles == null || availableFiles.isEmpty())
                availableFilesBottomSheet = AvailableFilesBottomSheet.newInstance(this, currentFileType, isProgressiveMode)
                availableFilesBottomSheet?.show(supportFragmentManager, "availableFilesBottomSheet")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        mBinding.rlVideo.setOnClickListener {
            try {
                val currentFileType = FileType.VIDEO
                val availableFiles = StaticVariables.getDownloadableResourceModelByType(currentFileType)
                val isProgressiveMode = (availableFiles == null || availableFiles.isEmpty())
                availableFilesBottomSheet = AvailableFilesBottomSheet.newInstance(this, currentFileType, isProgressiveMode)
                availableFilesBottomSheet?.show(supportFragmentManager, "availableFilesBottomSheet")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        mBinding.rlAudio.setOnClickListener {
            try {
                val currentFileType = FileType.AUDIO
                val availableFiles = StaticVariables.getDownloadableResourceModelByType(currentFileType)
                val isProgressiveMode = (availableFiles == null || availableFiles.isEmpty())
                availableFilesBottomSheet = AvailableFilesBottomSheet.newInstance(this, currentFileType, isProgressiveMode)
                availableFilesBottomSheet?.show(supportFragmentManager, "availableFilesBottomSheet")
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }


    /**
     * Uses the focused view's window token, or a new detached View when nothing has focus.
     */
    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        if (view == null) {
            view = View(this)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Searches the rendered page for media that resource sniffing misses, reading the page HTML
     * through JavaScript.
     */
    fun findLocal() {
        // For facebook fix
        if (mBinding.actWebCastEdtSearch.text.toString().contains("facebook.com")) {
            // evaluateJavascript hands back the outerHTML as a JSON string literal, quotes and
            // escapes included, which the lenient JsonReader turns back into raw HTML.
            mBinding.actCastWebWebView.evaluateJavascript(
                "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();"
            ) { html ->
                if (html != null) {
                    try {
                        val reader = JsonReader(StringReader(html))
                        reader.isLenient = true
                        if (reader.peek() == JsonToken.STRING) {
                            val documentSource = reader.nextString()
                            if (documentSource != null) {
                                val doc = Jsoup.parse(documentSource)
                                // Takes the last og:video meta tag; if none exists the !! throws
                                // and the catch below ignores it.
                                val video_url = doc.select("meta[property=\"og:video\"]").last()!!.attr("content")
                                // Replaces the video list with this single entry instead of adding
                                // to it.
                                StaticVariables.resourseHolder.video_files = ArrayList()
                                StaticVariables.resourseHolder.add_Video(null, "video", video_url, "Video", "page")
                                runOnUiThread {
                                    updateVideoFabText()
                                    enableButtons()
                                }
                            }
                        }
                    } catch (e: Exception) {

                    }
                }
            }
        }
        // Custom Search Method
        var customSearch = false
        // Custom search applies when the search bar text contains any entry of the
        // customised_searches array.
        for (search in mContext?.resources!!.getStringArray(R.array.customised_searches)) {
            if (mBinding.actWebCastEdtSearch.text.toString().contains(search)) customSearch = true
        }
        if (customSearch) {
            mBinding.actCastWebWebView.evaluateJavascript(
                "(function() {return document.getElementsByTagName('html')[0].outerHTML;})();"
            ) { html ->
                val foundModels = CustomSearch.Search(mContext, mBinding.actWebCastEdtSearch.text.toString(), html)
                // The holder is replaced only when something was found, so an empty result keeps
                // media already collected for the page.
                if (foundModels.size > 0) {
                    StaticVariables.resourseHolder = ResourseHolderModel()
                }
                // Entries with a null or empty videoUrl are skipped; the m3u8 flag decides the
                // stored type, "m3u8" or "video".
                for (m3uModel in foundModels) {
                    if (m3uModel.videoUrl != null && m3uModel.videoUrl != "") {
                        if (m3uModel.m3u8) {
                            StaticVariables.resourseHolder.add_Video(null, "m3u8", m3uModel.videoUrl, "Video", "page")
                        } else {
                            if (StaticVariables.resourseHolder == null) {
                                StaticVariables.resourseHolder = ResourseHolderModel()
                            }
                            StaticVariables.resourseHolder.add_Video(null, "video", m3uModel.videoUrl, "Video", "page")
                        }
                    }
                }
                // The callback may run off the main thread, so the counters and icon are updated
                // through runOnUiThread.
                runOnUiThread {
                    // Enable buttons
                    updateImageFabText()
                    enableButtons()
                }
            }
        }
    }

    /**
     * Set in onCreate from HttpsURLConnection's default factory.
     */
    var defaultSSLSF: SSLSocketFactory? = null

    /**
     * An empty text hides the clear button and focuses the field; any other text shows the clear
     * button.
     */
    fun setSearchbarText(url: String) {
        if (url == "") {
            mBinding.actWebCastImvCancel.visibility = View.INVISIBLE
            mBinding.actWebCastEdtSearch.requestFocus()
        } else {
            mBinding.actWebCastImvCancel.visibility = View.VISIBLE
        }
        mBinding.actWebCastEdtSearch.setText(url)
    }

    /**
     * The back icon is lit when the WebView has history or the search bar holds an address,
     * because back then either goes back or returns to the home panel.
     */
    private fun updateUIBackForward() {
        val url = mBinding.actWebCastEdtSearch.text.toString()

        if (mBinding.actCastWebWebView.canGoBack() || url != "") {
            mBinding.actWebCastImvBack.setImageResource(R.drawable.ic_web_back_light)
        } else {
            mBinding.actWebCastImvBack.setImageResource(R.drawable.ic_web_back)
        }

        if (mBinding.actCastWebWebView.canGoForward()) {
            mBinding.actWebCastImvNext.setImageResource(R.drawable.ic_web_next_light)
        } else {
            mBinding.actWebCastImvNext.setImageResource(R.drawable.ic_web_next)
        }
    }

    fun navigateBrowser() {
        mBinding.actCastWebWebView.visibility = View.VISIBLE
        mBinding.llContent.visibility = View.GONE
        hideKeyboard()
        if (!Patterns.WEB_URL.matcher(mBinding.actWebCastEdtSearch.text).matches()) {
            mBinding.actWebCastEdtSearch.setText("https://www.google.com/search?q=" + mBinding.actWebCastEdtSearch.text)
        }
        mBinding.actCastWebWebView.loadUrl(mBinding.actWebCastEdtSearch.text.toString())
    }

    /**
     * Each tick adds 8 to the bar until it reaches 80, so from 0 it goes 8, 16 and so on; at 76
     * one more tick gives 84 and then it stops; stopTimer sets the final 100.
     */
    fun startTimer() {
        disableFabButton()
        mBinding.loadingPageProgress.progress = 0
        countDownTimer = object : CountDownTimer(1100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (mBinding.loadingPageProgress.progress < 80) {
                    mBinding.loadingPageProgress.progress = mBinding.loadingPageProgress.progress + 8
                }
            }

            override fun onFinish() {
            }
        }
        (countDownTimer as CountDownTimer).start()
        mBinding.loadingPageProgress.visibility = View.VISIBLE
    }

    /**
     * countDownTimer is null if no page ever started, and the catch absorbs that.
     */
    fun stopTimer() {
        try {
            countDownTimer!!.cancel()
        } catch (e: Exception) {
        }
        mBinding.loadingPageProgress.progress = 100
        // Shows 100 for half a second before resetting and hiding the bar; it posts to the current
        // looper, which is the main one for WebViewClient callbacks.
        Handler(Looper.myLooper() !!).postDelayed({
            mBinding.loadingPageProgress.progress = 0
            mBinding.loadingPageProgress.visibility = View.GONE
        }, 500)
    }

    /**
     * Goes back in WebView history first; with no history, an empty search bar asks to exit, and
     * any other text clears the bar and returns to the home panel.
     */
    override fun onBackPressed() {
        if (mBinding.actCastWebWebView.canGoBack()) {
            mBinding.actCastWebWebView.goBack()
        } else {
            if (mBinding.actWebCastEdtSearch.text.toString() == "" && mBinding.actWebCastEdtSearch.text.toString() != "about:blank") {
                val exitDialog = DialogExitActivity(this)
                exitDialog.show()
                exitDialog.setListener(object : DialogExitActivity.IIExitMoreApp {
                    override fun clickSubmit() {
                        // When isShowAds is set, finishing waits for the interstitial to be
                        // dismissed or to fail; otherwise it finishes at once.
                        if (TVConnectController.getInstance().isShowAds) {
                            showInterAd("back_detail", object : IKShowAdListener {
                                override fun onAdsDismiss() {
                                    if (isFromShortcut) {
                                        gotoActivity(MainActivity::class.java)
                                    }
                                    onFinish()
                                }

                                override fun onAdsShowFail(error: IKAdError) = onAdsDismiss()
                            })
                        }else{
                            if (isFromShortcut) {
                                gotoActivity(MainActivity::class.java)
                            }
                            onFinish()
                        }
                        // Set after either branch, so later exits always go through the
                        // interstitial.
                        TVConnectController.getInstance().isShowAds = true

                    }

                    override fun clickExitApp() {}

                })
            } else {
                setSearchbarText("")
                mBinding.actCastWebWebView.loadUrl(mBinding.actWebCastEdtSearch.text.toString())
                mBinding.actCastWebWebView.visibility = View.GONE
                mBinding.llContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores at most one history row per new page: it skips a repeat of the last title and link,
     * empty values and about:blank titles; a null argument makes a !! throw, which is caught and
     * logged.
     */
    private fun saveLink(linkNew: String?, titleNew: String?) {
        updateUIBackForward()
        try {
            if (this.title == titleNew) {
                if (this.linkUrl == linkNew) {
                    return
                }
            }
            // These checks come after the repeat check, so an empty pair never replaces the
            // remembered title and link.
            if (linkNew!!.length == 0) {
                return
            }
            if (titleNew!!.length == 0) {
                return
            }
            if (titleNew.contains("about:blank")) {
                return
            }
            this.title = titleNew
            this.linkUrl = linkNew
            // Rows are dated with the day only, for example 05/03/2024 in dd/MM/yyyy form.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val format = simpleDateFormat.format(Date())
            if (viewModel != null) {
                viewModel?.addHistory(HistoryBrowser(0, this.title, this.linkUrl, Utils.getTypeBrowser(linkNew.lowercase(Locale.getDefault())), format))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun enableButtons() {
        // The list icon switches only if all three lists exist and at least one has an entry; the
        // audio counter is not refreshed here.
        if (StaticVariables.resourseHolder.video_files != null && StaticVariables.resourseHolder.audio_files != null && StaticVariables.resourseHolder.image_files != null && (StaticVariables.resourseHolder.video_files.size > 0 || StaticVariables.resourseHolder.audio_files.size > 0 || StaticVariables.resourseHolder.image_files.size > 0)) {
            enableAudioFab()
            enableFabButton()
        }
        if (StaticVariables.resourseHolder.video_files != null && StaticVariables.resourseHolder.video_files.size > 0) {
            enableVideoFab()
            updateVideoFabText()
        }
        if (StaticVariables.resourseHolder.image_files != null && StaticVariables.resourseHolder.image_files.size > 0) {
            enableImagesFab()
            updateImageFabText()
        }
    }


    /**
     * A TYPE_WEB extra of GOOGLE, VIMEO or TWITCH opens a fixed start page; any other value, or no
     * extra, falls back to text shared with ACTION_SEND.
     */
    private fun onSharedIntent() {
        val receiveIntent = intent
        val receiveAction = receiveIntent.action
        val receiveType = receiveIntent.type
        val web = receiveIntent.getStringExtra("TYPE_WEB")
        if (web != null) {
            when (web) {
                "GOOGLE" -> {
                    checkUrls("https://www.google.com/")
                }
                "VIMEO" -> {
                    checkUrls("https://vimeo.com/watch/")
                }
                "TWITCH" -> {
                    checkUrls("https://www.twitch.tv/")
                }
                else -> if (Intent.ACTION_SEND == receiveAction) {
                    // A text/ send without EXTRA_TEXT, or a send with no type, throws here;
                    // onCreate catches it.
                    if (receiveType!!.startsWith("text/")) {
                        val web = receiveIntent.getStringExtra(Intent.EXTRA_TEXT)
                        checkUrls(web!!)
                    }
                }
            }
        } else {
            // No TYPE_WEB extra means the app was opened from outside, which is logged before the
            // share is handled.
            FirebaseTracking.logEvent(this, "web_browser_open_outside")
            if (Intent.ACTION_SEND == receiveAction) {
                if (receiveType!!.startsWith("text/")) {
                    val web = receiveIntent.getStringExtra(Intent.EXTRA_TEXT)
                    checkUrls(web!!)
                }
            }
        }
    }

    private var availableFilesBottomSheet: AvailableFilesBottomSheet? = null

    /**
     * Every branch reports the item as handled, whether or not it did anything.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_Downloads -> {
                startActivity(android.content.Intent(this@WebCastActivity, DownloadsActivity::class.java))
                return true
            }

            R.id.action_nonworking -> {
                mBinding.actWebCastEdtSearch.setText("https://forms.gle/YOUR_FORM_ID")
                navigateBrowser()
            }

            // Shows the bundled privacy policy asset in a WebView inside a dialog, with a close
            // button.
            R.id.action_pp -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(getString(R.string.privacy_policy))
                val wv = WebView(this)
                wv.loadUrl("file:///android_asset/PrivacyPolicy.html")
                wv.webViewClient = WebViewClient()

                builder.setView(wv)
                builder.setNegativeButton(getString(R.string.close)) { dialog, id -> dialog.dismiss() }
                builder.show()
            }
            R.id.action_share_app -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, R.string.app_name)
                    // The shared message points to this app's store page, built from the runtime
                    // packageName.
                    val shareMessage = "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(shareIntent, "Choose one"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.action_other_apps -> {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("YOUR play store Developer Page URL"))
                startActivity(browserIntent)
            }
            R.id.action_help -> {}
        }
        return true
    }

    private fun setUpAds() {
    }

    /**
     * Last title and link stored by saveLink, used to skip repeats.
     */
    private var title = ""
    private var linkUrl = ""

    /**
     * Follows each page load to drive the progress bar, block ad requests, hand off intent links
     * and collect media resources.
     */
    inner class CustomWebClient : WebViewClient() {

        /**
         * The load is held until the user answers: continue calls proceed, cancel calls cancel; if
         * showing the dialog fails the exception is only logged.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            try {
                val builder = AlertDialog.Builder(this@WebCastActivity)
                builder.setTitle("Security Warning")
                builder.setMessage("Unverified website. There may be some security risks. Do you want to continue?")
                builder.setPositiveButton("continue") { _: DialogInterface?, _: Int -> handler!!.proceed() }
                builder.setNegativeButton("cancel") { _: DialogInterface?, _: Int -> handler!!.cancel() }
                val dialog = builder.create()
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Example: .../static/ads/banner.js splits into words that include "ads", so it is
         * blocked, while .../download.js has no exact match and loads.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            // Any URL with "ad", "ads" or "banner" as a whole word, split on non-alphanumeric
            // characters, gets an empty response.
            val words = url.split(Regex("[^A-Za-z0-9]+"))
            if (words.contains("ad") || words.contains("ads") || words.contains("banner")) {
                // A response with null MIME type, encoding and data gives the page an empty result
                // instead of a network fetch.
                return WebResourceResponse(null, null, null)
            }
            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("intent://")) {
                try {
                    val context = mBinding.actCastWebWebView.context
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        // Web pages may not target a specific component of this app
                        intent.component = null
                        intent.selector = null
                        val packageManager = context.packageManager
                        // Resolved after the component and selector are cleared, so only
                        // activities matching the intent's action and data count.
                        val info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)

                        // An intent with an http or https scheme is not launched; the page's
                        // browser_fallback_url loads in this WebView instead.
                        if (intent.scheme == "https" || intent.scheme == "http") {
                            mBinding.actCastWebWebView.loadUrl(intent.getStringExtra("browser_fallback_url")!!)
                            return true
                        }
                        // A resolvable intent starts its app; otherwise the fallback URL opens
                        // through ACTION_VIEW, which is typically a store link.
                        if (info != null) {
                            context.startActivity(intent)
                        } else {
                            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                            val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl))
                            context.startActivity(marketIntent)
                        }
                        return true
                    }
                } catch (e: Exception) {
                }
                return false
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * Each new page restarts the progress bar, shows its address and gets a fresh media
         * holder, so counts never carry over from the previous page.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            startTimer()
            isRedirected = false
            super.onPageStarted(view, url, favicon)
            setSearchbarText(url)
            StaticVariables.resourseHolder = ResourseHolderModel()
        }

        /**
         * A launch from outside the app sets numberShow to 3 so the checkShowAds call below shows
         * an interstitial on the first finished page.
         */
        override fun onPageFinished(view: WebView, url: String) {
            if (!isOpenApp) {
                numberShow = 3
                isOpenApp = true
            }
            checkShowAds()
            // Recreates the holder if it was cleared, so the title assignment after it does not
            // fail.
            if (StaticVariables.resourseHolder == null) {
                StaticVariables.resourseHolder = ResourseHolderModel()
            }

            // Set title
            StaticVariables.resourseHolder.page_title = view.title
            // While isRedirected is false, the load is treated as complete: the bar finishes,
            // found media enables the buttons and findLocal scans the page HTML.
            if (!isRedirected) {
                stopTimer()
                enableButtons()
                findLocal()
                if (mBinding.actWebCastImvList.isEnabled) {
                    val animationTada = YoYo.with(Techniques.Tada).duration(300).repeat(5)
                    animationTada.playOn(mBinding.actWebCastImvList)
                }
            }
        }

        public override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * Called for every sub-resource; the history check runs each time but saveLink drops
         * repeats of the current page.
         */
        override fun onLoadResource(view: WebView, url: String) {
            saveLink(view.url, view.title)
            // URLAddFilter can exclude the current address from sniffing; otherwise each resource
            // is examined on its own new thread.
            if (!URLAddFilter.DoNotCheckIf(mContext, mBinding.actWebCastEdtSearch.text.toString())) {
                object : Thread() {
                    override fun run() {
                        // Collect playable media found among the page's loaded resources; any
                        // other resource is inspected and sorted by its content type
                        val resourceUrl = url.lowercase(Locale.ROOT)
                        // Matching is case-insensitive but the original URL is stored, so
                        // .../CLIP.MP4?x=1 is kept as a "video" entry; the return hands the URL to
                        // WebCastResourceSearch and skips the code below.
                        val type = when {
                            resourceUrl.contains(".m3u8") -> "m3u8"
                            resourceUrl.contains(".mp4") -> "video"
                            else -> return WebCastResourceSearch(url, this@WebCastActivity, this@WebCastActivity, null, null).start()
                        }
                        StaticVariables.resourseHolder.add_Video(null, type, url, "Video", "page")
                        // The holder was filled off the main thread; the views are updated back on
                        // the main thread.
                        runOnUiThread {
                            updateVideoFabText()
                            enableButtons()
                        }
                    }
                }.start()
            }
        }
    }

    /**
     * Builds the fixed grid of quick-launch sites on the home panel, four per row.
     */
    private fun initBrowserList() {
        val listBrowser: ArrayList<BrowserModel> = arrayListOf()
        listBrowser.add(BrowserModel("Facebook", "https://m.facebook.com/", R.drawable.ic_facebook))
        listBrowser.add(BrowserModel("Tiktok", "https://www.tiktok.com/", R.drawable.ic_tiktok))
        listBrowser.add(BrowserModel("BuzzVideo", "https://www.buzzvideos.com/", R.drawable.ic_buzz_web))
        listBrowser.add(BrowserModel("Google", "https://www.google.com/", R.drawable.ic_google_web))
        listBrowser.add(BrowserModel("Twitter", "https://mobile.twitter.com/", R.drawable.ic_twitter_web))
        listBrowser.add(BrowserModel("Instagram", "https://www.instagram.com/", R.drawable.ic_instagram))
        listBrowser.add(BrowserModel("IMDB", "https://www.imdb.com/", R.drawable.ic_imdb_web))
        listBrowser.add(BrowserModel("Twitch", "https://www.twitch.tv/", R.drawable.ic_twitch_web))
        listBrowser.add(BrowserModel("Fox", "https://www.foxnews.com/", R.drawable.ic_fox_web))
        listBrowser.add(BrowserModel("Livestream", "https://livestream.com/", R.drawable.ic_live_vimeo_web))
        listBrowser.add(BrowserModel("ESPN", "https://www.espn.com/", R.drawable.ic_espn_web))
        listBrowser.add(BrowserModel("Dailymotion", "https://www.dailymotion.com", R.drawable.ic_dailymotion))

        val browserListAdapter = BrowserListAdapter()
        browserListAdapter.setData(listBrowser)
        browserListAdapter.setListener(object : BrowserListAdapter.ItemClickListener {
            override fun clickItem(data: BrowserModel) {
                FirebaseTracking.trackingCastStart(this@WebCastActivity, "cast_web", data.url)
                checkUrls(data.url)
                // The event name uses the lowercased site name, so a site named "Abc" logs
                // screen_browser_click_abc.
                val screen = data.name.lowercase(Locale.ROOT)
                FirebaseTracking.logEvent(this@WebCastActivity, "screen_browser_click_$screen")
            }
        })
        mBinding.actWebCastRcvWeb.layoutManager = GridLayoutManager(this, 4)
        mBinding.actWebCastRcvWeb.adapter = browserListAdapter
    }

    /**
     * Loads only the first URL that Commons.extractUrls finds, which pulls the address out of
     * shared text that contains more than the link.
     */
    private fun checkUrls(url: String) {
        val urlsExtracted: List<String> = Commons.extractUrls(url)
        mBinding.actWebCastEdtSearch.setText(urlsExtracted[0])
        navigateBrowser()
    }


    companion object {
        /**
         * Shared across all instances; the search field's focus listener writes the current text
         * here on every focus change.
         */
        var textSource: String = ""
    }
}
