/*
 * Gives Gson the full ArrayList of SdkIapPackageDto type, which plain class literals lose.
 */
package com.dortalor.android.sdk.billing.core

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

import java.util.ArrayList

class IapPackageListTypeB : TypeToken<ArrayList<SdkIapPackageDto>>()
