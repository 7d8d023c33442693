/*
 * Maps a user billing detail onto ik_sdk_user_billing_config for Room's inserts. It needs no DAO
 * because both fields are plain strings.
 */
package com.dortalor.sdk.ik_sdk.database;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail;

public final class UserBillingConfigAdapter extends EntityInsertAdapter<UserBillingDetail> {
    public UserBillingConfigAdapter() {
    }

    @Override // androidx.room.EntityInsertAdapter
    public final String createQuery() {
        // Unlike the config tables, there is no nullif here, so orderId is bound as given. OR
        // REPLACE overwrites any row with a clashing key.
        return "INSERT OR REPLACE INTO `ik_sdk_user_billing_config` (`orderId`,`endDate`) VALUES (?,?)";
    }

    @Override // androidx.room.EntityInsertAdapter
    public final void bind(SQLiteStatement statement, UserBillingDetail entity) {
        if (entity.getOrderId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, entity.getOrderId());
        }
        if (entity.getEndDate() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getEndDate());
        }
    }

}
