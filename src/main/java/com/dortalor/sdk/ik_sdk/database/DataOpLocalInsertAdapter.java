/*
 * Saves an IKSdkDataOpLocalDto into ik_sdk_data_o_lc with six placeholders. bind fills them in the
 * order of the column list, so validDate sits at index 2 and pushes loadMode, maxQueue, label and
 * adapters to indices 3 to 6. Null fields become NULL, and the adapter list is serialized by the
 * DAO's adapterDtoConverter.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto;

public final class DataOpLocalInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public DataOpLocalInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // A conflicting key replaces the existing row, and nullif stores an idAuto of 0 as NULL,
        // while 8 stays 8.
        return "INSERT OR REPLACE INTO `ik_sdk_data_o_lc` (`idAuto`,`validDate`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkDataOpLocalDto entity = (IKSdkDataOpLocalDto) obj;
        statement.bindLong(1, entity.getIdAuto());
        // validDate is bound as plain text, exactly as the DTO holds it.
        String validDate = entity.getValidDate();
        if (validDate == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, validDate);
        }
        String loadMode = entity.getLoadMode();
        if (loadMode == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, loadMode);
        }
        if (entity.getMaxQueue() == null) {
            statement.bindNull(4);
        } else {
            // maxQueue is read as an int and widened for bindLong, so 5 becomes 5L.
            statement.bindLong(4, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, label);
        }
        // Position 6 has to match `adapters`, the last column in the query.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(6);
        } else {
            statement.bindText(6, fromList);
        }
    }
}
