/*
 * Maps a banner collapse DTO onto one row of ik_sdk_banner_cl_config for Room's insert machinery.
 * createQuery gives the SQL, and bind fills its five placeholders for each entity. The adapters
 * list is turned into text by the converter held on the shared DAO, so the DAO passed in must
 * already hold that converter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto;

public final class BannerClConfigAdapter extends EntityInsertAdapter<IKSdkBannerCollapseDto> {
    public final IKSdkDbDaoImpl dao;


    public BannerClConfigAdapter(IKSdkDbDaoImpl iKSdkDbDaoImpl) {
        this.dao = iKSdkDbDaoImpl;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        // nullif maps an idAuto of 0 to NULL, so the table assigns the key. OR REPLACE first drops
        // any row that clashes on a unique key.
        return "INSERT OR REPLACE INTO `ik_sdk_banner_cl_config` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, IKSdkBannerCollapseDto entity) {
        statement.bindLong(1, entity.getIdAuto());
        if (entity.getLoadMode() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getLoadMode());
        }
        if (entity.getMaxQueue() == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        if (entity.getLabel() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getLabel());
        }
        String fromList = this.dao.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }

}
