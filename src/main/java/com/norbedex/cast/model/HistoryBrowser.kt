/*
 * Stores one browsing-history row in the Room table history_browser, and can be passed between
 * Android components as a Parcelable.
 */
package com.norbedex.cast.model

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "history_browser")
@Parcelize
data class HistoryBrowser(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val title: String,
    val linkUrl: String,
    val type: Int,
    val date: String
) : Parcelable
