/*
 * Turns an IKSdkFirstAdDto into one row of ik_prod_first_config, using fifteen positional
 * placeholders. bind walks the DTO's getters in the same order as the column list, so each index
 * from 1 to 15 matches one column. Text goes in as is, the time values go in as longs, and each
 * nullable Boolean goes in as 1, 0 or NULL. No converter is involved here, so the adapter keeps no
 * reference to the DAO.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto;

public final class FirstAdInsertAdapter extends EntityInsertAdapter {
    public String createQuery() {
        // An existing key is replaced, and nullif stores an idAuto of 0 as NULL, so 0 becomes NULL
        // while 3 stays 3. If a column is added or moved, the placeholder count and every bind
        // index below must change with it.
        return "INSERT OR REPLACE INTO `ik_prod_first_config` (`idAuto`,`adFormat`,`adNetwork`,`backupAdFormat`,`backupAdEnable`,`timeOut`,`timeExtend`,`timeReload`,`timeOutSoon`,`timeOutWaitLoading`,`enableTimeOutWaitLoading`,`disableAd`,`disableDataLocal`,`enableBid`,`customLabel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkFirstAdDto entity = (IKSdkFirstAdDto) obj;
        // The key is bound without a null check, and the SQL's nullif takes care of 0.
        statement.bindLong(1, entity.getIdAuto());
        // The adFormat and adNetwork columns are filled from getAdsFormat and getAdsNetwork.
        String adsFormat = entity.getAdsFormat();
        // enableBidValue starts as null and only gets a value when enableBid is non-null, so a
        // missing flag ends up as NULL at index 14.
        Integer enableBidValue = null;
        if (adsFormat == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, adsFormat);
        }
        String adsNetwork = entity.getAdsNetwork();
        if (adsNetwork == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, adsNetwork);
        }
        String backupAdFormat = entity.getBackupAdFormat();
        if (backupAdFormat == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, backupAdFormat);
        }
        Boolean backupAdEnable = entity.getBackupAdEnable();
        // A Boolean keeps three states in an integer column: true gives 1, false gives 0, and null
        // gives NULL. The same mapping is used for indices 11, 12 and 13.
        Integer backupAdEnableValue = backupAdEnable == null ? null : Integer.valueOf(backupAdEnable.booleanValue() ? 1 : 0);
        if (backupAdEnableValue == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, (long) backupAdEnableValue.intValue());
        }
        // Indices 6 to 10 are the five time settings, each bound through longValue, or as NULL
        // when the getter returns null.
        if (entity.getTimeOut() == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, entity.getTimeOut().longValue());
        }
        if (entity.getTimeExtend() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.getTimeExtend().longValue());
        }
        if (entity.getTimeReload() == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.getTimeReload().longValue());
        }
        if (entity.getTimeOutSoon() == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, entity.getTimeOutSoon().longValue());
        }
        if (entity.getTimeOutWaitLoading() == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, entity.getTimeOutWaitLoading().longValue());
        }
        Boolean enableTimeOutWaitLoading = entity.getEnableTimeOutWaitLoading();
        Integer enableTimeOutWaitLoadingValue = enableTimeOutWaitLoading == null ? null : Integer.valueOf(enableTimeOutWaitLoading.booleanValue() ? 1 : 0);
        if (enableTimeOutWaitLoadingValue == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, (long) enableTimeOutWaitLoadingValue.intValue());
        }
        Boolean disableAd = entity.getDisableAd();
        Integer disableAdValue = disableAd == null ? null : Integer.valueOf(disableAd.booleanValue() ? 1 : 0);
        if (disableAdValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, (long) disableAdValue.intValue());
        }
        Boolean disableDataLocal = entity.getDisableDataLocal();
        Integer disableDataLocalValue = disableDataLocal == null ? null : Integer.valueOf(disableDataLocal.booleanValue() ? 1 : 0);
        if (disableDataLocalValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, (long) disableDataLocalValue.intValue());
        }
        // This is the same three-way Boolean mapping, written in two steps on the variable
        // declared above.
        Boolean enableBid = entity.getEnableBid();
        if (enableBid != null) {
            enableBidValue = Integer.valueOf(enableBid.booleanValue() ? 1 : 0);
        }
        if (enableBidValue == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, (long) enableBidValue.intValue());
        }
        // customLabel is the last column and goes in as plain text, or as NULL when it is absent.
        String customLabel = entity.getCustomLabel();
        if (customLabel == null) {
            statement.bindNull(15);
        } else {
            statement.bindText(15, customLabel);
        }
    }
}
