/*
 * Saves an IKGkAdDto into ik_sdk_gk as a key plus five text columns, one for each ad object the
 * DTO holds. bind serializes each object separately with the DAO's adapterDtoConverter.fromObject
 * and places the result by position. Any value that is null, or that the converter turns into
 * null, is stored as NULL.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto;

public final class GkAdInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public GkAdInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // This SQL has no nullif, so the key goes in as given, and an existing key makes the row
        // be replaced.
        return "INSERT OR REPLACE INTO `ik_sdk_gk` (`idAuto`,`inter`,`banner`,`nativeAd`,`open`,`reward`) VALUES (?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKGkAdDto entity = (IKGkAdDto) obj;
        // idAuto is a nullable Integer here, and null is bound as NULL.
        if (entity.getIdAuto() == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, entity.getIdAuto().intValue());
        }
        // Unlike the list inserts, each column holds one object converted with fromObject, and
        // these fill indices 2 to 6 in the order inter, banner, nativeAd, open, reward.
        String inter = this.database.adapterDtoConverter.fromObject(entity.getInter());
        if (inter == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, inter);
        }
        String banner = this.database.adapterDtoConverter.fromObject(entity.getBanner());
        if (banner == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, banner);
        }
        String nativeAd = this.database.adapterDtoConverter.fromObject(entity.getNativeAd());
        if (nativeAd == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, nativeAd);
        }
        String open = this.database.adapterDtoConverter.fromObject(entity.getOpen());
        if (open == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, open);
        }
        String reward = this.database.adapterDtoConverter.fromObject(entity.getReward());
        if (reward == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, reward);
        }
    }
}
