/*
 * Binds ObjectLanguage rows to item_language views. The selection state lives in the objects
 * themselves, so whoever changes isSelected must notify the adapter to redraw. The click listener
 * receives the row's current adapter position and its language.
 */
package com.norbedex.cast.ui.dialog.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norbedex.cast.R

/**
 * Rows of languages (flag, name, a check on the selected one); a tap reports the row and its
 * language.
 */
class LanguageFirstAdapter(
    private val context: Context,
    private var languages: MutableList<ObjectLanguage>
) : RecyclerView.Adapter<LanguageFirstAdapter.LanguageHolder>() {

    private var listener: ((Int, ObjectLanguage) -> Unit)? = null

    fun setListener(listener: (Int, ObjectLanguage) -> Unit) {
        this.listener = listener
    }

    /**
     * Replaces the list reference, with no copy, and redraws all rows.
     */
    fun setData(languages: MutableList<ObjectLanguage>) {
        this.languages = languages
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageHolder(view)
    }

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = languages[position]
        holder.tvName.text = language.name
        // A flag of 0 means there is no flag image to set.
        if (language.flag != 0) holder.imvFlag.setImageResource(language.flag)
        // INVISIBLE keeps the check's space, so rows do not shift when the mark moves.
        holder.imvCheck.visibility = if (language.isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than bind time, since rows may move after
            // binding. NO_POSITION, as during a removal, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.invoke(pos, languages[pos])
        }
    }

    override fun getItemCount(): Int = languages.size

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val imvFlag: ImageView = view.findViewById(R.id.imvThumb)
        val imvCheck: ImageView = view.findViewById(R.id.imv_check)
    }
}
