/*
 * Draws a five-button directional remote pad whose single background image changes to show which
 * button is pressed. initView inflates the layout into this view, reads up to six optional
 * drawable attributes, shows the resting background, and wires each button to a click callback and
 * to this view's onTouch. On press, onTouch passes the button to checkTouch, which picks that
 * button's drawable. On release, onTouch restores the resting drawable. Clicks go to whatever
 * listener setRemoteListener last stored, and that field is read at click time.
 */
package com.norbedex.cast.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.norbedex.cast.R
import com.norbedex.cast.callbacks.OnClickRemoteListener
import com.norbedex.cast.databinding.ViewRemoteBinding

class RemoteView : ConstraintLayout, View.OnTouchListener {
    /**
     * Holds the inflated layout; because initView passes attachToRoot true, its views are placed
     * inside this ConstraintLayout.
     */
    private var mBinding: ViewRemoteBinding? = null
    /**
     * Resource ids read from the attributes. Each stays null when its attribute is absent, and
     * null means the image is left unchanged for that case.
     */
    private var rvBackground: Int? = null
    private var rvBackgroundLeft: Int? = null
    private var rvBackgroundRight: Int? = null
    private var rvBackgroundUp: Int? = null
    private var rvBackgroundDown: Int? = null
    private var rvBackgroundOk: Int? = null
    private var listener: OnClickRemoteListener? = null

    /**
     * Unlike the other two constructors, this one does not call initView, so no layout is inflated
     * and mBinding stays null.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context, attrs: AttributeSet?) {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mBinding = ViewRemoteBinding.inflate(layoutInflater, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RemoteView)
        // Styleable indices: 0 background, 1 down, 2 left, 3 ok, 4 right, 5 up
        val hasBgDisplay = typedArray.hasValue(0)
        if (hasBgDisplay) {
            // hasValue guards each read, so the fallback drawable passed here is used only when
            // the attribute holds something other than a resource reference.
            rvBackground = typedArray.getResourceId(
                0,
                R.drawable.bg_control_roku
            )
        }
        val hasBgUp = typedArray.hasValue(5)
        if (hasBgUp) {
            rvBackgroundUp = typedArray.getResourceId(
                5,
                R.drawable.bg_control_roku
            )
        }
        val hasBgOk = typedArray.hasValue(3)
        if (hasBgOk) {
            rvBackgroundOk = typedArray.getResourceId(
                3,
                R.drawable.bg_control_roku
            )
        }

        val hasBgDown = typedArray.hasValue(1)
        if (hasBgDown) {
            rvBackgroundDown = typedArray.getResourceId(
                1,
                R.drawable.bg_control_roku
            )
        }
        val hasBgLeft = typedArray.hasValue(2)
        if (hasBgLeft) {
            rvBackgroundLeft = typedArray.getResourceId(
                2,
                R.drawable.bg_control_roku
            )
        }
        val hasBgRight = typedArray.hasValue(4)
        if (hasBgRight) {
            rvBackgroundRight = typedArray.getResourceId(
                4,
                R.drawable.bg_control_roku
            )
        }
        // Every value needed is already copied into the fields above, so the TypedArray is
        // released here and must not be read after this line.
        typedArray.recycle()
        // The resting image is the configured background, or the default drawable when no
        // background attribute was given.
        mBinding?.imvBackground?.setImageResource(rvBackground ?: R.drawable.bg_control_roku)
        // The lambdas read listener only when a click happens, so setRemoteListener may be called
        // after init. With no listener set, clicks do nothing.
        mBinding?.llUp?.setOnClickListener { this.listener?.onClickUp() }
        mBinding?.llDown?.setOnClickListener { this.listener?.onClickDown() }
        mBinding?.llLeft?.setOnClickListener { this.listener?.onClickLeft() }
        mBinding?.llOk?.setOnClickListener { this.listener?.onClickOk() }
        mBinding?.llRight?.setOnClickListener { this.listener?.onClickRight() }
        // All five buttons share this view as their touch listener; checkTouch tells them apart by
        // view id.
        mBinding?.llUp?.setOnTouchListener(this)
        mBinding?.llDown?.setOnTouchListener(this)
        mBinding?.llLeft?.setOnTouchListener(this)
        mBinding?.llOk?.setOnTouchListener(this)
        mBinding?.llRight?.setOnTouchListener(this)
    }


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> this.checkTouch(view)
            // On release, the resting image is restored. When rvBackground is null, the return
            // skips the reset.
            event.action == MotionEvent.ACTION_UP -> runCatching {
                mBinding?.imvBackground?.setImageResource(rvBackground ?: return@runCatching)
            }
        }
        // Returning false leaves the event unconsumed, so the buttons' normal press and click
        // handling still runs.
        return false
    }

    private fun checkTouch(view: View) {
        runCatching {
            // For example, pressing llLeft picks rvBackgroundLeft. If that attribute was absent
            // the value is null, and the return below leaves the image as it is. The else branch
            // applies only to views outside the five ids.
            val background: Int? = when (view.id) {
                R.id.llUp -> rvBackgroundUp
                R.id.llLeft -> rvBackgroundLeft
                R.id.llRight -> rvBackgroundRight
                R.id.llDown -> rvBackgroundDown
                R.id.llOk -> rvBackgroundOk
                else -> rvBackground

            }
            mBinding?.imvBackground?.setImageResource(background ?: return@runCatching)
        }
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setRemoteListener(clickRemoteListener: OnClickRemoteListener) {
        this.listener = clickRemoteListener
    }
}
