/*
 * Saves an IKSdkOpenDto as one row of ik_sdk_open_config. createQuery gives the five-column
 * insert, and bind sets each parameter in column order, binding NULL for any absent value. The
 * adapter list is serialized by adapterDtoConverter, which is held on the shared DAO.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto;

public final class OpenInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public OpenInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE overwrites a row with an existing key, and nullif turns an idAuto of 0 into
        // NULL, while 2 stays 2.
        return "INSERT OR REPLACE INTO `ik_sdk_open_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkOpenDto entity = (IKSdkOpenDto) obj;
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
            // The queue size is read as an int and widened to long, so 7 becomes 7L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The adapters text comes from adapterDtoConverter, and a null result is stored as NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
