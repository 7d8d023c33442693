/*
 * Builds the settings screen on top of BaseFragmentNew, which supplies the inflated
 * ActivitySettingBinding; setupViews wires every row to its action and sets each row's initial
 * visibility from stored preferences and the purchase state. Premium-only actions check isPayment
 * and otherwise route to the premium sale screen. The find-remote action sends a key press to the
 * connected TV through an RxJava request run off the main thread. An EventBus handler later
 * updates the premium rows and the find-remote row when payment or connection messages arrive.
 */
package com.norbedex.cast.ui.tablayout.setting

import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.connectsdk.util.ViewUtils
import com.dortalor.android.sdk.billing.IKBilling
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.norbedex.cast.R
import com.norbedex.cast.databinding.ActivitySettingBinding
import com.norbedex.cast.helper.base.BaseFragmentNew
import com.norbedex.cast.model.MessageEvent
import com.norbedex.cast.ui.dialog.language.DialogLanguage
import com.norbedex.cast.ui.dialog.language.ObjectLanguage
import com.norbedex.cast.ui.dialog.rate.RateDialog
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.splash.SplashActivity
import com.norbedex.cast.utils.AnimationHelper
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.LanguageUtils
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.SharefUtils
import com.norbedex.cast.utils.TVType
import com.norbedex.cast.utils.UtilsApp
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.onClick
import com.norbedex.cast.utils.visible
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.tracking.trackingPremiumRestore

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingFragment :
    BaseFragmentNew<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    companion object {
        private const val SCREEN_NAME = "setting_screen"
        private const val POLICY_URL = "https://cast-remote.example/cast-policy.html"
    }

    /**
     * Created only on the first restore tap. No lock is used, because the shown code touches it
     * only from a click callback on the main thread.
     */
    private val ikBilling: IKBilling by lazy(LazyThreadSafetyMode.NONE) {
        IKBilling()
    }
    /**
     * Read once when the fragment is constructed, so a purchase made later is not seen by the
     * click handlers below; only onMessageEvent rechecks IapUtils.isPayment().
     */
    private val  isPayment =IapUtils.isPayment()
    override fun bindViewModel() {
    }

    override fun setupViews() {

        // Writes the language label from KEY_LANGUAGE_SAVE, but the assignment at the end of this
        // block runs later and replaces that text with LanguageUtils.checkLanguage's result.
        getLanguage()
        binding.apply {
            llSettingFrPolicy.onClick {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(POLICY_URL)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The rate row stays visible until the KEY_RATED flag is stored as true.
            val isRate = SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_RATED)
            if (!isRate) llSettingFrRate.visible()
            else llSettingFrRate.gone()

            llSettingFrRate.onClick {
                FirebaseTracking.trackRate(
                    context,
                    "show",
                    "connect",
                    SharedPrefsUtil.getInstance().numberShowRate
                )
                val dialog = RateDialog(requireContext(), SCREEN_NAME)
                dialog.show()
            }
            // The switch state is set before the listener is attached, so loading the saved value
            // does not trigger a haptic pulse or a write back to prefs.
            switchVibrate.isChecked =
                (SharefUtils.getInstance(context).hapticFeedBack)
            switchVibrate.setOnCheckedChangeListener { buttonView, isChecked ->
                ViewUtils.provideHapticFeedback(requireContext())
                SharefUtils.getInstance(context).hapticFeedBack = isChecked
            }

            rlSettingSelectRemote.onClick { startActivity(Intent(context, com.norbedex.cast.ui.them.MenuThemeActivity::class.java)) }
            llSettingLanguage.onClick {
                val dialog = DialogLanguage(requireContext())
                // The !! throws if the dialog reports a null language. After a selection, the
                // label is updated and SplashActivity is started.
                dialog.setListener { objectLanguage: ObjectLanguage? ->
                    tvSettingFrLanguage.text = objectLanguage!!.name
                    startActivity(Intent(context, SplashActivity::class.java))
                }
                dialog.show()

            }
            // Initial visibility comes from the stored TV type string. onMessageEvent later
            // recomputes it from the live connection and the connected device.
            if (TVType.getTVType() == "Roku") {
                llSettingFindRemote.visible()
            } else {
                llSettingFindRemote.gone()
            }
            // Paying users send the FIND_REMOTE key press straight away; everyone else is logged
            // as a purchase source and sent to the premium screen.
            llSettingFindRemote.onClick {
                if (isPayment) {
                    performKeypress(KeypressKeyValues.FIND_REMOTE)
                } else {
                    FirebaseTracking.trackPurchaseFrom(context, "setting_screen", "premium_sale")
                    gotoPremium("setting_screen")
                }
            }

            llUnlockPremium.onClick {
                // Navigation runs in the animation's end listener, so the 0.9 scale-down finishes
                // before the premium screen opens.
                AnimationHelper.scaleAnimation(
                    llUnlockPremium,
                    animationListener = {
                        goToPremiumSale(SCREEN_NAME)
                    },
                    0.9f
                )
            }
            // These two checks can only show the upgrade row. The if/else that follows always runs
            // last and alone sets the final state: visible when not paying, gone when paying.
            if ( SharedPrefsUtil.getInstance().upgradePremiumSs2 && IapUtils.getSubscribedWeekly().isNotEmpty()
            ) {
                llSettingLlUpgrade.visible()
            }
            if (SharedPrefsUtil.getInstance().showUpgrade && SharedPrefsUtil.getInstance().upgradePremium && isPayment && IapUtils.getSubscribedWeekly().isNotEmpty()
            ) {
                llSettingLlUpgrade.visible()
            }
            if (!isPayment){
                llSettingLlUpgrade.visible()
            }else{
                llSettingLlUpgrade.gone()
            }
            llSettingLlUpgrade.onClick {
                AnimationHelper.scaleAnimation(
                    llSettingLlUpgrade,
                    animationListener = {
                        goToPremiumSale(SCREEN_NAME)
                    },
                    0.9f
                )
            }

            llSettingLlRestore.onClick {
                // A restore result is reported by toast in both cases and logged with a "success"
                // or "fail" status. The false argument is passed to reCheckIAP as given.
                ikBilling.reCheckIAP(object : IKBillingListener {
                    override fun onBillingSuccess() {
                        trackingPremiumRestore(SCREEN_NAME, "", "", "success", "")
                        Toast.makeText(
                            activity, R.string.txt_billing_restart_app,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onBillingFail() {
                        trackingPremiumRestore(SCREEN_NAME, "", "", "fail", "")

                        Toast.makeText(
                            activity, R.string.txt_billing_premium_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }, false)
            }
            llSettingShare.onClick {
                try {
                    // Plain-text send intent shown through a chooser. The message carries the
                    // store listing for this package name, and any failure to launch is caught and
                    // printed.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                    val shareMessage =
                        "\nLet me recommend you this application\n\nhttps://play.google.com/store/apps/details?id=" +
                            requireActivity().packageName + "\n\n"
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                    startActivity(Intent.createChooser(intent, "Choose one"))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Exactly one of the two premium rows is visible, chosen by the isPayment value read
            // at construction.
            if (isPayment) {
                llUnlockPremium.gone()
                llMemberVip.visible()
            } else {
                llUnlockPremium.visible()
                llMemberVip.gone()
            }

            llSettingFAQ.onClick {
                UtilsApp.openBrowser(
                    context,
                    "https://cast-remote.example/support"
                )
            }
            llSettingFeedback.onClick {
                UtilsApp.openBrowser(
                    context,
                    "https://cast-remote.example/support"
                )
            }
            txtVersion.text = "18.3.6"
            // Runs after getLanguage, so this label is the one the user sees.
            tvSettingFrLanguage.text =
                LanguageUtils.checkLanguage(context, SharedPrefsUtil.getInstance().keyLanguage)
        }
    }

    /**
     * Builds a KeypressRequest from the saved device URL and the key's value, then wraps it in a
     * JakuRequest with no handler. Example: FIND_REMOTE goes out as a keypress request type.
     */
    private fun performKeypress(keypressKeyValue: KeypressKeyValues) {
        val mURLString = CommandHelper.getDeviceURL(activity)
        val request = KeypressRequest(mURLString, keypressKeyValue.value)

        this.performRequest(JakuRequest(request, null), RokuRequestTypes.keypress)
    }

    /**
     * fromCallable defers RxRequestTask until subscription. The work runs on the io scheduler and
     * is observed on the main thread, and the empty subscriber ignores whatever result comes back.
     */
    private fun performRequest(request: JakuRequest, rokuRequestType: RokuRequestTypes) {
        Observable.fromCallable(
            RxRequestTask(
                requireActivity().applicationContext,
                request,
                rokuRequestType
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
    }

    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()

    }

    /**
     * Delivered on the main thread, so the binding views can be changed directly. A null event is
     * ignored, and exceptions in any branch are printed rather than thrown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        if (messageEvent != null) {
            try {
                when (messageEvent.message) {
                    "payment" -> {
                        // Only ever switches the rows to the paid state; nothing here reverts
                        // them.
                        if (IapUtils.isPayment()) {
                            binding.llUnlockPremium.gone()
                            binding.llMemberVip.visible()
                        }
                    }
                    "connect" -> {
                        // The "connect" and "disconnect" branches run the same check. Each reads
                        // the controller's current state, so the find-remote row and its divider
                        // show only while a device is connected and TVType.isRokuTV accepts it.
                        if (TVConnectController.getInstance()
                                .isConnected() && TVType.isRokuTV(
                                TVConnectController.getInstance().connectableDevice
                            )
                        ) {
                            binding.viewLine.visible()
                            binding.llSettingFindRemote.visible()
                        } else {
                            binding.viewLine.gone()
                            binding.llSettingFindRemote.gone()
                        }
                    }
                    "disconnect" -> {
                        if (TVConnectController.getInstance()
                                .isConnected() && TVType.isRokuTV(
                                TVConnectController.getInstance().connectableDevice
                            )
                        ) {
                            binding.viewLine.visible()
                            binding.llSettingFindRemote.visible()
                        } else {
                            binding.viewLine.gone()
                            binding.llSettingFindRemote.gone()
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Maps the stored language key to its display name using a fixed list of name and key pairs.
     */
    private fun getLanguage() {
        val languageLists: MutableList<ObjectLanguage> = ArrayList()
        languageLists.add(ObjectLanguage(getString(R.string.lag_english), ""))
        languageLists.add(ObjectLanguage(getString(R.string.lag_portuguese), "pt"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_spanish), "es"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_french), "fr"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_arabic), "ar"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_hindi), "hi"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_japan), "ja"))
        languageLists.add(ObjectLanguage(getString(R.string.lag_kr), "kr"))
        val keyLanguage = SharedPrefsUtil.getInstance().get(
            Const.KEY_LANGUAGE_SAVE,
            String::class.java
        )
        // A missing or empty stored key shows the English name directly, without searching the
        // list.
        if (keyLanguage.isNullOrEmpty()) {
            val english = getString(R.string.lag_english)
            binding.tvSettingFrLanguage.text = english
            return
        }
        // The first case-insensitive key match wins; for example, a stored "FR" matches "fr" and
        // shows the French name. If nothing matches, the label keeps its previous text.
        for (i in languageLists.indices) {
            if (languageLists[i].key.equals(keyLanguage, ignoreCase = true)) {
                binding.tvSettingFrLanguage.text = languageLists[i].name
                break
            }
        }
    }
}
