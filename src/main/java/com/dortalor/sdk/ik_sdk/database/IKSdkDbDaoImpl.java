/*
 * Stores, reads and clears the SDK's local ad configuration and user billing records in a Room
 * SQLite database, with one table per kind of config. Every method runs its work through
 * DBUtil.performBlocking on the shared database handle. Inserts and deletes open a writable
 * transaction, while queries run read-only outside a transaction. Inserts pass the DTO to a
 * per-table insert adapter built in the constructor. Queries prepare a fixed SELECT, find columns
 * by name and rebuild DTOs, decoding stored text columns into lists, maps or objects through the
 * converter fields. The single-object getters step only once, so they return the first row SQLite
 * yields (no order is specified) or null when the table is empty.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.converter.IKAdapterDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkAdDefaultConfigConverter;
import com.dortalor.android.sdk.data.converter.IKSdkCustomNCLConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdHp5Converter;
import com.dortalor.android.sdk.data.converter.IKSdkProdInterDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdOpenDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdRewardDetailDtoConverter;
import com.dortalor.android.sdk.data.converter.IKSdkProdWidgetDetailDtoConverter;
import com.dortalor.android.sdk.data.db.IKSdkDbDAO;
import com.dortalor.android.sdk.data.db.IKSdkRoomDB_Impl;
import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdHp5Dto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto;
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto;
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each public method blocks its calling thread until the database work has finished, because
 * performBlocking runs the block synchronously and returns its result. No state changes between
 * calls except the database contents, so calls need no particular order. A getter simply returns
 * null, or an empty list, when nothing has been stored yet.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IKSdkDbDaoImpl implements IKSdkDbDAO {
  // Database handle shared by every method; it is handed to each performBlocking call, which
  // supplies the connection the block runs on.
  public final IKSdkRoomDB_Impl __db;

  // Writes the billing rows that getAllUserBilling and getUserBillingDto read. Unlike most
  // adapters, it is built without a reference to this DAO.
  public final UserBillingConfigAdapter __insertAdapterOfUserBillingConfig;

  // Writes the IKSdkBackupAdDto that getBackupDto later decodes from the adConfigs column.
  public final BackupAdInsertAdapter __insertAdapterOfIKSdkBackupAdDto;

  // Writes the IKGkAdDto whose five per-ad-type values getIKGkAdDto decodes one by one.
  public final GkAdInsertAdapter __insertAdapterOfIKGkAdDto;

  // Shared by insertAllOpenDefault and insertOpenDefault, which pass it a list and a single DTO
  // respectively.
  public final DataOpLocalInsertAdapter __insertAdapterOfDataOpLocal;

  // Writes the inter config row that getSDKInter reads back with the
  // loadMode/maxQueue/label/adapters mapping.
  public final InterInsertAdapter __insertAdapterOfIKSdkInterDto;

  public final OpenInsertAdapter __insertAdapterOfIKSdkOpenDto;

  public final NativeInsertAdapter __insertAdapterOfIKSdkNativeDto;

  public final BannerInsertAdapter __insertAdapterOfIKSdkBannerDto;

  public final RewardInsertAdapter __insertAdapterOfIKSdkRewardDto;

  public final ProdOpenConfigAdapter __insertAdapterOfIKSdkProdOpenDto;

  public final RewardInterInsertAdapter __insertAdapterOfIKSdkRewardInterDto;

  // Built without a DAO reference. The columns getSDKFirstAd reads back are all plain text, longs
  // or 0/1 flags, with no converter involved.
  public final FirstAdInsertAdapter __insertAdapterOfIKSdkFirstAdDto;

  public final ProdRewardConfigAdapter __insertAdapterOfIKSdkProdRewardDto;

  public final ProdInterConfigAdapter __insertAdapterOfIKSdkProdInterDto;

  public final ProdWidgetConfigAdapter __insertAdapterOfIKSdkProdWidgetDto;

  // Writes the custom NCL config whose data column getConfigNCL decodes with customNclConverter.
  public final CustomNclConfigAdapter __insertAdapterOfIKSdkCustomNCLDto;

  public final BannerInlineConfigAdapter __insertAdapterOfIKSdkBannerInlineDto;

  public final MrecConfigAdapter __insertAdapterOfIKSdkMRECDto;

  public final BannerClConfigAdapter __insertAdapterOfIKSdkBannerCollapseDto;

  public final NativeFsConfigAdapter __insertAdapterOfIKSdkNativeFullScreenDto;

  public final AudioIconInsertAdapter __insertAdapterOfIKSdkAudioIconDto;

  public final BannerCollapseCustomInsertAdapter __insertAdapterOfIKSdkBannerCollapseCustomDto;

  // Writes the Hp5 config whose data column getConfigHp5 decodes with hp5Converter.
  public final Hp5ConfigInsertAdapter __insertAdapterOfIKSdkHp5Dto;

  // Decodes the adConfigs text in getBackupDto. Its toList method returns a Map from string key to
  // IKAdapterDto, not a list.
  public final IKSdkAdDefaultConfigConverter defaultConfigConverter = new IKSdkAdDefaultConfigConverter();

  // Used by every queue-config getter, which calls toList on the adapters column. getIKGkAdDto
  // also uses it, calling toObject once per ad-type column.
  public final IKAdapterDtoConverter adapterDtoConverter = new IKAdapterDtoConverter();

  // Turns the data column of ik_prod_open_config into the List of IKSdkProdOpenDetailDto passed to
  // the IKSdkProdOpenDto constructor.
  public final IKSdkProdOpenDetailDtoConverter openDetailConverter = new IKSdkProdOpenDetailDtoConverter();

  // Turns the data column of ik_prod_reward_config into the List of IKSdkProdRewardDetailDto used
  // by getConfigReward.
  public final IKSdkProdRewardDetailDtoConverter rewardDetailConverter = new IKSdkProdRewardDetailDtoConverter();

  // Turns the data column of ik_prod_inter_config into the List of IKSdkProdInterDetailDto used by
  // getConfigInter.
  public final IKSdkProdInterDetailDtoConverter interDetailConverter = new IKSdkProdInterDetailDtoConverter();

  // Turns the data column of ik_prod_widget_config into the List of IKSdkProdWidgetDetailDto used
  // by getConfigWidget.
  public final IKSdkProdWidgetDetailDtoConverter widgetDetailConverter = new IKSdkProdWidgetDetailDtoConverter();

  // Turns the data column of ik_sdk_custom_ncl_config into the List of IKSdkCustomNCLDetailDto
  // used by getConfigNCL.
  public final IKSdkCustomNCLConverter customNclConverter = new IKSdkCustomNCLConverter();

  // Turns the data column of ik_sdk_hp5_config into the List of IKSdkProdHp5Dto used by
  // getConfigHp5.
  public final IKSdkProdHp5Converter hp5Converter = new IKSdkProdHp5Converter();

  // Builds one insert adapter per table and keeps the database handle. Java runs field
  // initializers, including all converter fields, before this body. So every adapter that is given
  // this already sees fully built converters.
  public IKSdkDbDaoImpl(final IKSdkRoomDB_Impl __db) {
    this.__db = __db;
    // Only this adapter and the first-ad adapter are created without this; every other adapter
    // receives the DAO instance.
    this.__insertAdapterOfUserBillingConfig = new UserBillingConfigAdapter();
    this.__insertAdapterOfIKSdkBackupAdDto = new BackupAdInsertAdapter(this);
    this.__insertAdapterOfIKGkAdDto = new GkAdInsertAdapter(this);
    this.__insertAdapterOfDataOpLocal = new DataOpLocalInsertAdapter(this);
    this.__insertAdapterOfIKSdkInterDto = new InterInsertAdapter(this);
    this.__insertAdapterOfIKSdkOpenDto = new OpenInsertAdapter(this);
    this.__insertAdapterOfIKSdkNativeDto = new NativeInsertAdapter(this);
    this.__insertAdapterOfIKSdkBannerDto = new BannerInsertAdapter(this);
    this.__insertAdapterOfIKSdkRewardDto = new RewardInsertAdapter(this);
    this.__insertAdapterOfIKSdkRewardInterDto = new RewardInterInsertAdapter(this);
    this.__insertAdapterOfIKSdkFirstAdDto = new FirstAdInsertAdapter();
    this.__insertAdapterOfIKSdkProdOpenDto = new ProdOpenConfigAdapter(this);
    this.__insertAdapterOfIKSdkProdRewardDto = new ProdRewardConfigAdapter(this);
    this.__insertAdapterOfIKSdkProdInterDto = new ProdInterConfigAdapter(this);
    this.__insertAdapterOfIKSdkProdWidgetDto = new ProdWidgetConfigAdapter(this);
    this.__insertAdapterOfIKSdkCustomNCLDto = new CustomNclConfigAdapter(this);
    this.__insertAdapterOfIKSdkBannerInlineDto = new BannerInlineConfigAdapter(this);
    this.__insertAdapterOfIKSdkMRECDto = new MrecConfigAdapter(this);
    this.__insertAdapterOfIKSdkBannerCollapseDto = new BannerClConfigAdapter(this);
    this.__insertAdapterOfIKSdkNativeFullScreenDto = new NativeFsConfigAdapter(this);
    this.__insertAdapterOfIKSdkAudioIconDto = new AudioIconInsertAdapter(this);
    this.__insertAdapterOfIKSdkBannerCollapseCustomDto = new BannerCollapseCustomInsertAdapter(this);
    this.__insertAdapterOfIKSdkHp5Dto = new Hp5ConfigInsertAdapter(this);
  }

  // Writes the whole list in one call. Passing read-only false and in-transaction true makes
  // performBlocking wrap every row in a single transaction. If the adapter throws part way
  // through, the rows already written by this call are rolled back with the rest.
  @Override
  public void insertAllUserBilling(final List userInApp) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfUserBillingConfig.insert(_connection, userInApp);
      // The block has to return a value for performBlocking; null marks that an insert has nothing
      // to hand back.
      return null;
    });
  }

  // Stores one backup DTO in its own write transaction; getBackupDto reads it back with its
  // adConfigs map decoded.
  @Override
  public void insertBackup(final IKSdkBackupAdDto backup) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkBackupAdDto.insert(_connection, backup);
      return null;
    });
  }

  // The parameter is named backup but holds an IKGkAdDto; it is written in its own transaction and
  // read back by getIKGkAdDto.
  @Override
  public void insertIKGkAdDto(final IKGkAdDto backup) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKGkAdDto.insert(_connection, backup);
      return null;
    });
  }

  // Writes a list of IKSdkDataOpLocalDto, the DTO type getAllOpenDefault returns, in one
  // transaction, so either every row is written or none is.
  @Override
  public void insertAllOpenDefault(final List userInApp) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDataOpLocal.insert(_connection, userInApp);
      return null;
    });
  }

  // Writes a single IKSdkDataOpLocalDto through the same adapter that handles the list form.
  @Override
  public void insertOpenDefault(final IKSdkDataOpLocalDto openDefault) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfDataOpLocal.insert(_connection, openDefault);
      return null;
    });
  }

  // Returns every billing row as a UserBillingDetail, in the order SQLite yields them. An empty
  // table gives an empty list, not null.
  @Override
  public List getAllUserBilling() {
    final String _sql = "SELECT * FROM ik_sdk_user_billing_config";
    // Read-only true and in-transaction false: the query runs on a connection opened for reading
    // and takes no transaction, so it cannot change data.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column indexes are found by name once, before the loop. The mapping therefore works
        // whatever the column order, but it fails before any row is read if orderId or endDate is
        // absent.
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
        final List<UserBillingDetail> _result = new ArrayList<UserBillingDetail>();
        // Each step moves to the next row and returns false after the last one; on an empty table
        // the loop body never runs.
        while (_stmt.step()) {
          final UserBillingDetail _item;
          final String _tmpOrderId;
          // A NULL column stays null rather than becoming an empty string, so a row with no
          // endDate yields a detail whose endDate is null.
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpEndDate;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate);
          }
          // The detail is built from both values at once, so each list entry matches exactly one
          // stored row.
          _item = new UserBillingDetail(_tmpOrderId,_tmpEndDate);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Lists every row of ik_sdk_data_o_lc. Each DTO is created from idAuto and validDate alone;
  // loadMode, maxQueue, label and adapters are then applied through setters in that order.
  @Override
  public List getAllOpenDefault() {
    final String _sql = "SELECT * FROM ik_sdk_data_o_lc";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfValidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validDate");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final List<IKSdkDataOpLocalDto> _result = new ArrayList<IKSdkDataOpLocalDto>();
        while (_stmt.step()) {
          final IKSdkDataOpLocalDto _item;
          final int _tmpIdAuto;
          // idAuto is read without a NULL check and narrowed from long to int. The narrowing keeps
          // the low 32 bits, so a stored 4294967297 would come back as 1.
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpValidDate;
          if (_stmt.isNull(_columnIndexOfValidDate)) {
            _tmpValidDate = null;
          } else {
            _tmpValidDate = _stmt.getText(_columnIndexOfValidDate);
          }
          // The DTO must exist before the setters below run, which is why it is created here,
          // between the column reads.
          _item = new IKSdkDataOpLocalDto(_tmpIdAuto,_tmpValidDate);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _item.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // A NULL maxQueue stays a null Integer instead of 0, so an absent limit can be told
            // apart from a limit of zero; a stored 5 becomes Integer 5.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _item.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _item.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters text is decoded by adapterDtoConverter.toList before it is set. A NULL
          // column reaches the converter as null, and the converter decides what list, if any,
          // that becomes.
          _item.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Same table and mapping as getAllOpenDefault, but steps only once. It returns the first row
  // SQLite yields, or null if there are none. With no ORDER BY, which of several rows comes first
  // is not defined.
  @Override
  public IKSdkDataOpLocalDto getOpenDefaultDto() {
    final String _sql = "SELECT * FROM ik_sdk_data_o_lc";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfValidDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "validDate");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkDataOpLocalDto _result;
        // One step only: true means a row is ready to read, false means the table was empty. Any
        // rows after the first are never visited.
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpValidDate;
          if (_stmt.isNull(_columnIndexOfValidDate)) {
            _tmpValidDate = null;
          } else {
            _tmpValidDate = _stmt.getText(_columnIndexOfValidDate);
          }
          // Built from idAuto and validDate, then completed by the setters below, just as in the
          // list variant.
          _result = new IKSdkDataOpLocalDto(_tmpIdAuto,_tmpValidDate);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          // An empty table gives null rather than an empty DTO, so callers have to check for null.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_default_config as an IKSdkBackupAdDto, or returns null when no
  // row exists.
  @Override
  public IKSdkBackupAdDto getBackupDto() {
    final String _sql = "SELECT * FROM ik_sdk_default_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfAdConfigs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adConfigs");
        final IKSdkBackupAdDto _result;
        if (_stmt.step()) {
          // Here idAuto is nullable: a NULL id becomes a null Integer. The queue-config getters,
          // by contrast, always read idAuto as a primitive int.
          final Integer _tmpIdAuto;
          if (_stmt.isNull(_columnIndexOfIdAuto)) {
            _tmpIdAuto = null;
          } else {
            _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          }
          final String _tmpAdConfigs;
          if (_stmt.isNull(_columnIndexOfAdConfigs)) {
            _tmpAdConfigs = null;
          } else {
            _tmpAdConfigs = _stmt.getText(_columnIndexOfAdConfigs);
          }
          // The adConfigs text is decoded into a Map keyed by string before the DTO is built,
          // because the constructor takes the decoded map rather than raw text.
          final Map<String, IKAdapterDto> _tmpAdConfigs_1;
          _tmpAdConfigs_1 = defaultConfigConverter.toList(_tmpAdConfigs);
          _result = new IKSdkBackupAdDto(_tmpIdAuto,_tmpAdConfigs_1);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every billing row, since the DELETE has no WHERE clause. On an empty table it succeeds
  // and changes nothing.
  @Override
  public void deleteAllUserBilling() {
    final String _sql = "DELETE FROM ik_sdk_user_billing_config";
    // Write mode with a transaction, like the inserts, so the delete commits as one unit or not at
    // all.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step runs the DELETE to completion; a DELETE yields no rows, so the return value of
        // step is not needed.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Clears ik_sdk_default_config; getBackupDto returns null afterwards until insertBackup writes a
  // new row.
  @Override
  public void deleteAllBackup() {
    final String _sql = "DELETE FROM ik_sdk_default_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Clears ik_sdk_data_o_lc. Afterwards getAllOpenDefault returns an empty list and
  // getOpenDefaultDto returns null.
  @Override
  public void deleteAllDefaultOpen() {
    final String _sql = "DELETE FROM ik_sdk_data_o_lc";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes one IKSdkInterDto in its own write transaction; getSDKInter maps the stored columns
  // back into the DTO.
  @Override
  public void insertSDKInter(final IKSdkInterDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkInterDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkOpenDto in its own transaction; getSDKOpen reads it back.
  @Override
  public void insertSDKOpen(final IKSdkOpenDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkOpenDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkNativeDto in its own transaction; getSDKNative reads it back.
  @Override
  public void insertSDKNative(final IKSdkNativeDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkNativeDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkBannerDto in its own transaction; getSDKBanner reads it back and
  // deleteAllSDKBanner clears it.
  @Override
  public void insertSDKBanner(final IKSdkBannerDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkBannerDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkRewardDto in its own transaction; getSDKReward reads it back.
  @Override
  public void insertSDKReward(final IKSdkRewardDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkRewardDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkRewardInterDto in its own transaction; getSDKRewardInter reads it back.
  @Override
  public void insertSDKRewardInter(final IKSdkRewardInterDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkRewardInterDto.insert(_connection, data);
      return null;
    });
  }

  // Reads the first row of ik_sdk_inter_config, or returns null when the table is empty. The DTO
  // is created from idAuto and then filled through setters for loadMode, maxQueue, label and
  // adapters. The same five-column mapping recurs in the other queue-config getters.
  @Override
  public IKSdkInterDto getSDKInter() {
    final String _sql = "SELECT * FROM ik_sdk_inter_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // If any of these five names is not a column of the table, the lookup fails before any row
        // is read.
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkInterDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          // idAuto is read with no NULL check and narrowed from long to int, keeping only the low
          // 32 bits.
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkInterDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // Example: a stored 3 becomes Integer 3, and a NULL stays null rather than turning
            // into 0.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters column is decoded into the adapter list by adapterDtoConverter.toList; a
          // NULL column reaches the converter as null.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          // An empty table gives a null result rather than a DTO with default fields.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Applies the same five-column mapping as getSDKInter to ik_sdk_mrec_config and IKSdkMRECDto;
  // returns null when the table has no row.
  @Override
  public IKSdkMRECDto getSDKMREC() {
    final String _sql = "SELECT * FROM ik_sdk_mrec_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // All five lookups must succeed before stepping, so a schema missing any of these columns
        // fails even when the table is empty.
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkMRECDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkMRECDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // A NULL maxQueue gives a null Integer; any stored number is narrowed from long to
            // int.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The converted adapter list is set last, after loadMode, maxQueue and label.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_native_config into an IKSdkNativeDto using the shared
  // queue-config mapping, or returns null on an empty table.
  @Override
  public IKSdkNativeDto getSDKNative() {
    final String _sql = "SELECT * FROM ik_sdk_native_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkNativeDto _result;
        // Steps once, so only the first row is mapped even if the table holds several.
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkNativeDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // maxQueue keeps NULL as null; a stored 2 reads back as Integer 2.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters text goes through adapterDtoConverter.toList before it reaches the DTO.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_open_config into an IKSdkOpenDto, or returns null when empty.
  // Same mapping as the other queue-config getters.
  @Override
  public IKSdkOpenDto getSDKOpen() {
    final String _sql = "SELECT * FROM ik_sdk_open_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkOpenDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          // Only idAuto is set by the constructor; the remaining four columns are applied
          // afterwards through setters.
          _result = new IKSdkOpenDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The stored adapter text is decoded here; a NULL column reaches the converter as null.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_reward_config into an IKSdkRewardDto, or returns null when
  // empty, using the shared five-column mapping.
  @Override
  public IKSdkRewardDto getSDKReward() {
    final String _sql = "SELECT * FROM ik_sdk_reward_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkRewardDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          // The id is narrowed from long to int without a NULL check, as in the sibling getters.
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkRewardDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The decoded adapter list is the last field set before the DTO is returned.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_reward_inter_config into an IKSdkRewardInterDto, or returns null
  // when empty, with the shared five-column mapping.
  @Override
  public IKSdkRewardInterDto getSDKRewardInter() {
    final String _sql = "SELECT * FROM ik_sdk_reward_inter_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkRewardInterDto _result;
        // A false step means no stored row, and the method returns null.
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkRewardInterDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters column is decoded by the shared adapterDtoConverter.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of ik_sdk_inter_config in a write transaction; getSDKInter then returns
  // null.
  @Override
  public void deleteAllSDKInter() {
    final String _sql = "DELETE FROM ik_sdk_inter_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the DELETE; there is no row to read from it.
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_open_config; getSDKOpen then returns null.
  @Override
  public void deleteAllSDKOpen() {
    final String _sql = "DELETE FROM ik_sdk_open_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_native_config; getSDKNative then returns null.
  @Override
  public void deleteAllSDKNative() {
    final String _sql = "DELETE FROM ik_sdk_native_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_reward_config; getSDKReward then returns null.
  @Override
  public void deleteAllSDKReward() {
    final String _sql = "DELETE FROM ik_sdk_reward_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_reward_inter_config; getSDKRewardInter then returns null.
  @Override
  public void deleteAllSDKRewardInter() {
    final String _sql = "DELETE FROM ik_sdk_reward_inter_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Looks up one billing row by orderId. It returns the first matching row as a UserBillingDetail,
  // or null when none matches.
  @Override
  public UserBillingDetail getUserBillingDto(final String orderID) {
    final String _sql = "SELECT * FROM ik_sdk_user_billing_config WHERE orderId = ?";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // SQLite numbers placeholders from 1, so the single ? in the query takes index 1.
        int _argIndex = 1;
        // A null orderID binds SQL NULL. Since orderId = NULL is never true in SQL, a null
        // argument always gives a null result, even when rows with a NULL orderId exist.
        if (orderID == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, orderID);
        }
        // Column indexes depend only on the prepared SELECT, not on the bound value, so looking
        // them up after binding is fine.
        final int _columnIndexOfOrderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId");
        final int _columnIndexOfEndDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endDate");
        final UserBillingDetail _result;
        // If several rows share the orderId, only the first one yielded is mapped.
        if (_stmt.step()) {
          final String _tmpOrderId;
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId);
          }
          final String _tmpEndDate;
          if (_stmt.isNull(_columnIndexOfEndDate)) {
            _tmpEndDate = null;
          } else {
            _tmpEndDate = _stmt.getText(_columnIndexOfEndDate);
          }
          // Both columns go straight into the constructor; no converter is used for billing rows.
          _result = new UserBillingDetail(_tmpOrderId,_tmpEndDate);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_gk as an IKGkAdDto, or returns null when empty. Each of the five
  // ad-type columns holds text that adapterDtoConverter.toObject turns into a single IKAdapterDto.
  @Override
  public IKGkAdDto getIKGkAdDto() {
    final String _sql = "SELECT * FROM ik_sdk_gk";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfInter = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "inter");
        final int _columnIndexOfBanner = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "banner");
        final int _columnIndexOfNativeAd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nativeAd");
        final int _columnIndexOfOpen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "open");
        final int _columnIndexOfReward = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reward");
        final IKGkAdDto _result;
        if (_stmt.step()) {
          // The id is nullable here: a NULL idAuto yields a null Integer instead of being read as
          // a primitive.
          final Integer _tmpIdAuto;
          if (_stmt.isNull(_columnIndexOfIdAuto)) {
            _tmpIdAuto = null;
          } else {
            _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          }
          final IKAdapterDto _tmpInter;
          // _tmp to _tmp_4 hold the raw text of inter, banner, nativeAd, open and reward, in that
          // order. A NULL column reaches toObject as null.
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfInter)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfInter);
          }
          // toObject, not toList: each ad-type column stores one adapter entry rather than a list
          // of them.
          _tmpInter = adapterDtoConverter.toObject(_tmp);
          final IKAdapterDto _tmpBanner;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfBanner)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBanner);
          }
          _tmpBanner = adapterDtoConverter.toObject(_tmp_1);
          final IKAdapterDto _tmpNativeAd;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfNativeAd)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfNativeAd);
          }
          _tmpNativeAd = adapterDtoConverter.toObject(_tmp_2);
          final IKAdapterDto _tmpOpen;
          final String _tmp_3;
          if (_stmt.isNull(_columnIndexOfOpen)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOpen);
          }
          _tmpOpen = adapterDtoConverter.toObject(_tmp_3);
          final IKAdapterDto _tmpReward;
          final String _tmp_4;
          if (_stmt.isNull(_columnIndexOfReward)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfReward);
          }
          _tmpReward = adapterDtoConverter.toObject(_tmp_4);
          // The arguments follow the column reads: id, inter, banner, nativeAd, open, reward. All
          // five values share one type, so swapping two would still compile but would mix up ad
          // types.
          _result = new IKGkAdDto(_tmpIdAuto,_tmpInter,_tmpBanner,_tmpNativeAd,_tmpOpen,_tmpReward);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of ik_sdk_gk in a write transaction; getIKGkAdDto then returns null.
  @Override
  public void deleteIKGkAdDto() {
    final String _sql = "DELETE FROM ik_sdk_gk";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Reads the first row of ik_prod_first_config into IKSdkFirstAdDto through its 15-argument
  // constructor, or returns null when empty. No converter is used: each column is text, a nullable
  // Long or a nullable 0/1 flag.
  @Override
  public IKSdkFirstAdDto getSDKFirstAd() {
    final String _sql = "SELECT * FROM ik_prod_first_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfAdFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adFormat");
        final int _columnIndexOfAdNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adNetwork");
        final int _columnIndexOfBackupAdFormat = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backupAdFormat");
        final int _columnIndexOfBackupAdEnable = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "backupAdEnable");
        final int _columnIndexOfTimeOut = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOut");
        final int _columnIndexOfTimeExtend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeExtend");
        final int _columnIndexOfTimeReload = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeReload");
        final int _columnIndexOfTimeOutSoon = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOutSoon");
        final int _columnIndexOfTimeOutWaitLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timeOutWaitLoading");
        final int _columnIndexOfEnableTimeOutWaitLoading = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableTimeOutWaitLoading");
        final int _columnIndexOfDisableAd = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disableAd");
        final int _columnIndexOfDisableDataLocal = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "disableDataLocal");
        final int _columnIndexOfEnableBid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "enableBid");
        final int _columnIndexOfCustomLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customLabel");
        final IKSdkFirstAdDto _result;
        // One step; fifteen columns are read from that row before the DTO is built.
        if (_stmt.step()) {
          final int _tmpIdAuto;
          // idAuto is read as a primitive with no NULL check, narrowed from long to int.
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpAdFormat;
          if (_stmt.isNull(_columnIndexOfAdFormat)) {
            _tmpAdFormat = null;
          } else {
            _tmpAdFormat = _stmt.getText(_columnIndexOfAdFormat);
          }
          final String _tmpAdNetwork;
          if (_stmt.isNull(_columnIndexOfAdNetwork)) {
            _tmpAdNetwork = null;
          } else {
            _tmpAdNetwork = _stmt.getText(_columnIndexOfAdNetwork);
          }
          final String _tmpBackupAdFormat;
          if (_stmt.isNull(_columnIndexOfBackupAdFormat)) {
            _tmpBackupAdFormat = null;
          } else {
            _tmpBackupAdFormat = _stmt.getText(_columnIndexOfBackupAdFormat);
          }
          // Flags are stored as integers. NULL gives null, 0 gives false, and any other value
          // gives true, so a stored 1, 2 or -1 all read as true.
          final Boolean _tmpBackupAdEnable;
          final Integer _tmp;
          if (_stmt.isNull(_columnIndexOfBackupAdEnable)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(_columnIndexOfBackupAdEnable));
          }
          if (_tmp == null) {
            _tmpBackupAdEnable = null;
          } else {
            _tmpBackupAdEnable = _tmp != 0;
          }
          // Time values keep the full long. A NULL stays null rather than 0, so an unset value can
          // be told apart from a stored zero.
          final Long _tmpTimeOut;
          if (_stmt.isNull(_columnIndexOfTimeOut)) {
            _tmpTimeOut = null;
          } else {
            _tmpTimeOut = _stmt.getLong(_columnIndexOfTimeOut);
          }
          final Long _tmpTimeExtend;
          if (_stmt.isNull(_columnIndexOfTimeExtend)) {
            _tmpTimeExtend = null;
          } else {
            _tmpTimeExtend = _stmt.getLong(_columnIndexOfTimeExtend);
          }
          final Long _tmpTimeReload;
          if (_stmt.isNull(_columnIndexOfTimeReload)) {
            _tmpTimeReload = null;
          } else {
            _tmpTimeReload = _stmt.getLong(_columnIndexOfTimeReload);
          }
          final Long _tmpTimeOutSoon;
          if (_stmt.isNull(_columnIndexOfTimeOutSoon)) {
            _tmpTimeOutSoon = null;
          } else {
            _tmpTimeOutSoon = _stmt.getLong(_columnIndexOfTimeOutSoon);
          }
          final Long _tmpTimeOutWaitLoading;
          if (_stmt.isNull(_columnIndexOfTimeOutWaitLoading)) {
            _tmpTimeOutWaitLoading = null;
          } else {
            _tmpTimeOutWaitLoading = _stmt.getLong(_columnIndexOfTimeOutWaitLoading);
          }
          // Same flag rule as backupAdEnable: a NULL column keeps the Boolean null instead of
          // defaulting to false.
          final Boolean _tmpEnableTimeOutWaitLoading;
          final Integer _tmp_1;
          if (_stmt.isNull(_columnIndexOfEnableTimeOutWaitLoading)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = (int) (_stmt.getLong(_columnIndexOfEnableTimeOutWaitLoading));
          }
          if (_tmp_1 == null) {
            _tmpEnableTimeOutWaitLoading = null;
          } else {
            _tmpEnableTimeOutWaitLoading = _tmp_1 != 0;
          }
          // disableAd follows the flag rule too: a stored 0 reads as false, a stored 1 as true,
          // and NULL as null.
          final Boolean _tmpDisableAd;
          final Integer _tmp_2;
          if (_stmt.isNull(_columnIndexOfDisableAd)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = (int) (_stmt.getLong(_columnIndexOfDisableAd));
          }
          if (_tmp_2 == null) {
            _tmpDisableAd = null;
          } else {
            _tmpDisableAd = _tmp_2 != 0;
          }
          final Boolean _tmpDisableDataLocal;
          final Integer _tmp_3;
          if (_stmt.isNull(_columnIndexOfDisableDataLocal)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDisableDataLocal));
          }
          if (_tmp_3 == null) {
            _tmpDisableDataLocal = null;
          } else {
            _tmpDisableDataLocal = _tmp_3 != 0;
          }
          // enableBid is the last flag; the same NULL/0/non-zero rule applies.
          final Boolean _tmpEnableBid;
          final Integer _tmp_4;
          if (_stmt.isNull(_columnIndexOfEnableBid)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = (int) (_stmt.getLong(_columnIndexOfEnableBid));
          }
          if (_tmp_4 == null) {
            _tmpEnableBid = null;
          } else {
            _tmpEnableBid = _tmp_4 != 0;
          }
          final String _tmpCustomLabel;
          if (_stmt.isNull(_columnIndexOfCustomLabel)) {
            _tmpCustomLabel = null;
          } else {
            _tmpCustomLabel = _stmt.getText(_columnIndexOfCustomLabel);
          }
          // The constructor arguments follow the column lookup order above. Several Long and
          // Boolean parameters sit side by side, so an order slip would compile without error.
          _result = new IKSdkFirstAdDto(_tmpIdAuto,_tmpAdFormat,_tmpAdNetwork,_tmpBackupAdFormat,_tmpBackupAdEnable,_tmpTimeOut,_tmpTimeExtend,_tmpTimeReload,_tmpTimeOutSoon,_tmpTimeOutWaitLoading,_tmpEnableTimeOutWaitLoading,_tmpDisableAd,_tmpDisableDataLocal,_tmpEnableBid,_tmpCustomLabel);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Writes one IKSdkFirstAdDto in its own write transaction; getSDKFirstAd reads it back column by
  // column.
  @Override
  public void insertSDKFirstAd(final IKSdkFirstAdDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkFirstAdDto.insert(_connection, data);
      return null;
    });
  }

  // Removes every row of ik_prod_first_config; getSDKFirstAd then returns null.
  @Override
  public void deleteAllSDKFirstAd() {
    final String _sql = "DELETE FROM ik_prod_first_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes one IKSdkProdOpenDto in its own transaction; getConfigOpen decodes its data column with
  // openDetailConverter.
  @Override
  public void insertConfigOpen(final IKSdkProdOpenDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkProdOpenDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkProdRewardDto in its own transaction; getConfigReward reads it back.
  @Override
  public void insertConfigReward(final IKSdkProdRewardDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkProdRewardDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkProdInterDto in its own transaction; getConfigInter reads it back.
  @Override
  public void insertConfigInter(final IKSdkProdInterDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkProdInterDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkProdWidgetDto in its own transaction; getConfigWidget reads it back.
  @Override
  public void insertConfigWidget(final IKSdkProdWidgetDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkProdWidgetDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkCustomNCLDto in its own transaction; getConfigNCL reads it back.
  @Override
  public void insertConfigNCL(final IKSdkCustomNCLDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkCustomNCLDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkBannerInlineDto in its own transaction; getSDKBannerInline reads it back.
  @Override
  public void insertSDKBannerInline(final IKSdkBannerInlineDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkBannerInlineDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkMRECDto in its own transaction; getSDKMREC reads it back.
  @Override
  public void insertSDKMREC(final IKSdkMRECDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkMRECDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkBannerCollapseDto in its own transaction; getSDKBannerCollapse reads it back.
  @Override
  public void insertSDKBannerCollapse(final IKSdkBannerCollapseDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkBannerCollapseDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkNativeFullScreenDto in its own transaction; getSDKNativeFullScreen reads it
  // back.
  @Override
  public void insertSDKNativeFullScreen(final IKSdkNativeFullScreenDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkNativeFullScreenDto.insert(_connection, data);
      return null;
    });
  }

  // Reads the first row of ik_prod_open_config, or returns null when empty. Unlike the
  // queue-config getters, it builds the DTO in one constructor call from idAuto, label and the
  // data list.
  @Override
  public IKSdkProdOpenDto getConfigOpen() {
    final String _sql = "SELECT * FROM ik_prod_open_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkProdOpenDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkProdOpenDetailDto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // The data text is decoded before construction because the constructor takes the list,
          // not the raw text; a NULL column reaches the converter as null.
          _tmpData = openDetailConverter.toList(_tmp);
          _result = new IKSdkProdOpenDto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_prod_reward_config as idAuto, label and a data list, or returns null
  // when empty.
  @Override
  public IKSdkProdRewardDto getConfigReward() {
    final String _sql = "SELECT * FROM ik_prod_reward_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkProdRewardDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkProdRewardDetailDto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // rewardDetailConverter decodes the data text into the List of IKSdkProdRewardDetailDto
          // the constructor expects.
          _tmpData = rewardDetailConverter.toList(_tmp);
          _result = new IKSdkProdRewardDto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_prod_inter_config as idAuto, label and a data list, or returns null
  // when empty.
  @Override
  public IKSdkProdInterDto getConfigInter() {
    final String _sql = "SELECT * FROM ik_prod_inter_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkProdInterDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkProdInterDetailDto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // interDetailConverter decodes the data text; each table in this group has its own
          // converter because the element type differs.
          _tmpData = interDetailConverter.toList(_tmp);
          _result = new IKSdkProdInterDto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_prod_widget_config as idAuto, label and a data list, or returns null
  // when empty.
  @Override
  public IKSdkProdWidgetDto getConfigWidget() {
    final String _sql = "SELECT * FROM ik_prod_widget_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkProdWidgetDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkProdWidgetDetailDto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // widgetDetailConverter produces the List of IKSdkProdWidgetDetailDto passed to the
          // constructor.
          _tmpData = widgetDetailConverter.toList(_tmp);
          _result = new IKSdkProdWidgetDto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_custom_ncl_config as idAuto, label and a data list, or returns
  // null when empty.
  @Override
  public IKSdkCustomNCLDto getConfigNCL() {
    final String _sql = "SELECT * FROM ik_sdk_custom_ncl_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkCustomNCLDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkCustomNCLDetailDto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // customNclConverter produces the List of IKSdkCustomNCLDetailDto passed to the
          // constructor.
          _tmpData = customNclConverter.toList(_tmp);
          _result = new IKSdkCustomNCLDto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_banner_inline_config into an IKSdkBannerInlineDto with the
  // shared five-column mapping, or returns null when empty.
  @Override
  public IKSdkBannerInlineDto getSDKBannerInline() {
    final String _sql = "SELECT * FROM ik_sdk_banner_inline_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkBannerInlineDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          // Only idAuto goes through the constructor; the other columns are applied by the setters
          // that follow.
          _result = new IKSdkBannerInlineDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters text is decoded through adapterDtoConverter.toList, as in every
          // queue-config getter.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_banner_cl_config into an IKSdkBannerCollapseDto with the shared
  // mapping, or returns null when empty.
  @Override
  public IKSdkBannerCollapseDto getSDKBannerCollapse() {
    final String _sql = "SELECT * FROM ik_sdk_banner_cl_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkBannerCollapseDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkBannerCollapseDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // A NULL maxQueue stays null; a numeric one is narrowed from long to int.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_native_fs_config into an IKSdkNativeFullScreenDto with the
  // shared mapping, or returns null when empty.
  @Override
  public IKSdkNativeFullScreenDto getSDKNativeFullScreen() {
    final String _sql = "SELECT * FROM ik_sdk_native_fs_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkNativeFullScreenDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkNativeFullScreenDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The decoded adapter list is set last, completing the DTO.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Removes every row of ik_sdk_mrec_config; getSDKMREC then returns null.
  @Override
  public void deleteAllSDKMREC() {
    final String _sql = "DELETE FROM ik_sdk_mrec_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_banner_inline_config; getSDKBannerInline then returns null.
  @Override
  public void deleteAllSDKBannerInline() {
    final String _sql = "DELETE FROM ik_sdk_banner_inline_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_banner_cl_config; getSDKBannerCollapse then returns null.
  @Override
  public void deleteAllSDKBannerCollapse() {
    final String _sql = "DELETE FROM ik_sdk_banner_cl_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_native_fs_config; getSDKNativeFullScreen then returns null.
  @Override
  public void deleteAllSDKNativeFullScreen() {
    final String _sql = "DELETE FROM ik_sdk_native_fs_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_prod_open_config; getConfigOpen then returns null.
  @Override
  public void deleteAllSDKConfigOpen() {
    final String _sql = "DELETE FROM ik_prod_open_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_prod_reward_config; getConfigReward then returns null.
  @Override
  public void deleteAllSDKConfigReward() {
    final String _sql = "DELETE FROM ik_prod_reward_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_prod_inter_config; getConfigInter then returns null.
  @Override
  public void deleteAllSDKConfigInter() {
    final String _sql = "DELETE FROM ik_prod_inter_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_prod_widget_config; getConfigWidget then returns null.
  @Override
  public void deleteAllSDKConfigWidget() {
    final String _sql = "DELETE FROM ik_prod_widget_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_custom_ncl_config; getConfigNCL then returns null.
  @Override
  public void deleteAllSDKConfigNCL() {
    final String _sql = "DELETE FROM ik_sdk_custom_ncl_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Writes one IKSdkAudioIconDto in its own write transaction; getSDKAudioIcon reads it back.
  @Override
  public void insertSDKAudioIcon(final IKSdkAudioIconDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkAudioIconDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkBannerCollapseCustomDto in its own transaction; getSDKBannerCollapseCustom
  // reads it back.
  @Override
  public void insertSDKBannerCollapseCustom(final IKSdkBannerCollapseCustomDto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkBannerCollapseCustomDto.insert(_connection, data);
      return null;
    });
  }

  // Writes one IKSdkHp5Dto in its own transaction; getConfigHp5 decodes its data column with
  // hp5Converter.
  @Override
  public void insertConfigHp5(final IKSdkHp5Dto data) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfIKSdkHp5Dto.insert(_connection, data);
      return null;
    });
  }

  // Removes every row of ik_sdk_audio_icon; getSDKAudioIcon then returns null.
  @Override
  public void deleteAllSDKAudioIcon() {
    final String _sql = "DELETE FROM ik_sdk_audio_icon";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_banner_cl_custom; getSDKBannerCollapseCustom then returns null.
  @Override
  public void deleteAllSDKBannerCollapseCustom() {
    final String _sql = "DELETE FROM ik_sdk_banner_cl_custom";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_hp5_config; getConfigHp5 then returns null.
  @Override
  public void deleteAllSDKConfigHp5() {
    final String _sql = "DELETE FROM ik_sdk_hp5_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Removes every row of ik_sdk_banner_config; getSDKBanner then returns null.
  @Override
  public void deleteAllSDKBanner() {
    final String _sql = "DELETE FROM ik_sdk_banner_config";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  // Reads the first row of ik_sdk_audio_icon into an IKSdkAudioIconDto with the shared five-column
  // mapping, or returns null when empty.
  @Override
  public IKSdkAudioIconDto getSDKAudioIcon() {
    final String _sql = "SELECT * FROM ik_sdk_audio_icon";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkAudioIconDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          // idAuto is narrowed from long to int with no NULL check, as in the other queue-config
          // getters.
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkAudioIconDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters text is decoded by the shared adapterDtoConverter before it is set.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_banner_cl_custom into an IKSdkBannerCollapseCustomDto with the
  // shared mapping, or returns null when empty.
  @Override
  public IKSdkBannerCollapseCustomDto getSDKBannerCollapseCustom() {
    final String _sql = "SELECT * FROM ik_sdk_banner_cl_custom";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkBannerCollapseCustomDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkBannerCollapseCustomDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // maxQueue keeps NULL as null; a stored 4 reads back as Integer 4.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_hp5_config as idAuto, label and a data list, or returns null
  // when empty.
  @Override
  public IKSdkHp5Dto getConfigHp5() {
    final String _sql = "SELECT * FROM ik_sdk_hp5_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data");
        final IKSdkHp5Dto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final List<IKSdkProdHp5Dto> _tmpData;
          final String _tmp;
          if (_stmt.isNull(_columnIndexOfData)) {
            _tmp = null;
          } else {
            _tmp = _stmt.getText(_columnIndexOfData);
          }
          // hp5Converter turns the data text into the List of IKSdkProdHp5Dto the constructor
          // takes; a NULL column reaches it as null.
          _tmpData = hp5Converter.toList(_tmp);
          _result = new IKSdkHp5Dto(_tmpIdAuto,_tmpLabel,_tmpData);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the first row of ik_sdk_banner_config into an IKSdkBannerDto with the shared five-column
  // mapping, or returns null when empty.
  @Override
  public IKSdkBannerDto getSDKBanner() {
    final String _sql = "SELECT * FROM ik_sdk_banner_config";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfIdAuto = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "idAuto");
        final int _columnIndexOfLoadMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "loadMode");
        final int _columnIndexOfMaxQueue = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxQueue");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAdapters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "adapters");
        final IKSdkBannerDto _result;
        if (_stmt.step()) {
          final int _tmpIdAuto;
          _tmpIdAuto = (int) (_stmt.getLong(_columnIndexOfIdAuto));
          _result = new IKSdkBannerDto(_tmpIdAuto);
          final String _tmpLoadMode;
          if (_stmt.isNull(_columnIndexOfLoadMode)) {
            _tmpLoadMode = null;
          } else {
            _tmpLoadMode = _stmt.getText(_columnIndexOfLoadMode);
          }
          _result.setLoadMode(_tmpLoadMode);
          final Integer _tmpMaxQueue;
          if (_stmt.isNull(_columnIndexOfMaxQueue)) {
            _tmpMaxQueue = null;
          } else {
            // A NULL maxQueue stays null rather than 0; a numeric value is narrowed from long to
            // int.
            _tmpMaxQueue = (int) (_stmt.getLong(_columnIndexOfMaxQueue));
          }
          _result.setMaxQueue(_tmpMaxQueue);
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          _result.setLabel(_tmpLabel);
          final String _tmpAdapters;
          if (_stmt.isNull(_columnIndexOfAdapters)) {
            _tmpAdapters = null;
          } else {
            _tmpAdapters = _stmt.getText(_columnIndexOfAdapters);
          }
          // The adapters column is decoded last, completing the banner DTO before it is returned.
          _result.setAdapters(adapterDtoConverter.toList(_tmpAdapters));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
