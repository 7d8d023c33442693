/*
 * Builds a TV remote screen where each button, gesture and bottom-sheet menu choice sends one
 * command through the shared TCLRemoter instance's tclFunctionControl. onCreateView inflates the
 * view binding and then calls bindData, which selects the remote tab and attaches every listener;
 * changeTab switches among three panels held in the same binding. Each command is launched in the
 * fragment's lifecycleScope with an empty completion block. It is skipped silently when either
 * TCLRemoter.instance or tclFunctionControl is null. Direction and OK input from the touchpad and
 * the directional pad goes through checkShowScrip, while the other buttons use
 * setActionScriptListener.
 */
package com.norbedex.cast.ui.tablayout.remote.remotetcl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.OnClickRemoteListener
import com.norbedex.cast.databinding.FragmentRemoteTclBinding
import com.norbedex.cast.helper.base.BaseRemoteFragment
import com.norbedex.cast.utils.OnSwipeTouchListener
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter

class RemoteTclFragment : BaseRemoteFragment() {

    /**
     * Assigned in onCreateView before bindData runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRemoteTclBinding

    /**
     * These keys are compared only inside changeTab. A string other than these three matches no
     * branch, so the current tab and panels stay as they are.
     */
    companion object {
        private const val TAB_REMOTE = "tab_remote"
        private const val TAB_TOUCH_PAD = "tab_touch_pad"
        private const val TAB_DIAL_KEYBOARD = "tab_dial_keyboard"
    }

    override fun screenName(): String = "remote_tcl"

    override fun initView(view: View?) {}

    override fun getIdLayout(): Int {
        return R.layout.fragment_remote_tcl
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root. This
        // assignment must come before bindData, since bindData and changeTab both read binding.
        binding = FragmentRemoteTclBinding.inflate(inflater, container, false)
        bindData()
        return binding.root
    }

    /**
     * Returns the binding through apply, but onCreateView ignores the result. It runs on every
     * view creation, so all listeners are attached again whenever the view is recreated.
     */
    private fun bindData(): FragmentRemoteTclBinding {
        // Selecting TAB_REMOTE first makes the directional-pad panel the starting view before any
        // listener is attached.
        return binding.apply {
            // default select remote
            changeTab(TAB_REMOTE)
            // change tab
            ivRemote.onClick { changeTab(TAB_REMOTE) }
            ivTouchPad.onClick { changeTab(TAB_TOUCH_PAD) }
            ivDialKeyBoard.onClick { changeTab(TAB_DIAL_KEYBOARD) }
            // top app bar
            viewReturn.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.back(lifecycleScope) { } }
            // Together with viewReturn above, the top bar sends the same exit and back commands as
            // tvExit and tvBack below, so either pair gives the same result.
            viewExit.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.exit(lifecycleScope) { } }
            // The power icon sends the sleep command, and the home icon below sends smartTV.
            ivPower.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.sleep(lifecycleScope) { } }
            ivHome.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.smartTV(lifecycleScope) { } }
            tvSource.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.source(lifecycleScope) { } }
            tvMenu.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.menu(lifecycleScope) { } }
            tvBack.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.back(lifecycleScope) { } }
            tvExit.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.exit(lifecycleScope) { } }
            ivVolumeUp.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.volumeUp(lifecycleScope) { } }
            ivVolumeDown.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.volumeDown(lifecycleScope) { } }
            // The keyboard icon sends the search command.
            ivKeyboard.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.search(lifecycleScope) { } }
            ivMicro.setActionScriptListener { }
            ivMute.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.mute(lifecycleScope) { } }
            // Each tap creates a new SelectButtonBottomSheet and shows it on childFragmentManager,
            // tagged with the sheet's simple class name. The sheet reports the chosen action code
            // back through onClick.
            ivDots.onClick { SelectButtonBottomSheet.newInstance(object : SelectButtonBottomSheet.BottomSheetListener {

                override fun onClick(action: Int) {
                    // This when is a statement with no else branch, so an action code not listed
                    // here sends nothing. ACTION_TCL_APN maps to appStore.
                    when (action) {
                        SelectButtonBottomSheet.ACTION_TCL_MENU -> {
                            TCLRemoter.instance?.tclFunctionControl?.menu(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_SETTINGS -> {
                            TCLRemoter.instance?.tclFunctionControl?.setting(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_FAV -> {
                            TCLRemoter.instance?.tclFunctionControl?.favorite(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_DEMO -> {
                            TCLRemoter.instance?.tclFunctionControl?.demo(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_AUDIO -> {
                            TCLRemoter.instance?.tclFunctionControl?.audio(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_GROUP -> {
                            TCLRemoter.instance?.tclFunctionControl?.group(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_APN -> {
                            TCLRemoter.instance?.tclFunctionControl?.appStore(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_RECENT_APP -> {
                            TCLRemoter.instance?.tclFunctionControl?.recentlyAppView(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_NETFLIX -> {
                            TCLRemoter.instance?.tclFunctionControl?.netflix(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_FF -> {
                            TCLRemoter.instance?.tclFunctionControl?.fastForward(lifecycleScope) { }
                        }
                        SelectButtonBottomSheet.ACTION_TCL_SUBTITLE -> {
                            TCLRemoter.instance?.tclFunctionControl?.subtitle(lifecycleScope) { }
                        }
                    }
                }
            }).show(childFragmentManager, SelectButtonBottomSheet::class.java.simpleName) }
            // controls
            ivPlay.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.playPause(lifecycleScope) { } }
            // The option icon sends chList; ivPlay above uses a single playPause command for both
            // play and pause.
            ivOption.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.chList(lifecycleScope) { } }
            ivChUp.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.channelUp(lifecycleScope) { } }
            ivChDown.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.channelDown(lifecycleScope) { } }
            // number
            layoutNumber.rltZero.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.zero(lifecycleScope) { } }
            // Each number cell maps to its own digit command, from rltZero to zero through rltNine
            // to nine.
            layoutNumber.rltOne.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.one(lifecycleScope) { } }
            layoutNumber.rltTwo.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.two(lifecycleScope) { } }
            layoutNumber.rltThree.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.three(lifecycleScope) { } }
            layoutNumber.rltFour.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.four(lifecycleScope) { } }
            layoutNumber.rltFive.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.five(lifecycleScope) { } }
            layoutNumber.rltSix.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.six(lifecycleScope) { } }
            layoutNumber.rltSeven.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.seven(lifecycleScope) { } }
            layoutNumber.rltEight.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.eight(lifecycleScope) { } }
            layoutNumber.rltNine.setActionScriptListener { TCLRemoter.instance?.tclFunctionControl?.nine(lifecycleScope) { } }
            // move
            clTouchpad.setOnTouchListener(object : OnSwipeTouchListener(requireContext()) {
                // Every touchpad override calls super first. It then passes the direction command
                // as a block to checkShowScrip, along with Button.UNUSUAL.
                override fun onSwipeTop() {
                    super.onSwipeTop()
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.up(lifecycleScope) { } }
                }

                override fun onSwipeBottom() {
                    super.onSwipeBottom()
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.down(lifecycleScope) { } }
                }

                override fun onSwipeLeft() {
                    super.onSwipeLeft()
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.left(lifecycleScope) { } }
                }

                override fun onSwipeRight() {
                    super.onSwipeRight()
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.right(lifecycleScope) { } }
                }

                // A tap on the touchpad is treated as OK and goes through the same checkShowScrip
                // call as the swipes.
                override fun onClickOk() {
                    super.onClickOk()
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.ok(lifecycleScope) { } }
                }
            })
            // On the directional pad, OK passes only Button.UNUSUAL, while the four arrows also
            // pass ButtonNew.NORMAL_UNUSUAL. As a result, the same up, down, left and right
            // commands reach checkShowScrip with different arguments here than from the touchpad.
            ctRemote.setRemoteListener(object : OnClickRemoteListener {
                override fun onClickOk() {
                    checkShowScrip(Button.UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.ok(lifecycleScope) { } }
                }

                override fun onClickUp() {
                    checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.up(lifecycleScope) { } }
                }

                override fun onClickRight() {
                    checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.right(lifecycleScope) { } }
                }

                override fun onClickLeft() {
                    checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.left(lifecycleScope) { } }
                }

                override fun onClickDown() {
                    checkShowScrip(Button.UNUSUAL, ButtonNew.NORMAL_UNUSUAL) { TCLRemoter.instance?.tclFunctionControl?.down(lifecycleScope) { } }
                }
            })
        }
    }

    /**
     * Marks exactly one tab icon as selected and shows one of the three panels. The other two
     * panels are set to INVISIBLE rather than GONE, so they keep their layout space. For example,
     * changeTab(TAB_TOUCH_PAD) selects ivTouchPad, shows clTouchpad, and hides ctControlTouchD and
     * clNumber.
     */
    private fun changeTab(selectedTab: String) {
        binding.apply {
            when (selectedTab) {
                TAB_REMOTE -> {
                    ivRemote.isSelected = true
                    ivTouchPad.isSelected = false
                    ivDialKeyBoard.isSelected = false
                    ctControlTouchD.visibility = View.VISIBLE
                    clTouchpad.visibility = View.INVISIBLE
                    clNumber.visibility = View.INVISIBLE
                }
                TAB_TOUCH_PAD -> {
                    ivRemote.isSelected = false
                    ivTouchPad.isSelected = true
                    ivDialKeyBoard.isSelected = false
                    ctControlTouchD.visibility = View.INVISIBLE
                    clTouchpad.visibility = View.VISIBLE
                    clNumber.visibility = View.INVISIBLE
                }
                TAB_DIAL_KEYBOARD -> {
                    ivRemote.isSelected = false
                    ivTouchPad.isSelected = false
                    ivDialKeyBoard.isSelected = true
                    ctControlTouchD.visibility = View.INVISIBLE
                    clTouchpad.visibility = View.INVISIBLE
                    clNumber.visibility = View.VISIBLE
                }
            }
        }
    }
}
