/*
 * Subclassing TypeToken records the generic list type for Gson to deserialize SdkIapPackageDto
 * lists.
 */
package com.dortalor.android.sdk.billing.core

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

import java.util.ArrayList

class IapPackageListTypeA : TypeToken<ArrayList<SdkIapPackageDto>>()
