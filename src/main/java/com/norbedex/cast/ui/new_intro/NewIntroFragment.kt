/*
 * Sets up one intro screen. It reads the TypeIntro argument stored by newInstance and fills in the
 * banner, title and description for that step. For the DONE step it also asks IkmSdkManager for a
 * subscription price and puts it into the description. On every other step, a device list driven
 * by the activity-scoped NewIntroViewModel replaces the texts once the state reports finished
 * progress with at least one device. Tapping a device is passed back to that view model.
 */
package com.norbedex.cast.ui.new_intro

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.norbedex.cast.R
import com.norbedex.cast.databinding.FragmentNewIntroBinding
import com.norbedex.cast.ui.connecttv.TVObject
import com.norbedex.cast.ui.iap.IkmSdkManager
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.convertToListTVObject
import com.norbedex.cast.utils.gone
import com.norbedex.cast.utils.tracking.FirebaseTracking
import com.norbedex.cast.utils.visible
import kotlinx.coroutines.launch

class NewIntroFragment : Fragment() {
    companion object {
        /**
         * Bundle key that newInstance writes the TypeIntro under and onCreateView reads it back
         * from.
         */
        const val TYPE_INTRO = "type_intro"
        @JvmStatic
        fun newInstance(typeIntro: TypeIntro) =
            NewIntroFragment().apply {
                arguments = Bundle().apply {
                    // The value is stored as a Serializable, and onCreateView reads it back with
                    // the matching getSerializable call.
                    putSerializable(TYPE_INTRO, typeIntro)
                }
            }
    }


    /**
     * activityViewModels ties the model to the host activity, so it outlives this fragment and is
     * shared with any other fragment of that activity that uses it.
     */
    private val viewModel: NewIntroViewModel by activityViewModels()

    /**
     * The adapter is created lazily, on first use in onCreateView. Clicks are not handled here;
     * they are forwarded to viewModel.selectDevice.
     */
    private val deviceAdapter by lazy {
        DeviceAdapter(object : DeviceAdapter.OnClickDevice {
            override fun onItemClick(device: TVObject) {
                viewModel.selectDevice(device)
            }
        })
    }

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     * The billing callbacks below also write through it.
     */
    lateinit var binding: FragmentNewIntroBinding

    /**
     * Product id priced when the checkTier3 flag is set; otherwise NewIntroActivity.orderId is
     * priced.
     */
    private val idPriceWeekly = "trial_7_day_weekly"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentNewIntroBinding.inflate(layoutInflater, container, false)

        // If the arguments bundle or its key is missing, the fragment fails with the
        // NullPointerException below, so it must be built through newInstance.
        val typeIntro = arguments?.run {
            // The typed getSerializable overload is only used on newer API levels
            if (Build.VERSION.SDK_INT > 33) {
                this.getSerializable(TYPE_INTRO, TypeIntro::class.java)
            } else {
                this.getSerializable(TYPE_INTRO) as TypeIntro?
            }
        } ?: throw NullPointerException(
            "null cannot be cast to non-null type com.norbedex.cast.ui.new_intro.TypeIntro"
        )

        // Each branch sets the banner and both texts. Only DONE also hides the loading row and the
        // list and makes the texts visible.
        when (typeIntro) {
            TypeIntro.WELCOME -> {
                binding.imgBanner.setImageResource(R.drawable.img_welcome_intro)
                binding.tvTitle.text = this.resources.getString(R.string.title_welcome_new_intro)
                binding.tvDescription.text = this.resources.getString(R.string.des_welcome_new_intro)
            }

            TypeIntro.TURN_ON -> {
                binding.imgBanner.setImageResource(R.drawable.img_turn_on_intro)
                binding.tvTitle.text = this.resources.getString(R.string.title_turn_on_new_intro)
                binding.tvDescription.text =
                    this.resources.getString(R.string.des_turn_on_new_intro)
            }

            TypeIntro.CONNECT_LOADING -> {
                binding.imgBanner.setImageResource(R.drawable.img_connect_intro)
                binding.tvTitle.text = this.resources.getString(R.string.title_connect_loading_new_intro)
                binding.tvDescription.text = this.resources.getString(R.string.des_connect_loading_new_intro)
            }

            TypeIntro.DONE -> {
                binding.llLoading.gone()
                binding.rcvList.gone()
                binding.tvTitle.visible()
                binding.tvDescription.visible()
                binding.imgBanner.setImageResource(R.drawable.img_done_intro)
                binding.tvTitle.text = this.resources.getString(R.string.title_done_new_intro)
                binding.tvDescription.text = this.resources.getString(R.string.des_done_new_intro)
                // The description set just above stays in place unless a price callback replaces
                // it. Both onError handlers leave it unchanged.
                if (SharedPrefsUtil.getInstance().checkTier3){
                    IkmSdkManager.getPriceSubscribe(idPriceWeekly, 0, object :IKBillingValueListener{
                        override fun onError(error: IKBillingError) {
                        }

                        override fun onResult(price: String, salePrice: String) {
                            // The tier-3 string takes one argument, the price.
                            binding.tvDescription.text = String.format(getString(R.string.des_done_new_intro_tier3),price)
                        }
                    })
                }else {
                    IkmSdkManager.getPriceSubscribe(
                        NewIntroActivity.orderId,
                        0,
                        object : IKBillingValueListener {
                            override fun onResult(price: String, salePrice: String) {
                                // Branch order matters, because an id with both "week" and "none"
                                // must be caught before the plain "week" test. An id containing
                                // only "week" gets the free-trial text with "week", and one with
                                // "year" and "none" gets the plain text with "year". Every other
                                // id falls to the last branch, including ids with neither "week"
                                // nor "year", and gets the free-trial text with "year".
                                if (NewIntroActivity.orderId.contains("week") && NewIntroActivity.orderId.contains(
                                        "none"
                                    )
                                ) {
                                    // When the context is gone, the "%s/%s" fallback is used, so a
                                    // price of "4.99" with "week" becomes "4.99/week".
                                    binding.tvDescription.text = String.format(
                                        context?.resources?.getString(R.string.des_done_new_intro)
                                            ?: "%s/%s",
                                        price,
                                        "week"
                                    )
                                } else if (NewIntroActivity.orderId.contains("week")) {
                                    binding.tvDescription.text = String.format(
                                        context?.resources?.getString(R.string.des_done_new_intro_free_trial)
                                            ?: "%s/%s",
                                        price,
                                        "week"
                                    )
                                } else if (NewIntroActivity.orderId.contains("year") && NewIntroActivity.orderId.contains(
                                        "none"
                                    )
                                ) {
                                    binding.tvDescription.text = String.format(
                                        context?.resources?.getString(R.string.des_done_new_intro)
                                            ?: "%s/%s",
                                        price,
                                        "year"
                                    )
                                } else {
                                    binding.tvDescription.text = String.format(
                                        context?.resources?.getString(R.string.des_done_new_intro_free_trial)
                                            ?: "%s/%s",
                                        price,
                                        "year"
                                    )
                                }

                            }

                            override fun onError(error: IKBillingError) {

                            }
                        })
                }

            }
        }

        binding.rcvList.adapter = deviceAdapter
        // repeatOnLifecycle(STARTED) on the view lifecycle cancels collection when the view stops
        // and starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { newState ->
                    deviceAdapter.submitList(newState.listDevice.convertToListTVObject())
                    // The screen switches to the device list only when progress is done, the
                    // converted list is non-empty, and this is not the DONE step. Otherwise the
                    // step's own texts stay.
                    if (newState.doneProgress && newState.listDevice.convertToListTVObject().isNotEmpty() && typeIntro != TypeIntro.DONE) {
                        // The flag lives in the shared view model, so the screen_active event is
                        // sent once per view model, not once per emission or per fragment.
                        if (viewModel.showListDevice) {
                            viewModel.showListDevice = false
                            FirebaseTracking.trackNewOnboard(
                                "list_device",
                                "screen",
                                "screen_active"
                            )
                        }
                        // Shows the list and loading row and hides the texts, the reverse of the
                        // DONE branch's visibility.
                        binding.imgBanner.setImageResource(R.drawable.img_list_device_intro)
                        binding.rcvList.visible()
                        binding.llLoading.visible()
                        binding.tvTitle.gone()
                        binding.tvDescription.gone()
                    }
                }
            }
        }

        // Posting with a 100 ms delay gives the layout time to settle before the root ScrollView
        // is scrolled to its bottom.
        binding.root.postDelayed({
            binding.root.fullScroll(ScrollView.FOCUS_DOWN)
        }, 100)
        return binding.root
    }
}
