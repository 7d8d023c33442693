/*
 * Builds the Room insert for an IKSdkInterDto row in ik_sdk_inter_config. bind fills the five
 * placeholders in the order of the column list, writing NULL for absent fields. The adapter list
 * is serialized through the DAO's shared adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto;

public final class InterInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public InterInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // OR REPLACE overwrites a row with the same key, and nullif turns an idAuto of 0 into
        // NULL, so 0 becomes NULL while 4 stays 4.
        return "INSERT OR REPLACE INTO `ik_sdk_inter_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkInterDto entity = (IKSdkInterDto) obj;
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
            // The int queue size is widened to long for binding, so 6 becomes 6L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The adapters column is filled from adapterDtoConverter, and a null result becomes NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
