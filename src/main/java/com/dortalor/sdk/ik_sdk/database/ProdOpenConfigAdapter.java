/*
 * Writes a product open DTO into ik_prod_open_config through Room. createQuery yields the
 * three-column insert, and bind copies idAuto, label and the data list serialized by the DAO's
 * open detail converter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto;

public final class ProdOpenConfigAdapter extends EntityInsertAdapter<IKSdkProdOpenDto> {
    public final IKSdkDbDaoImpl dao;


    public ProdOpenConfigAdapter(IKSdkDbDaoImpl iKSdkDbDaoImpl) {
        this.dao = iKSdkDbDaoImpl;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ik_prod_open_config` (`idAuto`,`label`,`data`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, IKSdkProdOpenDto entity) {
        // idAuto is always bound as a number. The SQL, not this method, turns 0 into NULL.
        statement.bindLong(1, entity.getIdAuto());
        if (entity.getLabel() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getLabel());
        }
        String fromList = this.dao.openDetailConverter.fromList(entity.getData());
        if (fromList == null) {
            // Null converter output leaves the data column as SQL NULL.
            statement.bindNull(3);
        } else {
            statement.bindText(3, fromList);
        }
    }

}
