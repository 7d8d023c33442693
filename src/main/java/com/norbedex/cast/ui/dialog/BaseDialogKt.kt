/*
 * A DialogFragment base whose subclass builds a view binding. The binding lives from onCreateView
 * to onDestroyView, and the window is widened in onStart. show() copes with a null or already
 * saved FragmentManager. A dismiss listener set on the instance runs after every dismissal.
 */
package com.norbedex.cast.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * DialogFragment over a view binding: initBinding makes it, initView wires it.
 */
abstract class BaseDialogKt<VB : ViewBinding> : DialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var mBinding: VB? = null
    private var onDialogDismiss: (() -> Unit)? = null

    abstract fun initBinding(): VB
    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = initBinding()
        // The fragment's dialog already exists when onCreateView runs, so its window background
        // can be cleared here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Done after super.onStart, which shows the dialog, so the full width is applied to the
        // window that is actually on screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setOnDialogDismissListener(listener: () -> Unit) {
        onDialogDismiss = listener
    }

    fun show(fragmentManager: FragmentManager?) {
        // A null manager shows nothing.
        fragmentManager ?: return
        // An instance that is already added is not added a second time.
        if (isAdded) return
        // The tag is the class's simple name.
        if (!fragmentManager.isStateSaved) show(fragmentManager, javaClass.simpleName)
        // A host still stopped under a screen that is closing shows the dialog when it comes back.
        else fragmentManager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the fragment's own dismissal handling, and on every dismiss,
        // whatever caused it.
        onDialogDismiss?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the view
        // tree.
        mBinding = null
    }
}
