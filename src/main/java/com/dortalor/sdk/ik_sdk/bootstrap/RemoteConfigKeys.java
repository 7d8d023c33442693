/*
 * Holds two fixed lists of config key names: dataConfigKeys with data, feature and mediation keys,
 * and exitKeys with four names for exit and back.
 */
package com.dortalor.sdk.ik_sdk.bootstrap;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class RemoteConfigKeys {

    /**
     * "enable_loadingNCL" appears twice, so the list's size is one more than its count of distinct
     * keys and any loop over it visits that key twice.
     */
    public static final List<String> dataConfigKeys = CollectionsKt.listOf(new String[]{
            "sdk_data_inter",
            "sdk_data_banner",
            "sdk_data_native",
            "sdk_data_reward",
            "sdk_data_open",
            "prod_data_inter",
            "prod_data_widget",
            "prod_data_reward",
            "prod_data_open",
            "sdk_data_ncl",
            "enable_loadingNCL",
            "other_pur_id",
            "other_sub_id",
            "cache_config",
            "sdk_data_first_config",
            "purchase_user_ignore",
            "update_app_config",
            "max_mediation_config",
            "key_cmp_request_enable",
            "sdk_data_bn_cl",
            "sdk_data_bn_cl_custom",
            "sdk_data_default_config",
            "sdk_data_banner_inline",
            "sdk_data_nt_fs",
            "sdk_data_adi",
            "enable_loadingNCL",
            "sdk_data_reward_inter",
            "prod_data_hp5",
            "prod_data_threshold_config"
    });

    /**
     * Kept apart from dataConfigKeys; none of these four names appears in that list.
     */
    public static final List<String> exitKeys = CollectionsKt.listOf(new String[]{
            "exit",
            "exit_app",
            "back_app",
            "exit_dialog"
    });
}
