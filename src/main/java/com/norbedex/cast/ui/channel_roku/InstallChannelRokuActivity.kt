/*
 * Runs a four-page guided flow for adding a Roku channel, driving the TV over the network while
 * the user follows along. Swiping is turned off, so the action button moves the flow: it bumps
 * positionSelected, may fire a request, then sets the pager page. The page listener then rewrites
 * titles, texts and button styling for that page. Step one sends an install request followed by a
 * delayed SELECT; step two shows a numeric pad whose digits and backspaces go to the TV, and Done
 * starts a check whose callback jumps to the last page. The last page reads the button's current
 * text to choose between success and error, so whatever text is set before the page change steers
 * that choice.
 */
package com.norbedex.cast.ui.channel_roku

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.connectsdk.TVConnectController
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.ViewUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivityInstallChannelRokuBinding
import com.norbedex.cast.helper.base.BaseActivity
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import com.norbedex.cast.utils.sdk_tv.rokutv.CallApiRoku
import com.norbedex.cast.utils.tracking.FirebaseTracking

import jaku.api.InstallV2Request

import org.greenrobot.eventbus.EventBus

class InstallChannelRokuActivity : BaseActivity() {
    /**
     * Nullable until bindView runs, so every view access goes through safe calls and quietly does
     * nothing before then.
     */
    private var binding: ActivityInstallChannelRokuBinding? = null
    /**
     * False only until the first onResume, letting tracking tell a first show from a return to the
     * screen.
     */
    private var isResumed = false
    override fun getIdLayout(): Int {
        return R.layout.activity_install_channel_roku
    }

    override fun initData() {
    }

    override fun bindView() {
        // The binding inflates and sets the content view here, so all listeners below must be
        // attached after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_install_channel_roku)
        val lsImg = arrayListOf<Int>().apply {
            add(R.drawable.img_channel_1)
            add(R.drawable.img_channel_2)
            add(R.drawable.img_channel_3)
            add(R.drawable.img_channel_5)
        }
        // The adapter is kept in this local and captured by the button listener, which later calls
        // setImageError on it.
        val adapter = InstallChannelRokuAdapter(this, lsImg)
        binding?.viewPager?.adapter = adapter
        // Users can't swipe between steps; every page change comes from the code setting
        // currentItem.
        binding?.viewPager?.setPagingEnabled(false)
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Each branch also writes positionSelected, keeping the button's counter in step
                // with the page actually shown.
                when (position) {
                    0 -> {
                        binding?.tvTitle?.text = getString(R.string.title_install_1)
                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_1)
                        binding?.btnAction?.text = getString(R.string.tap_to_start)
                        positionSelected = 0
                        binding?.tvLater?.visibility = View.GONE
                        binding?.llKeyBoard?.visibility = View.GONE
                    }
                    1 -> {
                        binding?.tvTitle?.text = getString(R.string.title_install_2)
                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_2)
                        binding?.btnAction?.text = getString(R.string.add_channel)
                        positionSelected = 1
                        binding?.tvLater?.visibility = View.GONE
                        binding?.llKeyBoard?.visibility = View.GONE
                    }
                    2 -> {
                        // Entering step two opens the explanatory sheet on top of the page and
                        // switches the button to Cancel, which the page 3 branch later checks for.
                        showButtonSheet()
                        binding?.tvTitle?.text = getString(R.string.title_install_3)
                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_3)
                        binding?.btnAction?.text = getString(R.string.cancel)
                        binding?.llNumber?.visibility = View.VISIBLE
                        binding?.llContentAdd?.visibility = View.GONE
                        positionSelected = 2
                        binding?.tvDot?.visibility = View.VISIBLE
                        binding?.btnAction?.setBackgroundResource(R.drawable.button_number_reset_off)
                        binding?.tvLater?.visibility = View.GONE
                        binding?.llKeyBoard?.visibility = View.VISIBLE
                    }
                    3 -> {
                        // The button text is the only signal of how page 3 was reached. If it
                        // still reads Cancel, the user left step two without finishing, so the
                        // error state with Try again and Later is shown. If a success callback set
                        // it to continue first, the normal completion texts are shown.
                        if (binding?.btnAction?.text.toString() == getString(R.string.cancel)) {
                            binding?.btnAction?.text = getString(R.string.try_again)
                            binding?.tvDescription?.text = getString(R.string.des_channel_roku_4_error)
                            binding?.tvTitle?.text = getString(R.string.title_install_4_error)
                            binding?.btnAction?.setBackgroundResource(R.drawable.btn_gradient_30_rk)
                            binding?.tvLater?.visibility = View.VISIBLE
                        } else {
                            binding?.tvTitle?.text = getString(R.string.title_install_4)
                            binding?.tvDescription?.text = getString(R.string.des_channel_roku_4)
                            binding?.btnAction?.text = getString(R.string.txt_continue_lowcase)
                            binding?.tvLater?.visibility = View.GONE
                        }
                        positionSelected = 3
                        binding?.tvDot?.visibility = View.GONE
                        binding?.llKeyBoard?.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        });

        binding?.btnAction?.setOnClickListener {
            // The counter stops at 3, so repeated presses on the last page stay on page 3 and only
            // the text checks below decide what happens.
            if (positionSelected < 3) {
                positionSelected += 1
            }
            // Worked example: on page 0 a press makes positionSelected 1, which starts the install
            // and shows page 1. From page 1 a press gives 2 and opens step two. Pressing Cancel
            // there gives 3, marks the image as an error, and page 3 then shows the error texts. A
            // further press finds Try again and returns to page 0.
            when (positionSelected) {
                1 -> {
                    binding?.btnAction?.text = getString(R.string.add_channel)
                    installChannel()
                }
                3 -> {
                    if (binding?.btnAction?.text.toString() == getString(R.string.cancel)) {
                        adapter.setImageError()
                    } else {
                        if (binding?.btnAction?.text.toString() == getString(R.string.try_again)) {
                            binding?.viewPager?.currentItem = 0
                        } else {
                            finish()
                        }
                    }
                }
            }
            // Applied after every press. In the Try again case the pager has already been sent to
            // page 0, and the page listener resets positionSelected on that change.
            binding?.viewPager?.currentItem = positionSelected

        }

        numberClick()

        binding?.tvLater?.setOnClickListener {
            finish()
        }
        // The keyboard toggle swaps between the number pad and the add-channel content; exactly
        // one of the two is visible after each tap.
        binding?.llKeyBoard?.setOnClickListener {
            if (binding?.llNumber?.visibility == View.VISIBLE) {
                binding?.llNumber?.visibility = View.GONE
                binding?.llContentAdd?.visibility = View.VISIBLE
            } else {
                binding?.llNumber?.visibility = View.VISIBLE
                binding?.llContentAdd?.visibility = View.GONE
            }
        }

    }

    /**
     * Built anew on each call, so each entry into step two shows a fresh sheet.
     */
    fun showButtonSheet() {
        val bottomSheetNumberRemoteDialog = BottomSheetDialog(this)
        bottomSheetNumberRemoteDialog.setContentView(R.layout.bottom_sheet_layout_add_channel)
        val btnGotIt = bottomSheetNumberRemoteDialog.findViewById<Button>(R.id.btnGotIt)
        // The sheet's frame only exists once the dialog is shown, so its background is cleared in
        // the show listener rather than right after setContentView.
        bottomSheetNumberRemoteDialog.setOnShowListener {
            val bottomSheetDialogDialog =
                bottomSheetNumberRemoteDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetDialogDialog!!.setBackgroundResource(android.R.color.transparent)
        }
        // Got it makes the number pad visible before dismissing, so the user lands directly on
        // code entry.
        btnGotIt?.setOnClickListener {
            binding?.llNumber?.visibility = View.VISIBLE
            bottomSheetNumberRemoteDialog.dismiss()

        }
        bottomSheetNumberRemoteDialog.show()
    }

    private fun numberClick() {
        // Digits 0 to 9 all go through sendStringLiteral, which updates the on-screen code and
        // sends the digit to the TV.
        binding?.llKeyBoardNumber?.rltOne?.setOnClickListener {
            sendStringLiteral("1")
        }
        binding?.llKeyBoardNumber?.rltTwo?.setOnClickListener {
            sendStringLiteral("2")
        }
        binding?.llKeyBoardNumber?.rltThree?.setOnClickListener {
            sendStringLiteral("3")
        }
        binding?.llKeyBoardNumber?.rltFour?.setOnClickListener {
            sendStringLiteral("4")
        }
        binding?.llKeyBoardNumber?.rltFive?.setOnClickListener {
            sendStringLiteral("5")
        }
        binding?.llKeyBoardNumber?.rltSix?.setOnClickListener {
            sendStringLiteral("6")
        }
        binding?.llKeyBoardNumber?.rltSeven?.setOnClickListener {
            sendStringLiteral("7")
        }
        binding?.llKeyBoardNumber?.rltEight?.setOnClickListener {
            sendStringLiteral("8")
        }
        binding?.llKeyBoardNumber?.rltNine?.setOnClickListener {
            sendStringLiteral("9")
        }
        binding?.llKeyBoardNumber?.rltZero?.setOnClickListener {
            sendStringLiteral("0")
        }
        binding?.llKeyBoardNumber?.rltDelete?.setOnClickListener {
            sendBackspace()
        }

        // Done clears the local code display and presses SELECT twice on the TV, 300 ms apart,
        // then starts the channel check. The setAction callback sets the button to continue before
        // changing the page, so the page 3 branch takes the success path.
        binding?.llKeyBoardNumber?.rltDone?.setOnClickListener {
            numberClickKeyboard = 0
            resetKeyBoard()
            CallApiRoku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            val handler = Handler()
            handler.postDelayed({
                CallApiRoku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            }, 300)
            binding?.llNumber?.visibility = View.GONE
            binding?.llContentAdd?.visibility = View.VISIBLE
            CallApiRoku.checkChannelAdded(this)
            CallApiRoku.setAction {
                binding?.btnAction?.text = getString(R.string.txt_continue_lowcase)
                positionSelected = 3
                binding?.viewPager?.currentItem = 3
                FirebaseTracking.logEvent(this, "my_channel_success")
                EventBus.getDefault().post(MessageEvent("call_list_channel"))
            }
        }

        // Reset does the same counter reset and double SELECT as Done, with a 500 ms gap, but
        // starts no check and leaves the pad open.
        binding?.llKeyBoardNumber?.rltReset?.setOnClickListener {
            numberClickKeyboard = 0
            resetKeyBoard()
            CallApiRoku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            val handler = Handler()
            handler.postDelayed({
                CallApiRoku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            }, 500)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun resetKeyBoard() {
        binding?.llKeyBoardNumber?.rltDelete?.visibility = View.VISIBLE
        binding?.llKeyBoardNumber?.rltDone?.visibility = View.GONE
        binding?.tvEnterCode?.text = "_ _ _ _"
        binding?.tvEnterCode?.setTextColor(this.getColor(R.color.color_white_50))
    }

    /**
     * Number of digits entered on the pad, kept between 0 and 4; it decides placeholder handling
     * and whether Done or Delete is shown.
     */
    private var numberClickKeyboard = 0

    @SuppressLint("SetTextI18n")
    private fun sendBackspace() {
        // With digits present, one is removed from the counter and the last character from the
        // display. Example: "123" with a count of 3 becomes "12" and 2. At a count of 0 the
        // placeholder and its faded color come back instead.
        if (numberClickKeyboard > 0) {
            numberClickKeyboard -= 1
            binding?.llKeyBoardNumber?.rltDone?.visibility = View.GONE
            binding?.llKeyBoardNumber?.rltDelete?.visibility = View.VISIBLE
            val text: String =
                binding?.tvEnterCode?.text.toString().substring(0, binding?.tvEnterCode?.text.toString().length - 1)
            binding?.tvEnterCode?.text = text
        } else {
            binding?.tvEnterCode?.text = "_ _ _ _"
            binding?.tvEnterCode?.setTextColor(this.getColor(R.color.color_white_50))
        }
        // The BACKSPACE keypress is sent to the TV in every case, even when the local display had
        // nothing to remove; the result and errors are ignored.
        val url = CommandHelper.getDeviceURL(this)
        val keypressRequest = KeypressRequest(url, KeypressKeyValues.BACKSPACE.value)
        val jakuRequest = JakuRequest(keypressRequest, null)
        val requestItem = RequestTask(jakuRequest, object : RequestCallback() {
            override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {
            }

            override fun onErrorResponse(result: RequestTask.Result) {
            }
        })
        requestItem.execute(RokuRequestTypes.keypress)
    }

    @SuppressLint("SetTextI18n")
    private fun sendStringLiteral(key: String) {
        // The first digit replaces the "_ _ _ _" placeholder with an empty string and switches to
        // full white, so the digits build from scratch.
        if (numberClickKeyboard == 0) {
            binding?.tvEnterCode?.text = ""
            binding?.tvEnterCode?.setTextColor(this.getColor(R.color.white))
        }
        // The count stops at 4. Example: after "1", "2", "3", "4" the display reads "1234", Delete
        // is hidden and Done appears in its place.
        if (numberClickKeyboard < 4) numberClickKeyboard += 1
        binding?.tvEnterCode?.text = "${binding?.tvEnterCode?.text}$key"
        if (numberClickKeyboard == 4) {
            binding?.llKeyBoardNumber?.rltDelete?.visibility = View.INVISIBLE
            binding?.llKeyBoardNumber?.rltDone?.visibility = View.VISIBLE
        }

        ViewUtils.provideHapticFeedback(this, 20);

        // The digit goes to the TV both as text input and as an external input id. Any exception
        // from looking up the device or its capabilities is printed and swallowed, so the local
        // display is updated either way.
        try {
            val textInput =
                TVConnectController.getInstance().connectableDevice.getCapability(
                    TextInputControl::class.java
                )
            textInput.sendText(key)

            TVConnectController.getInstance().connectableDevice.getCapability(ExternalInputControl::class.java)
                .setExternalInput(ExternalInputInfo().apply {
                    id = key
                }, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Step index shared by the button and the page listener, from 0 to 3; it mirrors the pager's
     * current page.
     */
    private var positionSelected = 0

    /**
     * Sends the install request for the channel id from ChannelRokuID.MY_CHANNEL to the connected
     * device's URL, ignoring its result and errors. After 2.5 seconds it presses SELECT, with no
     * check on whether the request finished.
     */
    private fun installChannel() {
        FirebaseTracking.logEvent(this, "my_channel_start")
        val url = CommandHelper.getDeviceURL(this)
        val installRequest = InstallV2Request(url, ChannelRokuID.MY_CHANNEL.id)
        val jakuRequest = JakuRequest(installRequest, null)
        val requestItem = RequestTask(jakuRequest, object : RequestCallback() {
            override fun requestResult(rokuRequestType: RokuRequestTypes, result: RequestTask.Result) {
            }

            override fun onErrorResponse(result: RequestTask.Result) {

            }
        })
        requestItem.execute(RokuRequestTypes.query_active_app)
        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the delayed keypress runs after this method returns.
        Handler().postDelayed({
            CallApiRoku.clickButtonRemote(KeypressKeyValues.SELECT, this)
        }, 2500)
    }

    override fun onResume() {
        super.onResume()
        // isResumed is still false on the first resume and true on every later one, so tracking
        // gets that flag before it is flipped.
        FirebaseTracking.trackOnCreate(this,"InstallChannelRokuActivity",isResumed)
        isResumed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells CallApiRoku to cancel its query when the screen is destroyed, since
        // checkChannelAdded may have started one from the Done button.
        CallApiRoku.cancelQuery()
    }
}
