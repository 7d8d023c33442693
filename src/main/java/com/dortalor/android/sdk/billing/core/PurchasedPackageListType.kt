/*
 * Anonymous-style TypeToken subclass capturing ArrayList of SdkIapPackageDto for Gson list
 * parsing.
 */
package com.dortalor.android.sdk.billing.core

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto

import java.util.ArrayList

class PurchasedPackageListType : TypeToken<ArrayList<SdkIapPackageDto>>()
