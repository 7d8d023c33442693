/*
 * Supplies the concrete HistoryDatabase. The open delegate creates, drops and validates the single
 * history_browser table. The invalidation tracker watches that table so the DAO's LiveData
 * refreshes. The DAO is created on first request and reused afterwards. Room calls the delegate's
 * hooks itself when the file is created, opened or migrated.
 */
package com.norbedex.cast.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * What Room's compiler would write for HistoryDatabase (no Room compiler runs in this build):
 * the schema of history_browser, its check on open, and the DAO.
 */
@Suppress("RestrictedApi")
class HistoryDatabase_Impl : HistoryDatabase() {
    /**
     * Lazy, so the DAO is built on the first call and every later call gets the same object.
     */
    private val historyBrowserDao: Lazy<HistoryBrowserDao> = lazy { HistoryBrowserDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        object : RoomOpenDelegate(1, "3802cd5308f4461243d69ab2a71ab831", "3802cd5308f4461243d69ab2a71ab831") {
            override fun createAllTables(connection: SQLiteConnection) {
                // AUTOINCREMENT means ids are never reused after a delete. Every column is NOT
                // NULL, which matches the validation map below.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `history_browser` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `linkUrl` TEXT NOT NULL, `type` INTEGER NOT NULL, `date` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the same hash that the delegate declares, so the next open finds the
                // schema it expects.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3802cd5308f4461243d69ab2a71ab831')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `history_browser`")
            }

            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                // Sets up the invalidation tracker on each opened connection, so writes to
                // history_browser mark the table as changed.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes full-text-search sync triggers before a migration runs.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {}

            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Each expected column gives its type, a NOT NULL flag, a primary-key position (1
                // for id, 0 for the others) and no default value.
                val columns = mapOf(
                    "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "title" to TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "linkUrl" to TableInfo.Column("linkUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "type" to TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "date" to TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                val expected = TableInfo("history_browser", columns, emptySet(), emptySet())
                val existing = TableInfo.read(connection, "history_browser")
                // Any difference fails validation, for example a nullable title or an extra
                // column. Room then reports the message containing both table descriptions.
                return if (expected == existing) {
                    ValidationResult(true, null)
                } else {
                    ValidationResult(false, "history_browser(com.norbedex.cast.model.HistoryBrowser).\n Expected:\n$expected\n Found:\n$existing")
                }
            }
        }

    /**
     * No shadow tables or views are declared, and only history_browser is observed.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, emptyMap(), emptyMap(), "history_browser")

    override fun clearAllTables() {
        // false means there are no foreign keys to handle while the tables are cleared.
        performClear(false, "history_browser")
    }

    /**
     * The DAO needs no type converters.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(HistoryBrowserDao::class to emptyList())

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> = emptyList()

    override fun historyBrowserDao(): HistoryBrowserDao = historyBrowserDao.value
}
