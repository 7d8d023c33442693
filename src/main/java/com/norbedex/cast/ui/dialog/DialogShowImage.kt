/*
 * An image preview built in code. The caller sets the URL before show, and onCreate hands it to
 * Glide with a full-width, aspect-keeping image view.
 */
package com.norbedex.cast.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialog
import com.bumptech.glide.Glide
import com.norbedex.cast.R

/**
 * Previews an image found in a web page; a tap closes it.
 */
class DialogShowImage(context: Context) : AppCompatDialog(context) {
    /**
     * Read only in onCreate, so a URL set after the dialog was first created is not loaded.
     */
    private var linkUrl: String? = null

    fun setLinkUrl(linkUrl: String?) {
        this.linkUrl = linkUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageView = ImageView(context).apply {
            // adjustViewBounds with FIT_CENTER keeps the image's aspect ratio while the width
            // fills the window.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
            setOnClickListener { dismiss() }
        }
        setContentView(imageView)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Glide shows the placeholder while loading, and also for a null URL, since no fallback or
        // error drawable is set.
        Glide.with(context).load(linkUrl).placeholder(R.drawable.ic_defautl_image).into(imageView)
    }
}
