/*
 * Tells Room how to build, tear down and check the SQLite schema behind IKSdkRoomDB_Impl. The
 * schema has twenty-three tables, holding billing order end dates and per-label configuration
 * values, plus Room's own room_master_table. Room calls createAllTables on a fresh file,
 * dropAllTables when it discards old tables, onPreMigrate before migrations, onValidateSchema to
 * compare the live tables with the expected ones, and onOpen once the database is open. Three
 * things describe the same schema: the CREATE statements, the expected TableInfo maps and the
 * identity hash passed to the constructor and written into room_master_table. A change to any
 * table must be made in all three, or opening fails.
 */
package com.dortalor.android.sdk.data.db;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The class is final and only overrides RoomOpenDelegate hooks plus one constructor, so Room
 * decides when each method runs; other code has no call order to keep.
 */
@SuppressWarnings("ALL")
public final class IKSdkRoomOpenDelegate extends RoomOpenDelegate {
  /**
   * Owning database instance, fixed for the delegate's life because it is final. onOpen is its
   * only reader, where it is handed to IKSdkRoomDB_Impl.notifyOpen together with the connection.
   */
  public final IKSdkRoomDB_Impl database;

  /**
   * Each delegate is bound to exactly one IKSdkRoomDB_Impl, given here and never replaced.
   */
  public IKSdkRoomOpenDelegate(@NonNull final IKSdkRoomDB_Impl db) {
    // Passes Room the schema version 408 and two identity hashes. The first hash is the same
    // string createAllTables writes into room_master_table; Room compares the stored hash of an
    // existing file with it when opening. Room also accepts the second hash when comparing. A
    // change to any table below needs a new version, a new hash and a matching migration, or
    // existing files will not open.
    super(408, "8ec4afb944caabdf932547187821713f", "7f8622a090d7645a843c5f3208719438");
    // Kept only so onOpen can pass it on; no other method reads it.
    this.database = db;
  }

  /**
   * Builds the whole schema on an empty file: the twenty-three application tables first, then
   * room_master_table and its single hash row. Every statement uses IF NOT EXISTS, so a table that
   * already exists is left as it is, data included, and the call does not fail. This also means an
   * older table with the same name but a different shape is not replaced here; only
   * onValidateSchema will catch it.
   */
  @Override
  public void createAllTables(@NonNull final SQLiteConnection connection) {
    // orderId is a TEXT primary key declared NOT NULL, so each order id appears at most once, and
    // an insert that repeats one conflicts with the existing row. endDate must also be given. This
    // is the only table without an AUTOINCREMENT idAuto column, so its rows are keyed by the
    // caller's own id rather than by SQLite.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_user_billing_config` (`orderId` TEXT NOT NULL, `endDate` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
    // Only this table pairs the shared loadMode/maxQueue/label/adapters layout with a required
    // validDate column. Because idAuto is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns ids
    // itself and never reuses one: after rows 1, 2 and 3 and a delete of row 3, the next insert
    // gets 4, not 3.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_data_o_lc` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `validDate` TEXT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    // With fifteen columns this is the widest table here. Every column except idAuto is nullable,
    // including the INTEGER time values and flags, so an unset value is stored as NULL rather than
    // 0. A reader has to handle NULL for each of these columns.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_prod_first_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `adFormat` TEXT, `adNetwork` TEXT, `backupAdFormat` TEXT, `backupAdEnable` INTEGER, `timeOut` INTEGER, `timeExtend` INTEGER, `timeReload` INTEGER, `timeOutSoon` INTEGER, `timeOutWaitLoading` INTEGER, `enableTimeOutWaitLoading` INTEGER, `disableAd` INTEGER, `disableDataLocal` INTEGER, `enableBid` INTEGER, `customLabel` TEXT)");
    // Twelve tables share this five-column layout: ik_sdk_open_config, ik_sdk_banner_config,
    // ik_sdk_native_config, ik_sdk_reward_config, ik_sdk_inter_config, ik_sdk_mrec_config,
    // ik_sdk_banner_inline_config, ik_sdk_banner_cl_config, ik_sdk_native_fs_config,
    // ik_sdk_audio_icon, ik_sdk_banner_cl_custom and ik_sdk_reward_inter_config. In each, only
    // idAuto is required, and loadMode, maxQueue, label and adapters all accept NULL.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_open_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_banner_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_native_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    // idAuto here is declared without NOT NULL, as in ik_sdk_gk. SQLite still treats an INTEGER
    // PRIMARY KEY as the rowid and fills in an id when NULL is inserted. The missing NOT NULL must
    // stay in step with the notNull=false entry for this table in onValidateSchema, or validation
    // fails.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_default_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT, `adConfigs` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_reward_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_inter_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    // Six tables share this three-column layout: ik_prod_open_config, ik_prod_widget_config,
    // ik_prod_inter_config, ik_prod_reward_config, ik_sdk_custom_ncl_config and ik_sdk_hp5_config.
    // Each has a required auto id plus nullable label and data text.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_prod_open_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_prod_widget_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_prod_inter_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_prod_reward_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    // Five nullable TEXT columns keyed by idAuto. As in ik_sdk_default_config, the key carries no
    // NOT NULL, and onValidateSchema checks it that way.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_gk` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT, `inter` TEXT, `banner` TEXT, `nativeAd` TEXT, `open` TEXT, `reward` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_custom_ncl_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_mrec_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_banner_inline_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_banner_cl_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_native_fs_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_audio_icon` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_banner_cl_custom` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_reward_inter_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `loadMode` TEXT, `maxQueue` INTEGER, `label` TEXT, `adapters` TEXT)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `ik_sdk_hp5_config` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `label` TEXT, `data` TEXT)");
    // Room's bookkeeping table. It is created in the same call, after the application tables.
    // dropAllTables never drops it, so it survives a destructive reset, and the next
    // createAllTables rewrites its row.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on a fixed id keeps exactly one row: running createAllTables again
    // overwrites the hash instead of adding a second row. The quoted hash must be identical to the
    // first hash passed to the constructor.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ec4afb944caabdf932547187821713f')");
  }

  /**
   * Removes the twenty-three application tables, in the same order createAllTables made them, and
   * all their rows with them. IF EXISTS lets it run on a file where some tables were never
   * created. room_master_table is not dropped. No table declares a foreign key, so the drop order
   * has no constraint to satisfy.
   */
  @Override
  public void dropAllTables(@NonNull final SQLiteConnection connection) {
    // A table added to createAllTables also needs a DROP here. Otherwise a destructive reset keeps
    // its old rows, and CREATE IF NOT EXISTS then leaves that table untouched.
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_user_billing_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_data_o_lc`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_prod_first_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_open_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_banner_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_native_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_default_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_reward_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_inter_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_prod_open_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_prod_widget_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_prod_inter_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_prod_reward_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_gk`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_custom_ncl_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_mrec_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_banner_inline_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_banner_cl_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_native_fs_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_audio_icon`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_banner_cl_custom`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_reward_inter_config`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `ik_sdk_hp5_config`");
  }

  /**
   * No work on first creation: createAllTables has already built every table, and no starting rows
   * are inserted here.
   */
  @Override
  public void onCreate(@NonNull final SQLiteConnection connection) {
  }

  /**
   * Runs when Room opens the database, after any creation or migration work for that open.
   */
  @Override
  public void onOpen(@NonNull final SQLiteConnection connection) {
    // Passes the stored database and the live connection to the static
    // IKSdkRoomDB_Impl.notifyOpen; this is the only use of the database field.
    IKSdkRoomDB_Impl.notifyOpen(database, connection);
  }

  /**
   * Runs before Room applies migration steps to an existing file.
   */
  @Override
  public void onPreMigrate(@NonNull final SQLiteConnection connection) {
    // Drops Room's full-text-search sync triggers before migrations change tables. createAllTables
    // defines no FTS tables, so this schema creates none of those triggers itself.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  /**
   * No post-migration work is done here.
   */
  @Override
  public void onPostMigrate(@NonNull final SQLiteConnection connection) {
  }

  /**
   * Compares each of the twenty-three tables, in the order createAllTables made them, with what
   * SQLite reports for it. It returns a failure for the first table that differs, carrying the
   * expected and the found layout, and returns success only if every table matches. A migration
   * that leaves a table in a different shape is reported here, rather than failing later inside a
   * query.
   */
  @Override
  @NonNull
  public RoomOpenDelegate.ValidationResult onValidateSchema(
      @NonNull final SQLiteConnection connection) {
    // Expected columns are keyed by name. The initial capacity of 2 equals the column count but is
    // only a sizing hint, so a new column still needs its own put.
    final HashMap<String, TableInfo.Column> _columnsIkSdkUserBillingConfig = new HashMap<String, TableInfo.Column>(2);
    // The arguments are name, declared type, NOT NULL flag, position in the primary key (1 for the
    // first key column, 0 for none) and default value. orderId gets true and 1 because the CREATE
    // statement makes it the NOT NULL primary key.
    _columnsIkSdkUserBillingConfig.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    // endDate is required, outside the key, and has no default, matching its CREATE definition.
    _columnsIkSdkUserBillingConfig.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The foreign-key and index sets are empty because the CREATE statement declares neither.
    // Adding an index or a foreign key to the table means adding it to these sets as well.
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkUserBillingConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkUserBillingConfig = new HashSet<TableInfo.Index>(0);
    // Builds the expected description of this table from the three collections above.
    final TableInfo _infoIkSdkUserBillingConfig = new TableInfo("ik_sdk_user_billing_config", _columnsIkSdkUserBillingConfig, _foreignKeysIkSdkUserBillingConfig, _indicesIkSdkUserBillingConfig);
    // Reads the live layout from SQLite's table metadata. If the table is missing, the result has
    // no columns, so the comparison below fails and the message shows an empty Found part.
    final TableInfo _existingIkSdkUserBillingConfig = TableInfo.read(connection, "ik_sdk_user_billing_config");
    // The comparison covers the table name, each column's type, NOT NULL flag and key position,
    // and the foreign keys and indices. Any difference stops validation at this table, and the
    // tables after it are not checked.
    if (!_infoIkSdkUserBillingConfig.equals(_existingIkSdkUserBillingConfig)) {
      // The failure text names the table, then the entity class in parentheses, then the expected
      // and the found layout. Room reports this text when a migration leaves the table in the
      // wrong shape.
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_user_billing_config(com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail).\n"
              + " Expected:\n" + _infoIkSdkUserBillingConfig + "\n"
              + " Found:\n" + _existingIkSdkUserBillingConfig);
    }
    // Six entries for ik_sdk_data_o_lc, which must list exactly the columns of its CREATE
    // statement, no more and no fewer. validDate is the only required column besides idAuto.
    final HashMap<String, TableInfo.Column> _columnsIkSdkDataOLc = new HashMap<String, TableInfo.Column>(6);
    // idAuto is checked as NOT NULL with key position 1 because its CREATE declares INTEGER
    // PRIMARY KEY AUTOINCREMENT NOT NULL.
    _columnsIkSdkDataOLc.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkDataOLc.put("validDate", new TableInfo.Column("validDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // loadMode and the three columns after it are nullable, matching their bare types in the
    // CREATE statement.
    _columnsIkSdkDataOLc.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkDataOLc.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkDataOLc.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkDataOLc.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkDataOLc = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkDataOLc = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkDataOLc = new TableInfo("ik_sdk_data_o_lc", _columnsIkSdkDataOLc, _foreignKeysIkSdkDataOLc, _indicesIkSdkDataOLc);
    final TableInfo _existingIkSdkDataOLc = TableInfo.read(connection, "ik_sdk_data_o_lc");
    if (!_infoIkSdkDataOLc.equals(_existingIkSdkDataOLc)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_data_o_lc(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto).\n"
              + " Expected:\n" + _infoIkSdkDataOLc + "\n"
              + " Found:\n" + _existingIkSdkDataOLc);
    }
    // Fifteen columns for ik_prod_first_config. Apart from idAuto, all are nullable and none is
    // part of the key.
    final HashMap<String, TableInfo.Column> _columnsIkProdFirstConfig = new HashMap<String, TableInfo.Column>(15);
    _columnsIkProdFirstConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("adFormat", new TableInfo.Column("adFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("adNetwork", new TableInfo.Column("adNetwork", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("backupAdFormat", new TableInfo.Column("backupAdFormat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // backupAdEnable and the INTEGER columns after it are checked by declared type. Changing one
    // to TEXT in the CREATE statement alone would fail validation at this table.
    _columnsIkProdFirstConfig.put("backupAdEnable", new TableInfo.Column("backupAdEnable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("timeOut", new TableInfo.Column("timeOut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("timeExtend", new TableInfo.Column("timeExtend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("timeReload", new TableInfo.Column("timeReload", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("timeOutSoon", new TableInfo.Column("timeOutSoon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("timeOutWaitLoading", new TableInfo.Column("timeOutWaitLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("enableTimeOutWaitLoading", new TableInfo.Column("enableTimeOutWaitLoading", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("disableAd", new TableInfo.Column("disableAd", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("disableDataLocal", new TableInfo.Column("disableDataLocal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdFirstConfig.put("enableBid", new TableInfo.Column("enableBid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // The last entry. The order of puts does not matter, because columns are matched by name, not
    // by position in the map.
    _columnsIkProdFirstConfig.put("customLabel", new TableInfo.Column("customLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkProdFirstConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkProdFirstConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkProdFirstConfig = new TableInfo("ik_prod_first_config", _columnsIkProdFirstConfig, _foreignKeysIkProdFirstConfig, _indicesIkProdFirstConfig);
    final TableInfo _existingIkProdFirstConfig = TableInfo.read(connection, "ik_prod_first_config");
    if (!_infoIkProdFirstConfig.equals(_existingIkProdFirstConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_prod_first_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto).\n"
              + " Expected:\n" + _infoIkProdFirstConfig + "\n"
              + " Found:\n" + _existingIkProdFirstConfig);
    }
    // Five-column check for ik_sdk_open_config: idAuto as the required key, the other four
    // nullable. The eleven other tables with this layout repeat the same entries; only the table
    // name and the class named in the message change.
    final HashMap<String, TableInfo.Column> _columnsIkSdkOpenConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkOpenConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkOpenConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkOpenConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkOpenConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkOpenConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkOpenConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkOpenConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkOpenConfig = new TableInfo("ik_sdk_open_config", _columnsIkSdkOpenConfig, _foreignKeysIkSdkOpenConfig, _indicesIkSdkOpenConfig);
    final TableInfo _existingIkSdkOpenConfig = TableInfo.read(connection, "ik_sdk_open_config");
    if (!_infoIkSdkOpenConfig.equals(_existingIkSdkOpenConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_open_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto).\n"
              + " Expected:\n" + _infoIkSdkOpenConfig + "\n"
              + " Found:\n" + _existingIkSdkOpenConfig);
    }
    // Same five-column check for ik_sdk_banner_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkBannerConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkBannerConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkBannerConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkBannerConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkBannerConfig = new TableInfo("ik_sdk_banner_config", _columnsIkSdkBannerConfig, _foreignKeysIkSdkBannerConfig, _indicesIkSdkBannerConfig);
    final TableInfo _existingIkSdkBannerConfig = TableInfo.read(connection, "ik_sdk_banner_config");
    if (!_infoIkSdkBannerConfig.equals(_existingIkSdkBannerConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_banner_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto).\n"
              + " Expected:\n" + _infoIkSdkBannerConfig + "\n"
              + " Found:\n" + _existingIkSdkBannerConfig);
    }
    // Same five-column check for ik_sdk_native_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkNativeConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkNativeConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkNativeConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkNativeConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkNativeConfig = new TableInfo("ik_sdk_native_config", _columnsIkSdkNativeConfig, _foreignKeysIkSdkNativeConfig, _indicesIkSdkNativeConfig);
    final TableInfo _existingIkSdkNativeConfig = TableInfo.read(connection, "ik_sdk_native_config");
    if (!_infoIkSdkNativeConfig.equals(_existingIkSdkNativeConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_native_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto).\n"
              + " Expected:\n" + _infoIkSdkNativeConfig + "\n"
              + " Found:\n" + _existingIkSdkNativeConfig);
    }
    // Two columns for ik_sdk_default_config: its key and one nullable adConfigs text.
    final HashMap<String, TableInfo.Column> _columnsIkSdkDefaultConfig = new HashMap<String, TableInfo.Column>(2);
    // notNull is false because the CREATE statement leaves NOT NULL off idAuto, so SQLite reports
    // the column as nullable even though it is the key. Traced: the live column reports notnull 0
    // and pk 1, which matches false and 1 here, whereas true would fail this table.
    _columnsIkSdkDefaultConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkDefaultConfig.put("adConfigs", new TableInfo.Column("adConfigs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkDefaultConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkDefaultConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkDefaultConfig = new TableInfo("ik_sdk_default_config", _columnsIkSdkDefaultConfig, _foreignKeysIkSdkDefaultConfig, _indicesIkSdkDefaultConfig);
    final TableInfo _existingIkSdkDefaultConfig = TableInfo.read(connection, "ik_sdk_default_config");
    if (!_infoIkSdkDefaultConfig.equals(_existingIkSdkDefaultConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_default_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto).\n"
              + " Expected:\n" + _infoIkSdkDefaultConfig + "\n"
              + " Found:\n" + _existingIkSdkDefaultConfig);
    }
    // Same five-column check for ik_sdk_reward_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkRewardConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkRewardConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkRewardConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkRewardConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkRewardConfig = new TableInfo("ik_sdk_reward_config", _columnsIkSdkRewardConfig, _foreignKeysIkSdkRewardConfig, _indicesIkSdkRewardConfig);
    final TableInfo _existingIkSdkRewardConfig = TableInfo.read(connection, "ik_sdk_reward_config");
    if (!_infoIkSdkRewardConfig.equals(_existingIkSdkRewardConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_reward_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto).\n"
              + " Expected:\n" + _infoIkSdkRewardConfig + "\n"
              + " Found:\n" + _existingIkSdkRewardConfig);
    }
    // Same five-column check for ik_sdk_inter_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkInterConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkInterConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkInterConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkInterConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkInterConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkInterConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkInterConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkInterConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkInterConfig = new TableInfo("ik_sdk_inter_config", _columnsIkSdkInterConfig, _foreignKeysIkSdkInterConfig, _indicesIkSdkInterConfig);
    final TableInfo _existingIkSdkInterConfig = TableInfo.read(connection, "ik_sdk_inter_config");
    if (!_infoIkSdkInterConfig.equals(_existingIkSdkInterConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_inter_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto).\n"
              + " Expected:\n" + _infoIkSdkInterConfig + "\n"
              + " Found:\n" + _existingIkSdkInterConfig);
    }
    // Three-column check: a required idAuto key plus nullable label and data. The
    // ik_prod_widget_config, ik_prod_inter_config, ik_prod_reward_config, ik_sdk_custom_ncl_config
    // and ik_sdk_hp5_config blocks repeat it.
    final HashMap<String, TableInfo.Column> _columnsIkProdOpenConfig = new HashMap<String, TableInfo.Column>(3);
    _columnsIkProdOpenConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdOpenConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdOpenConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkProdOpenConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkProdOpenConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkProdOpenConfig = new TableInfo("ik_prod_open_config", _columnsIkProdOpenConfig, _foreignKeysIkProdOpenConfig, _indicesIkProdOpenConfig);
    final TableInfo _existingIkProdOpenConfig = TableInfo.read(connection, "ik_prod_open_config");
    if (!_infoIkProdOpenConfig.equals(_existingIkProdOpenConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_prod_open_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto).\n"
              + " Expected:\n" + _infoIkProdOpenConfig + "\n"
              + " Found:\n" + _existingIkProdOpenConfig);
    }
    // Same three-column check for ik_prod_widget_config.
    final HashMap<String, TableInfo.Column> _columnsIkProdWidgetConfig = new HashMap<String, TableInfo.Column>(3);
    _columnsIkProdWidgetConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdWidgetConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdWidgetConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkProdWidgetConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkProdWidgetConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkProdWidgetConfig = new TableInfo("ik_prod_widget_config", _columnsIkProdWidgetConfig, _foreignKeysIkProdWidgetConfig, _indicesIkProdWidgetConfig);
    final TableInfo _existingIkProdWidgetConfig = TableInfo.read(connection, "ik_prod_widget_config");
    if (!_infoIkProdWidgetConfig.equals(_existingIkProdWidgetConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_prod_widget_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto).\n"
              + " Expected:\n" + _infoIkProdWidgetConfig + "\n"
              + " Found:\n" + _existingIkProdWidgetConfig);
    }
    // Same three-column check for ik_prod_inter_config.
    final HashMap<String, TableInfo.Column> _columnsIkProdInterConfig = new HashMap<String, TableInfo.Column>(3);
    _columnsIkProdInterConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdInterConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdInterConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkProdInterConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkProdInterConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkProdInterConfig = new TableInfo("ik_prod_inter_config", _columnsIkProdInterConfig, _foreignKeysIkProdInterConfig, _indicesIkProdInterConfig);
    final TableInfo _existingIkProdInterConfig = TableInfo.read(connection, "ik_prod_inter_config");
    if (!_infoIkProdInterConfig.equals(_existingIkProdInterConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_prod_inter_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto).\n"
              + " Expected:\n" + _infoIkProdInterConfig + "\n"
              + " Found:\n" + _existingIkProdInterConfig);
    }
    // Same three-column check for ik_prod_reward_config.
    final HashMap<String, TableInfo.Column> _columnsIkProdRewardConfig = new HashMap<String, TableInfo.Column>(3);
    _columnsIkProdRewardConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdRewardConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkProdRewardConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkProdRewardConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkProdRewardConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkProdRewardConfig = new TableInfo("ik_prod_reward_config", _columnsIkProdRewardConfig, _foreignKeysIkProdRewardConfig, _indicesIkProdRewardConfig);
    final TableInfo _existingIkProdRewardConfig = TableInfo.read(connection, "ik_prod_reward_config");
    if (!_infoIkProdRewardConfig.equals(_existingIkProdRewardConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_prod_reward_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto).\n"
              + " Expected:\n" + _infoIkProdRewardConfig + "\n"
              + " Found:\n" + _existingIkProdRewardConfig);
    }
    // Six columns for ik_sdk_gk: the key and five nullable TEXT values.
    final HashMap<String, TableInfo.Column> _columnsIkSdkGk = new HashMap<String, TableInfo.Column>(6);
    // As with ik_sdk_default_config, idAuto is checked as nullable because its CREATE leaves out
    // NOT NULL.
    _columnsIkSdkGk.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkGk.put("inter", new TableInfo.Column("inter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkGk.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkGk.put("nativeAd", new TableInfo.Column("nativeAd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkGk.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkGk.put("reward", new TableInfo.Column("reward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkGk = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkGk = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkGk = new TableInfo("ik_sdk_gk", _columnsIkSdkGk, _foreignKeysIkSdkGk, _indicesIkSdkGk);
    final TableInfo _existingIkSdkGk = TableInfo.read(connection, "ik_sdk_gk");
    if (!_infoIkSdkGk.equals(_existingIkSdkGk)) {
      // The class named here sits in a different package from the classes named in the other
      // failure messages; the text is informational only and plays no part in the comparison.
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_gk(com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto).\n"
              + " Expected:\n" + _infoIkSdkGk + "\n"
              + " Found:\n" + _existingIkSdkGk);
    }
    // Three-column check for ik_sdk_custom_ncl_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkCustomNclConfig = new HashMap<String, TableInfo.Column>(3);
    _columnsIkSdkCustomNclConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkCustomNclConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkCustomNclConfig.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkCustomNclConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkCustomNclConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkCustomNclConfig = new TableInfo("ik_sdk_custom_ncl_config", _columnsIkSdkCustomNclConfig, _foreignKeysIkSdkCustomNclConfig, _indicesIkSdkCustomNclConfig);
    final TableInfo _existingIkSdkCustomNclConfig = TableInfo.read(connection, "ik_sdk_custom_ncl_config");
    if (!_infoIkSdkCustomNclConfig.equals(_existingIkSdkCustomNclConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_custom_ncl_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto).\n"
              + " Expected:\n" + _infoIkSdkCustomNclConfig + "\n"
              + " Found:\n" + _existingIkSdkCustomNclConfig);
    }
    // Five-column check for ik_sdk_mrec_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkMrecConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkMrecConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkMrecConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkMrecConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkMrecConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkMrecConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkMrecConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkMrecConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkMrecConfig = new TableInfo("ik_sdk_mrec_config", _columnsIkSdkMrecConfig, _foreignKeysIkSdkMrecConfig, _indicesIkSdkMrecConfig);
    final TableInfo _existingIkSdkMrecConfig = TableInfo.read(connection, "ik_sdk_mrec_config");
    if (!_infoIkSdkMrecConfig.equals(_existingIkSdkMrecConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_mrec_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto).\n"
              + " Expected:\n" + _infoIkSdkMrecConfig + "\n"
              + " Found:\n" + _existingIkSdkMrecConfig);
    }
    // Five-column check for ik_sdk_banner_inline_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkBannerInlineConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkBannerInlineConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerInlineConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerInlineConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerInlineConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerInlineConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkBannerInlineConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkBannerInlineConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkBannerInlineConfig = new TableInfo("ik_sdk_banner_inline_config", _columnsIkSdkBannerInlineConfig, _foreignKeysIkSdkBannerInlineConfig, _indicesIkSdkBannerInlineConfig);
    final TableInfo _existingIkSdkBannerInlineConfig = TableInfo.read(connection, "ik_sdk_banner_inline_config");
    if (!_infoIkSdkBannerInlineConfig.equals(_existingIkSdkBannerInlineConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_banner_inline_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto).\n"
              + " Expected:\n" + _infoIkSdkBannerInlineConfig + "\n"
              + " Found:\n" + _existingIkSdkBannerInlineConfig);
    }
    // Five-column check for ik_sdk_banner_cl_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkBannerClConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkBannerClConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkBannerClConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkBannerClConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkBannerClConfig = new TableInfo("ik_sdk_banner_cl_config", _columnsIkSdkBannerClConfig, _foreignKeysIkSdkBannerClConfig, _indicesIkSdkBannerClConfig);
    final TableInfo _existingIkSdkBannerClConfig = TableInfo.read(connection, "ik_sdk_banner_cl_config");
    if (!_infoIkSdkBannerClConfig.equals(_existingIkSdkBannerClConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_banner_cl_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto).\n"
              + " Expected:\n" + _infoIkSdkBannerClConfig + "\n"
              + " Found:\n" + _existingIkSdkBannerClConfig);
    }
    // Five-column check for ik_sdk_native_fs_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkNativeFsConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkNativeFsConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeFsConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeFsConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeFsConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkNativeFsConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkNativeFsConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkNativeFsConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkNativeFsConfig = new TableInfo("ik_sdk_native_fs_config", _columnsIkSdkNativeFsConfig, _foreignKeysIkSdkNativeFsConfig, _indicesIkSdkNativeFsConfig);
    final TableInfo _existingIkSdkNativeFsConfig = TableInfo.read(connection, "ik_sdk_native_fs_config");
    if (!_infoIkSdkNativeFsConfig.equals(_existingIkSdkNativeFsConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_native_fs_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto).\n"
              + " Expected:\n" + _infoIkSdkNativeFsConfig + "\n"
              + " Found:\n" + _existingIkSdkNativeFsConfig);
    }
    // Five-column check for ik_sdk_audio_icon, which has the same layout despite not ending in
    // _config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkAudioIcon = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkAudioIcon.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkAudioIcon.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkAudioIcon.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkAudioIcon.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkAudioIcon.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkAudioIcon = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkAudioIcon = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkAudioIcon = new TableInfo("ik_sdk_audio_icon", _columnsIkSdkAudioIcon, _foreignKeysIkSdkAudioIcon, _indicesIkSdkAudioIcon);
    final TableInfo _existingIkSdkAudioIcon = TableInfo.read(connection, "ik_sdk_audio_icon");
    if (!_infoIkSdkAudioIcon.equals(_existingIkSdkAudioIcon)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_audio_icon(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto).\n"
              + " Expected:\n" + _infoIkSdkAudioIcon + "\n"
              + " Found:\n" + _existingIkSdkAudioIcon);
    }
    // Five-column check for ik_sdk_banner_cl_custom.
    final HashMap<String, TableInfo.Column> _columnsIkSdkBannerClCustom = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkBannerClCustom.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClCustom.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClCustom.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClCustom.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkBannerClCustom.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkBannerClCustom = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkBannerClCustom = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkBannerClCustom = new TableInfo("ik_sdk_banner_cl_custom", _columnsIkSdkBannerClCustom, _foreignKeysIkSdkBannerClCustom, _indicesIkSdkBannerClCustom);
    final TableInfo _existingIkSdkBannerClCustom = TableInfo.read(connection, "ik_sdk_banner_cl_custom");
    if (!_infoIkSdkBannerClCustom.equals(_existingIkSdkBannerClCustom)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_banner_cl_custom(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto).\n"
              + " Expected:\n" + _infoIkSdkBannerClCustom + "\n"
              + " Found:\n" + _existingIkSdkBannerClCustom);
    }
    // Five-column check for ik_sdk_reward_inter_config.
    final HashMap<String, TableInfo.Column> _columnsIkSdkRewardInterConfig = new HashMap<String, TableInfo.Column>(5);
    _columnsIkSdkRewardInterConfig.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardInterConfig.put("loadMode", new TableInfo.Column("loadMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardInterConfig.put("maxQueue", new TableInfo.Column("maxQueue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardInterConfig.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkRewardInterConfig.put("adapters", new TableInfo.Column("adapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkRewardInterConfig = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkRewardInterConfig = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkRewardInterConfig = new TableInfo("ik_sdk_reward_inter_config", _columnsIkSdkRewardInterConfig, _foreignKeysIkSdkRewardInterConfig, _indicesIkSdkRewardInterConfig);
    final TableInfo _existingIkSdkRewardInterConfig = TableInfo.read(connection, "ik_sdk_reward_inter_config");
    if (!_infoIkSdkRewardInterConfig.equals(_existingIkSdkRewardInterConfig)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_reward_inter_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto).\n"
              + " Expected:\n" + _infoIkSdkRewardInterConfig + "\n"
              + " Found:\n" + _existingIkSdkRewardInterConfig);
      }
    // Three-column check for ik_sdk_hp5_config, the last table created and the last one checked.
    final HashMap<String, TableInfo.Column> _columnsIkSdkHp5Config = new HashMap<String, TableInfo.Column>(3);
    _columnsIkSdkHp5Config.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkHp5Config.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsIkSdkHp5Config.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
    final HashSet<TableInfo.ForeignKey> _foreignKeysIkSdkHp5Config = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesIkSdkHp5Config = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoIkSdkHp5Config = new TableInfo("ik_sdk_hp5_config", _columnsIkSdkHp5Config, _foreignKeysIkSdkHp5Config, _indicesIkSdkHp5Config);
    final TableInfo _existingIkSdkHp5Config = TableInfo.read(connection, "ik_sdk_hp5_config");
    if (!_infoIkSdkHp5Config.equals(_existingIkSdkHp5Config)) {
      return new RoomOpenDelegate.ValidationResult(false, "ik_sdk_hp5_config(com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto).\n"
              + " Expected:\n" + _infoIkSdkHp5Config + "\n"
              + " Found:\n" + _existingIkSdkHp5Config);
    }
    // Reached only when all twenty-three tables matched; the message is null because it is needed
    // only on failure.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }
}
