package com.dortalor.android.sdk.core.firebase

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.google.gson.reflect.TypeToken

/**
 * The Gson type of the purchase_user_ignore remote config value: a list of UserBillingDetail.
 */
class IKRemoteDataManagerGetDataRemoteConfigListUser : TypeToken<ArrayList<UserBillingDetail>>()
