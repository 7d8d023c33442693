/*
 * Saves an IKSdkBackupAdDto into ik_sdk_default_config as a key plus one text column. createQuery
 * and bind work as a pair, and the whole ad-config list is serialized into that single column.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto;

public final class BackupAdInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public BackupAdInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // Unlike the nullif inserts, this one binds the key exactly as given. A null idAuto goes
        // in as NULL, and 0 stays 0.
        return "INSERT OR REPLACE INTO `ik_sdk_default_config` (`idAuto`,`adConfigs`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkBackupAdDto entity = (IKSdkBackupAdDto) obj;
        if (entity.getIdAuto() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getIdAuto().intValue());
        }
        // defaultConfigConverter turns the entire list into the one adConfigs value.
        String fromList = this.database.defaultConfigConverter.fromList(entity.getAdConfigs());
        if (fromList == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, fromList);
        }
    }
}
