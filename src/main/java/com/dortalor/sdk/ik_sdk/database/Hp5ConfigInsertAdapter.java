/*
 * Writes an IKSdkHp5Dto into ik_sdk_hp5_config as a key, a label and a serialized data list.
 * createQuery and bind must agree on three positions, and the list is converted by the DAO's
 * hp5Converter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto;

public final class Hp5ConfigInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public Hp5ConfigInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // An existing key is replaced, and nullif stores an idAuto of 0 as NULL, while 6 stays 6.
        return "INSERT OR REPLACE INTO `ik_sdk_hp5_config` (`idAuto`,`label`,`data`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkHp5Dto entity = (IKSdkHp5Dto) obj;
        statement.bindLong(1, entity.getIdAuto());
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, label);
        }
        // The data list becomes text through hp5Converter, and a null result is written as NULL.
        String fromList = this.database.hp5Converter.fromList(entity.getData());
        if (fromList == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, fromList);
        }
    }
}
