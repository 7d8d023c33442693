/*
 * Implements HistoryBrowserDao directly on SQLite statements. Each write goes through write, which
 * runs one prepared statement in a blocking write transaction. The read is a LiveData that runs
 * its query again whenever the invalidation tracker reports that history_browser changed. bindAll
 * fills the five column parameters in table order for both insert and update.
 */
package com.norbedex.cast.data

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.norbedex.cast.model.HistoryBrowser

/**
 * What Room's compiler would write for HistoryBrowserDao. Every value goes in as a bound
 * parameter; an id of 0 lets SQLite assign the next one.
 */
@Suppress("RestrictedApi")
class HistoryBrowserDao_Impl(private val db: RoomDatabase) : HistoryBrowserDao {

    override fun addHistory(historyBrowser: HistoryBrowser) {
        write("INSERT OR REPLACE INTO `history_browser` (`id`,`title`,`linkUrl`,`type`,`date`) VALUES (nullif(?, 0),?,?,?,?)") {
            bindAll(it, historyBrowser)
        }
    }

    override fun updateHistory(historyBrowser: HistoryBrowser) {
        // Parameters 1 to 5 come from bindAll and parameter 6 is the WHERE id. For an object with
        // id 7, row 7 is rewritten and keeps id 7. ABORT fails the statement if a constraint is
        // violated.
        write("UPDATE OR ABORT `history_browser` SET `id` = ?,`title` = ?,`linkUrl` = ?,`type` = ?,`date` = ? WHERE `id` = ?") {
            bindAll(it, historyBrowser)
            it.bindLong(6, historyBrowser.id.toLong())
        }
    }

    override fun deleteHistory(historyBrowser: HistoryBrowser) {
        // Matches on id alone, so the other fields of the passed object have no effect.
        write("DELETE FROM `history_browser` WHERE `id` = ?") {
            it.bindLong(1, historyBrowser.id.toLong())
        }
    }

    override fun deleteAllHistory() {
        // The arguments mean the work is not read-only and runs inside a transaction.
        performBlocking(db, false, true) { connection: SQLiteConnection ->
            connection.execSQL("DELETE FROM history_browser")
        }
    }

    /**
     * false runs the query outside a transaction. Columns are looked up by name, so their order in
     * the table does not matter, and a missing column throws.
     */
    override fun readAllData(): LiveData<List<HistoryBrowser>> =
        db.invalidationTracker.createLiveData(arrayOf("history_browser"), false) { connection: SQLiteConnection ->
            connection.prepare("SELECT * FROM history_browser ORDER BY id ASC").use { statement ->
                val id = getColumnIndexOrThrow(statement, "id")
                val title = getColumnIndexOrThrow(statement, "title")
                val linkUrl = getColumnIndexOrThrow(statement, "linkUrl")
                val type = getColumnIndexOrThrow(statement, "type")
                val date = getColumnIndexOrThrow(statement, "date")
                val rows = mutableListOf<HistoryBrowser>()
                // step returns true once per row and false at the end, so an empty table gives an
                // empty list.
                while (statement.step()) {
                    rows.add(
                        HistoryBrowser(
                            statement.getLong(id).toInt(),
                            statement.getText(title),
                            statement.getText(linkUrl),
                            statement.getLong(type).toInt(),
                            statement.getText(date)
                        )
                    )
                }
                rows
            }
        }

    /**
     * Shared by the three writes: it binds the parameters, steps the statement once to execute it,
     * and use closes the statement even if binding throws.
     */
    private fun write(sql: String, bind: (androidx.sqlite.SQLiteStatement) -> Unit) {
        performBlocking(db, false, true) { connection: SQLiteConnection ->
            connection.prepare(sql).use { statement ->
                bind(statement)
                statement.step()
            }
        }
    }

    /**
     * Indexes start at 1 and follow the column list id, title, linkUrl, type, date.
     */
    private fun bindAll(statement: androidx.sqlite.SQLiteStatement, historyBrowser: HistoryBrowser) {
        statement.bindLong(1, historyBrowser.id.toLong())
        statement.bindText(2, historyBrowser.title)
        statement.bindText(3, historyBrowser.linkUrl)
        statement.bindLong(4, historyBrowser.type.toLong())
        statement.bindText(5, historyBrowser.date)
    }
}
