/*
 * Writes an IKSdkRewardInterDto as one row of ik_sdk_reward_inter_config through Room's
 * insert-adapter pair. bind sets the five parameters by position, writing NULL for absent values.
 * The adapter list is turned into one text value by the DAO's adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto;

public final class RewardInterInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public RewardInterInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // On a key that already exists the row is replaced, and nullif stores an idAuto of 0 as
        // NULL, while 15 stays 15.
        return "INSERT OR REPLACE INTO `ik_sdk_reward_inter_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkRewardInterDto entity = (IKSdkRewardInterDto) obj;
        // The key is bound without a null check, and the SQL's nullif deals with 0.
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
            // maxQueue is read as an int and widened to long, so 2 is bound as 2L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The adapters column gets adapterDtoConverter's text, and a null result becomes NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
