/*
 * Builds the insert that saves an IKSdkRewardDto into ik_sdk_reward_config. bind fills the five
 * placeholders in the order of the column list, and absent fields become NULL. The adapter list is
 * serialized through the DAO's shared adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto;

public final class RewardInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public RewardInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // A duplicate key replaces the stored row, and nullif sends an idAuto of 0 as NULL, so 0
        // becomes NULL while 10 stays 10.
        return "INSERT OR REPLACE INTO `ik_sdk_reward_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkRewardDto entity = (IKSdkRewardDto) obj;
        // idAuto is bound without a null check, and the SQL takes care of 0.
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
            // The int queue size is widened to long for bindLong, so 1 becomes 1L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // Position 5 has to match the `adapters` column, which gets the converter's text or NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
