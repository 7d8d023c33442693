/*
 * Gives the SDK's ad code one place to read ad configuration kept in a Room database, which is
 * opened lazily from the application context. Each config getter hands
 * ThrottledCache.fetchThrottled one ThrottledCache pair and a loader. It keeps the returned pair
 * only when its second element is non-null, and otherwise serves the pair already cached. The
 * detail getters call those getters and pick the first list entry whose screenName matches,
 * turning any exception into null. Each of the eighteen config getters uses its own cache field,
 * so no two of them overwrite each other's pair.
 */
package com.dortalor.sdk.ik_sdk.database

import androidx.room.Room
import com.dortalor.android.sdk.data.db.IKSdkDbDAO
import com.dortalor.android.sdk.data.db.IKSdkRoomDB
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdHp5Dto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A single object, so the dao field and the ThrottledCache pairs it reads and writes are shared by
 * every caller in the process.
 */
internal object AdDataRepository {


    /**
     * Stays null until getDao runs while an application context is available; until then every
     * DAO-backed loader returns null.
     */
    private var dao: IKSdkDbDAO? = null
    /**
     * Reuses IKSdkRoomDB.instance when it is already set. Otherwise it builds the database under a
     * lock on IKSdkRoomDB and checks instance again inside the lock, so two threads racing here
     * open only one database.
     */
    @JvmStatic
    fun getDao(): IKSdkDbDAO? {
        if (dao == null){
            AppContextHolder.context?.let { appContext->
                val instance = IKSdkRoomDB.instance ?: synchronized(IKSdkRoomDB) {
                    // fallbackToDestructiveMigration lets Room drop and recreate the tables when
                    // the schema version changes without a migration path, so stored configs are
                    // lost instead of the build failing. The new database is published through
                    // IKSdkRoomDB.instance before the lock is released.
                    IKSdkRoomDB.instance ?: Room.databaseBuilder(
                        appContext,
                        IKSdkRoomDB::class.java, "ikm_sdk_database.db"
                    ).fallbackToDestructiveMigration().build().also {currentDb->
                        IKSdkRoomDB.instance = currentDb
                    }
                }
                // Once set, dao is returned directly on later calls without touching the context
                // or the database singleton again.
                dao = instance.commonAdsDao()
            }
        }
        // Null while AppContextHolder.context is null; each later call tries again, because
        // nothing is remembered about the failed attempt.
        return dao
    }


    // A fetched pair with a value replaces the cached pair; otherwise the cached value is returned.
    suspend fun getCustomNcl(): IKSdkCustomNCLDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.splashCache) { GetConfigNclQuery()() }
        // Casting a null cached value with as gives null, so a first call that finds no data and
        // no cached pair returns null rather than throwing.
        if (fetched?.second == null) return ThrottledCache.splashCache.second as IKSdkCustomNCLDto?
        ThrottledCache.splashCache = fetched
        return fetched.second as IKSdkCustomNCLDto?
    }

    /**
     * Same fetch-or-fallback pattern, loading through GetConfigOpenQuery and keeping the result in
     * configWidgetCache.
     */
    suspend fun getProdOpen(): IKSdkProdOpenDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.configWidgetCache) { GetConfigOpenQuery()() }
        if (fetched?.second == null) return ThrottledCache.configWidgetCache.second as IKSdkProdOpenDto?
        ThrottledCache.configWidgetCache = fetched
        return fetched.second as IKSdkProdOpenDto?
    }

    /**
     * Takes the first entry whose screenName equals the argument, so if two entries share a name,
     * the earlier one wins. The result is null when the config, its data list or a match is
     * missing, or when the lookup throws.
     */
    suspend fun getProdRewardDetail(screenName: String): IKSdkProdRewardDetailDto? =
        runCatching { getProdReward()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

    /**
     * Loads through ConfigWidgetFetcher and keeps the pair in configRewardCache.
     * getProdWidgetDetail and getProdWidgetDetailByFormat both read from this.
     */
    suspend fun getProdWidget(): IKSdkProdWidgetDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.configRewardCache) { ConfigWidgetFetcher() }
        if (fetched?.second == null) return ThrottledCache.configRewardCache.second as IKSdkProdWidgetDto?
        ThrottledCache.configRewardCache = fetched
        return fetched.second as IKSdkProdWidgetDto?
    }

    /**
     * Loads through getInterConfigAction into sdkRewardInterCache. Data written by insertProdInter
     * is read back here.
     */
    suspend fun getProdInter(): IKSdkProdInterDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.sdkRewardInterCache) { getInterConfigAction() }
        if (fetched?.second == null) return ThrottledCache.sdkRewardInterCache.second as IKSdkProdInterDto?
        ThrottledCache.sdkRewardInterCache = fetched
        return fetched.second as IKSdkProdInterDto?
    }

    /**
     * Loads through getBannerConfigAction and keeps the pair in nativeCache.
     */
    suspend fun getBanner(): IKSdkBannerDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.nativeCache) { getBannerConfigAction() }
        if (fetched?.second == null) return ThrottledCache.nativeCache.second as IKSdkBannerDto?
        ThrottledCache.nativeCache = fetched
        return fetched.second as IKSdkBannerDto?
    }

    /**
     * Loads through a fresh BannerCollapseLoader, invoked as a function, into adTimestampCache.
     */
    suspend fun getBannerCollapse(): IKSdkBannerCollapseDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.adTimestampCache) { BannerCollapseLoader()() }
        if (fetched?.second == null) return ThrottledCache.adTimestampCache.second as IKSdkBannerCollapseDto?
        ThrottledCache.adTimestampCache = fetched
        return fetched.second as IKSdkBannerCollapseDto?
    }

    /**
     * Loads through BannerCollapseCustomLoader into lastFetchCache.
     */
    suspend fun getBannerCollapseCustom(): IKSdkBannerCollapseCustomDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.lastFetchCache) { BannerCollapseCustomLoader()() }
        if (fetched?.second == null) return ThrottledCache.lastFetchCache.second as IKSdkBannerCollapseCustomDto?
        ThrottledCache.lastFetchCache = fetched
        return fetched.second as IKSdkBannerCollapseCustomDto?
    }

    /**
     * Loads through BannerInlineLoader into openAdCache.
     */
    suspend fun getBannerInline(): IKSdkBannerInlineDto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.openAdCache) { BannerInlineLoader()() }
        if (fetched?.second == null) return ThrottledCache.openAdCache.second as IKSdkBannerInlineDto?
        ThrottledCache.openAdCache = fetched
        return fetched.second as IKSdkBannerInlineDto?
    }

    suspend fun getFirstAd(): IKSdkFirstAdDto? {
        // Reads straight from the DAO. If getDao still returns null, the loader yields null, and
        // the value cached in billingCache is served instead.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.billingCache) { getDao()?.getSDKFirstAd() }
        if (fetched?.second == null) return ThrottledCache.billingCache.second as IKSdkFirstAdDto?
        ThrottledCache.billingCache = fetched
        return fetched.second as IKSdkFirstAdDto?
    }

    suspend fun getInter(): IKSdkInterDto? {
        // DAO-backed like getFirstAd, caching in appOpenCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.appOpenCache) { getDao()?.getSDKInter() }
        if (fetched?.second == null) return ThrottledCache.appOpenCache.second as IKSdkInterDto?
        ThrottledCache.appOpenCache = fetched
        return fetched.second as IKSdkInterDto?
    }

    suspend fun getNative(): IKSdkNativeDto? {
        // Loads through GetSdkNativeQuery into interstitialCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.interstitialCache) { GetSdkNativeQuery()() }
        if (fetched?.second == null) return ThrottledCache.interstitialCache.second as IKSdkNativeDto?
        ThrottledCache.interstitialCache = fetched
        return fetched.second as IKSdkNativeDto?
    }

    suspend fun getNativeFullScreen(): IKSdkNativeFullScreenDto? {
        // Loads through GetSdkNativeFullScreenQuery into adInfoCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.adInfoCache) { GetSdkNativeFullScreenQuery()() }
        if (fetched?.second == null) return ThrottledCache.adInfoCache.second as IKSdkNativeFullScreenDto?
        ThrottledCache.adInfoCache = fetched
        return fetched.second as IKSdkNativeFullScreenDto?
    }

    suspend fun getOpen(): IKSdkOpenDto? {
        // Loads through GetSdkOpenQuery into rewardedCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.rewardedCache) { GetSdkOpenQuery()() }
        if (fetched?.second == null) return ThrottledCache.rewardedCache.second as IKSdkOpenDto?
        ThrottledCache.rewardedCache = fetched
        return fetched.second as IKSdkOpenDto?
    }

    suspend fun getReward(): IKSdkRewardDto? {
        // Loads through SdkRewardFetcher into backupCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.backupCache) { SdkRewardFetcher() }
        if (fetched?.second == null) return ThrottledCache.backupCache.second as IKSdkRewardDto?
        ThrottledCache.backupCache = fetched
        return fetched.second as IKSdkRewardDto?
    }

    suspend fun getRewardInter(): IKSdkRewardInterDto? {
        // Loads through SdkRewardInterFetcher into bannerCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.bannerCache) { SdkRewardInterFetcher() }
        if (fetched?.second == null) return ThrottledCache.bannerCache.second as IKSdkRewardInterDto?
        ThrottledCache.bannerCache = fetched
        return fetched.second as IKSdkRewardInterDto?
    }

    suspend fun getProdReward(): IKSdkProdRewardDto? {
        // Loads through ConfigRewardFetcher into sdkRewardCache. getProdRewardDetail searches this
        // result.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.sdkRewardCache) { ConfigRewardFetcher() }
        if (fetched?.second == null) return ThrottledCache.sdkRewardCache.second as IKSdkProdRewardDto?
        ThrottledCache.sdkRewardCache = fetched
        return fetched.second as IKSdkProdRewardDto?
    }

    suspend fun getBackupAd(): IKSdkBackupAdDto? {
        // Loads through BackupLoader into backupAdCache.
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.backupAdCache) { BackupLoader()() }
        if (fetched?.second == null) return ThrottledCache.backupAdCache.second as IKSdkBackupAdDto?
        ThrottledCache.backupAdCache = fetched
        return fetched.second as IKSdkBackupAdDto?
    }


    /**
     * Same first-match lookup as getProdRewardDetail, over the widget config's data list. It
     * ignores adFormat, so when a screen has entries in several formats, the first one listed is
     * returned.
     */
    suspend fun getProdWidgetDetail(screenName: String): IKSdkProdWidgetDetailDto? =
        runCatching { getProdWidget()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

    /**
     * First inter detail whose screenName matches; null on a missing config or on any exception.
     */
    suspend fun getProdInterDetail(screenName: String): IKSdkProdInterDetailDto? =
        runCatching { getProdInter()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

    /**
     * First open detail whose screenName matches, read through getProdOpen.
     */
    suspend fun getProdOpenDetail(screenName: String): IKSdkProdOpenDetailDto? =
        runCatching { getProdOpen()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

    /**
     * First custom NCL detail whose screenName matches. A ClassCastException from getCustomNcl's
     * cast is caught here and becomes null.
     */
    suspend fun getCustomNclDetail(screenName: String): IKSdkCustomNCLDetailDto? =
        runCatching { getCustomNcl()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

    /**
     * Only the prod inter config has a write path in this object. The IO block's CoroutineScope is
     * passed to saveInterConfigAction as its first argument.
     */
    @JvmStatic
    suspend fun insertProdInter(data: IKSdkProdInterDto) {
        // The write runs on the IO dispatcher. The caller suspends until that write returns.
        withContext(Dispatchers.IO) { saveInterConfigAction(this, data) }
    }

    /**
     * Both screenName and adFormat must match, with adFormat compared to format.value. For
     * example, a screen listed once per format returns only the entry of the requested format.
     */
    suspend fun getProdWidgetDetailByFormat(screenName: String, format: IKAdFormat): IKSdkProdWidgetDetailDto? =
        runCatching { getProdWidget()?.data?.find { item -> item.screenName == screenName && item.adFormat == format.value } }.getOrNull()


    /**
     * Reads getConfigHp5 from the DAO into collapsibleCache. With no DAO yet, it falls back on the
     * cached pair.
     */
    suspend fun getHp5(): IKSdkHp5Dto? {
        val fetched = ThrottledCache.fetchThrottled(ThrottledCache.collapsibleCache) { getDao()?.getConfigHp5() }
        if (fetched?.second == null) return ThrottledCache.collapsibleCache.second as IKSdkHp5Dto?
        ThrottledCache.collapsibleCache = fetched
        return fetched.second as IKSdkHp5Dto?
    }

    /**
     * Returns an IKSdkProdHp5Dto item taken from getHp5's data list by screenName. It gives null
     * on any failure, like the other detail lookups.
     */
    suspend fun getProdHp5Detail(screenName: String): IKSdkProdHp5Dto? =
        runCatching { getHp5()?.data?.find { item -> item.screenName == screenName } }.getOrNull()

}
