/*
 * Declares the SDK's Room database. The entity list fixes the tables, version 408 is compared with
 * the version on disk when the database opens, and commonAdsDao is the single way to reach
 * queries. exportSchema set to false means no schema file is written at build time. The
 * companion's instance is a shared volatile slot, so a database that one thread assigns is seen at
 * once by all threads.
 */
package com.dortalor.android.sdk.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dortalor.android.sdk.data.dto.sdk.IKGkAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

/**
 * The SDK's Room database (schema 408, see IKSdkRoomOpenDelegate); Room builds IKSdkRoomDB_Impl.
 * instance holds the one open database.
 */
@Database(
    entities = [
        UserBillingDetail::class, IKSdkDataOpLocalDto::class, IKSdkFirstAdDto::class, IKSdkOpenDto::class,
        IKSdkBannerDto::class, IKSdkNativeDto::class, IKSdkBackupAdDto::class, IKSdkRewardDto::class,
        IKSdkInterDto::class, IKSdkProdOpenDto::class, IKSdkProdWidgetDto::class, IKSdkProdInterDto::class,
        IKSdkProdRewardDto::class, IKGkAdDto::class, IKSdkCustomNCLDto::class, IKSdkMRECDto::class,
        IKSdkBannerInlineDto::class, IKSdkBannerCollapseDto::class, IKSdkNativeFullScreenDto::class,
        IKSdkAudioIconDto::class, IKSdkBannerCollapseCustomDto::class, IKSdkRewardInterDto::class,
        IKSdkHp5Dto::class,
    ],
    version = 408,
    exportSchema = false,
)
/**
 * Abstract so that IKSdkRoomDB_Impl can supply the open delegate, tracker and DAO. Every entity
 * listed above needs its table name in that class's TABLES, or changes to it are not tracked and
 * clearAllTables skips it; both lists have 23 entries.
 */
abstract class IKSdkRoomDB : RoomDatabase() {

    /**
     * Returns one DAO that is built lazily and shared by all callers of this database.
     */
    abstract fun commonAdsDao(): IKSdkDbDAO

    companion object {
        @Volatile
        var instance: IKSdkRoomDB? = null
    }
}
