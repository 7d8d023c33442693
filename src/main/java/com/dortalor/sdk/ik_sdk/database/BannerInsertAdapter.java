/*
 * Writes an IKSdkBannerDto as one row of ik_sdk_banner_config through Room's insert-adapter pair.
 * createQuery gives the SQL and bind sets each parameter by position. Absent values become NULL,
 * and the adapter list is serialized by the DAO's shared adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto;

public final class BannerInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public BannerInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // With OR REPLACE, an insert on an existing key replaces that row. nullif turns an idAuto
        // of 0 into NULL, while 9 stays 9.
        return "INSERT OR REPLACE INTO `ik_sdk_banner_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkBannerDto entity = (IKSdkBannerDto) obj;
        // The key is bound without a null check, and the SQL's nullif handles the 0 case.
        statement.bindLong(1, entity.getIdAuto());
        String loadMode = entity.getLoadMode();
        if (loadMode == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, loadMode);
        }
        if (entity.getMaxQueue() == null) {
            statement.bindNull(3);
        } else {
            // The int queue size is widened to long for bindLong, so 4 becomes 4L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The adapters text comes from adapterDtoConverter, and a null result is written as NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
