/*
 * Shows the saved browsing history in a vertical list. Entries appear in the reverse of the order
 * in which HistoryViewModel's LiveData emits them. Tapping an entry returns its linkUrl to the
 * calling activity under the "result" extra with RESULT_OK and then finishes. Removing an entry,
 * or clearing all entries, only asks the view model to delete rows. The list and the empty-state
 * image then update through the readAllData observer. Both the tap path and the remove path call
 * showAdsFull first.
 */
package com.norbedex.cast.ui.tablayout.webcast.history

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityHistoryBrowserBinding
import com.norbedex.cast.helper.UtilApp
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.model.HistoryBrowser
import com.norbedex.cast.ui.tablayout.webcast.history.adapter.ListHistoryAdapter
import com.norbedex.cast.ui.tablayout.webcast.history.viewModel.HistoryViewModel
import com.norbedex.cast.utils.tracking.FirebaseTracking

class HistoryBrowserActivity : BaseActivity() {
    private lateinit var binding: ActivityHistoryBrowserBinding
    private var main_ads_native: IkmWidgetAdView? = null

    private var isResumed = false
    private lateinit var viewModel: HistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history_browser)
        binding = ActivityHistoryBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = ListHistoryAdapter(this)
        adapter.setListener(object : ListHistoryAdapter.IItemClick {
            override fun clickRemove(historyBrowser: HistoryBrowser) {
                // The delete runs on a background coroutine, so the adapter is not changed here.
                // The row disappears when readAllData emits the new list.
                viewModel.deleteHistory(historyBrowser)
                showAdsFull()
            }

            override fun clickItem(historyBrowser: HistoryBrowser) {
                showAdsFull()
                // The result is set before onFinish, so the caller receives the URL when this
                // activity closes.
                val output = Intent()
                output.putExtra("result", historyBrowser.linkUrl)
                setResult(RESULT_OK, output)
                onFinish()
            }
        })
        // ads
        val ADS_NATIVE = findViewById<IkmWidgetAdView>(R.id.main_ads_native)
        with(UtilApp) {
            handleNativeAds(ADS_NATIVE, "history_browser", null)
        }
        val rcvHistory = binding.rcvHistory
        rcvHistory.adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rcvHistory.layoutManager = manager
        // The ViewModelProvider is scoped to this activity, so the view model and its LiveData
        // survive configuration changes. Observing with `this` means updates arrive only while the
        // activity is at least started.
        viewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        viewModel.readAllData.observe(this) { historyBrowser ->
            historyBrowser?.let {
                if (it.isNotEmpty()) {
                    binding.imvNoFile.visibility = View.GONE
                } else {
                    binding.imvNoFile.visibility = View.VISIBLE
                }
                // The adapter gets a reversed copy of the list. For example, an emitted list [a,
                // b, c] is displayed as c, b, a.
                adapter.setData(it.reversed())
            } ?: run {
                binding.imvNoFile.visibility = View.VISIBLE
            }
        }
        binding.llBack.setOnClickListener { onFinish() }
        // This deletes everything at once. The empty image appears once the observer receives an
        // empty list.
        binding.llDeleteAll.setOnClickListener { viewModel.deleteAllHistory() }
        setUpAds()
    }


    private fun showAdsFull() {
        // The listener callbacks are empty, so the ad outcome never changes what the caller does.
        // In the tap path, onFinish runs right after this without waiting for dismissal.
        showInterAd(
            "history_browser",
            object : IKShowAdListener {
                override fun onAdsShowFail(error: IKAdError) {
                }

                override fun onAdsDismiss() {
                }

            }
        )
    }

    override fun onResume() {
        super.onResume()
        // isResumed is false only on the first resume. This lets the tracking call tell the first
        // display apart from later returns to the screen.
        FirebaseTracking.trackOnCreate(
            this, "history_browser_act",
            isResumed
        )
        isResumed = true
    }

    private fun setUpAds() {
    }

    override fun bindView() {

    }

    override fun initData() {

    }


    /**
     * This returns the same layout that onCreate inflates through the binding.
     */
    override fun getIdLayout(): Int {
        return R.layout.activity_history_browser
    }

}
