/*
 * Turns a product interstitial DTO into one row of ik_prod_inter_config for Room. It binds the
 * label and the data list, which the DAO's interstitial detail converter flattens to text.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto;

public final class ProdInterConfigAdapter extends EntityInsertAdapter<IKSdkProdInterDto> {
    public final IKSdkDbDaoImpl dao;


    public ProdInterConfigAdapter(IKSdkDbDaoImpl iKSdkDbDaoImpl) {
        this.dao = iKSdkDbDaoImpl;
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        // An idAuto of 0 is sent as NULL via nullif. A matching nonzero id replaces the stored
        // row.
        return "INSERT OR REPLACE INTO `ik_prod_inter_config` (`idAuto`,`label`,`data`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, IKSdkProdInterDto entity) {
        statement.bindLong(1, entity.getIdAuto());
        if (entity.getLabel() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getLabel());
        }
        // Only data needs conversion. A null converter result is stored as NULL.
        String fromList = this.dao.interDetailConverter.fromList(entity.getData());
        if (fromList == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, fromList);
        }
    }

}
