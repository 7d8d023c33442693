/*
 * Builds the Room insert that writes an IKSdkBannerCollapseCustomDto into ik_sdk_banner_cl_custom.
 * bind fills placeholders 1 to 5 in the order of the column list. Nullable text and the queue size
 * become NULL when they are absent, and the adapter list is serialized through the DAO's
 * adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto;

public final class BannerCollapseCustomInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public BannerCollapseCustomInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // A conflicting key replaces the stored row, and nullif sends an idAuto of 0 as NULL, so 0
        // is bound as NULL and 12 as 12.
        return "INSERT OR REPLACE INTO `ik_sdk_banner_cl_custom` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkBannerCollapseCustomDto entity = (IKSdkBannerCollapseCustomDto) obj;
        // idAuto is bound without a null check and goes through the nullif in the SQL.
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
            // maxQueue comes as an int and is widened to long, so 2 is bound as 2L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The fifth placeholder has to line up with `adapters`, the last column in the query.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
