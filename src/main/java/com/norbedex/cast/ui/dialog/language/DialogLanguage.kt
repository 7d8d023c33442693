/*
 * Fills the list from LanguageUtils and marks the saved language. A row tap moves the mark and
 * remembers the pick in selected. Only a pick made while the dialog is open counts: OK with no tap
 * saves nothing and does not call the listener.
 */
package com.norbedex.cast.ui.dialog.language

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R
import com.norbedex.cast.utils.Const
import com.norbedex.cast.utils.LanguageUtils
import com.norbedex.cast.utils.SharedPrefsUtil

/**
 * The settings' language picker: OK saves the picked language's key and reports it to the
 * listener; cancel only closes.
 */
class DialogLanguage(context: Context) : AppCompatDialog(context) {
    private var listener: ((ObjectLanguage?) -> Unit)? = null
    /**
     * Null until a row is tapped; pre-marking the saved language does not set it.
     */
    private var selected: ObjectLanguage? = null

    fun setListener(listener: (ObjectLanguage?) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_language)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val languages = LanguageUtils.getLanguages(context)
        // The saved key is trimmed and compared ignoring case, and only the first matching
        // language is marked.
        val savedKey = SharedPrefsUtil.getInstance().keyLanguage?.trim() ?: ""
        languages.firstOrNull { it.key.equals(savedKey, ignoreCase = true) }?.isSelected = true
        val adapter = LanguageFirstAdapter(context, languages)
        // A tap clears every other mark, so exactly one row shows the check, then the whole list
        // is redrawn.
        adapter.setListener { _, language ->
            languages.forEach { it.isSelected = it == language }
            selected = language
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rcvListLanguage)?.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        findViewById<android.view.View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        findViewById<android.view.View>(R.id.tv_ok)?.setOnClickListener {
            selected?.let { language ->
                SharedPrefsUtil.getInstance().put(Const.KEY_LANGUAGE_SAVE, language.key ?: "")
                listener?.invoke(language)
            }
            // OK closes the dialog even when nothing was picked.
            dismiss()
        }
    }
}
