/*
 * Builds the insert that Room runs to save an IKSdkAudioIconDto as one row of ik_sdk_audio_icon.
 * createQuery supplies the SQL, and bind fills its five placeholders in the same order as the
 * column list. Null fields become SQL NULL, and the adapter list is turned into text by the
 * converter held on the shared DAO.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto;

public final class AudioIconInsertAdapter extends EntityInsertAdapter {
    public final IKSdkDbDaoImpl database;

    public AudioIconInsertAdapter(IKSdkDbDaoImpl dao) {
        this.database = dao;
    }

    @Override // androidx.room.EntityInsertAdapter
    public String createQuery() {
        // INSERT OR REPLACE overwrites any row whose key already exists. nullif sends an idAuto of
        // 0 as NULL, while a value such as 5 is kept as 5.
        return "INSERT OR REPLACE INTO `ik_sdk_audio_icon` (`idAuto`,`loadMode`,`maxQueue`,`label`,`adapters`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public void bind(SQLiteStatement statement, Object obj) {
        IKSdkAudioIconDto entity = (IKSdkAudioIconDto) obj;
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
            // The queue size is read as an int and widened to the long that bindLong takes, so 3
            // is bound as 3L.
            statement.bindLong(3, entity.getMaxQueue().intValue());
        }
        String label = entity.getLabel();
        if (label == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, label);
        }
        // The adapters column gets the text from adapterDtoConverter, and a null result is stored
        // as NULL.
        String fromList = this.database.adapterDtoConverter.fromList(entity.getAdapters());
        if (fromList == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, fromList);
        }
    }
}
