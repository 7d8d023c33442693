/*
 * Writes an IKSdkNativeDto into ik_sdk_native_config through Room's createQuery and bind pair.
 * Each of the five placeholders is set by position, and null values become NULL. The adapter list
 * is turned into one text value by the DAO's adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto;

public final class NativeInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public NativeInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // A key that already exists is replaced, and nullif stores an idAuto of 0 as NULL, while
        // 11 stays 11.
        return "INSERT OR REPLACE INTO `ik_sdk_native_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkNativeDto entity = (IKSdkNativeDto) obj;
        // idAuto is bound without a null check, and the zero case is handled in the SQL.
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
            // maxQueue is an int widened to long, so 3 is bound as 3L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // Index 5 has to stay matched to `adapters`, the final column listed in createQuery.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
