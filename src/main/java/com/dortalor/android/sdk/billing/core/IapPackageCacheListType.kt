/*
 * Wraps ArrayList of SdkIapPackageDto as a TypeToken so Gson keeps the element type despite
 * erasure.
 */
package com.dortalor.android.sdk.billing.core

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

import java.util.ArrayList

class IapPackageCacheListType : TypeToken<ArrayList<SdkIapPackageDto>>()
