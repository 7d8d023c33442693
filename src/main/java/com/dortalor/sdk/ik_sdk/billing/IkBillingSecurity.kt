/*
 * Holds in-memory billing state and persisted purchase packages, and checks purchase signatures.
 * setIapPackage merges newly reported packages into a JSON list stored under "sdk_iap_package",
 * stamps premiumPackagesState with the time and sets the Firebase "user_type" property.
 * clearPurchaseCache resets both state pairs, deletes the stored keys and sets the user type back
 * to "normal". verifySignature decodes an X.509 RSA public key and checks a Base64 signature with
 * SHA1withRSA.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.text.TextUtils
import android.util.Base64
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.pub.SdkTempIapPackageDto
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.prefs.ReadBillString
import com.dortalor.sdk.ik_sdk.prefs.RemoveBillKey
import com.dortalor.sdk.ik_sdk.prefs.WriteBillString
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object IkBillingSecurity {

    var ready: Boolean = true

    var productIdProvider: SDKIAPProductIDProvider? = null
    var tempIapPackages: SdkTempIapPackageDto? = null

    /**
     * The first value is a timestamp in milliseconds, or 0L when reset; both methods below reset
     * this pair to 0L to false.
     */
    var removeAdsState: kotlin.Pair<Long, Boolean> = 0L to false
    /**
     * Holds the time of the last write and the merged package list; it is replaced only when new
     * packages were saved.
     */
    var premiumPackagesState: kotlin.Pair<Long, ArrayList<SdkIapPackageDto>> = 0L to arrayListOf()

    /**
     * Verifies [signature] of [signedData] with [encodedPublicKey]. When any of them is empty,
     * only the static test product ids pass.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @param signedData signed data from purchase receipt
     * @param signature signature for signedData
     */
    fun verifySignature(
        productId: String,
        encodedPublicKey: String?,
        signedData: String,
        signature: String?,
    ): Boolean {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(encodedPublicKey) || TextUtils.isEmpty(signature)) {
            return productId == "android.test.purchased" || productId == "android.test.canceled" || productId == "android.test.refunded" || productId == "android.test.item_unavailable"
        }

        // The non-null assertions hold because empty or null values returned above. A key that
        // fails to decode throws from here rather than returning false.
        val key = generatePublicKey(encodedPublicKey!!)
        return verify(key, signedData, signature!!)
    }

    suspend fun setIapPackage(purchasePakages: List<SdkIapPackageDto>?) {
        // The reset comes before the empty check, so a null or empty list still clears the
        // remove-ads state.
        removeAdsState = 0L to false

        if (purchasePakages.isNullOrEmpty()) return

        try {
            val packages = try {
                val packagesStr = withContext(Dispatchers.IO) {
                    ReadBillString("sdk_iap_package", "")
                }
                // A blank stored value parses to null and any parse error is caught, so both fall
                // back to an empty list.
                gson.fromJson<ArrayList<SdkIapPackageDto>>(
                    packagesStr, object : TypeToken<ArrayList<SdkIapPackageDto>>() {}.type
                )
            } catch (e: Throwable) {
                null
            } ?: arrayListOf()

            val dataAdd = ArrayList<SdkIapPackageDto>()
            try {
                purchasePakages.forEach {
                    // Membership uses SdkIapPackageDto equality. For example, stored [A] and
                    // incoming [A, B] give dataAdd [B], saved as [B, A], while incoming [A] alone
                    // adds nothing.
                    if (packages.isEmpty() || !packages.contains(it)) {
                        dataAdd.add(it)
                    }
                }

                if (dataAdd.isNotEmpty()) {
                    dataAdd.addAll(packages)

                    val dataStr = gson.toJson(dataAdd)

                    withContext(Dispatchers.IO) {
                        WriteBillString("sdk_iap_package", dataStr)
                    }

                    premiumPackagesState = System.currentTimeMillis() to dataAdd
                }
            } catch (_: Throwable) {
            }

            // Returns when nothing new was added, so user_type changes only after a real addition.
            if (dataAdd.isEmpty()) return

            try {
                // Searches the list read before this call, matching against the provider's
                // remove-ad ids plus the fetched ids; with no provider, nothing matches.
                val removeAdsPackageDto = packages.firstOrNull { packageItem ->
                    val productIds = productIdProvider?.listProductIDsRemoveAd()?.apply {
                        addAll(PremiumChecker.fetchIds("sdk_other_product_id_will_remove_ads"))
                    }
                    productIds?.contains(packageItem.productId) == true
                }

                // A remove-ad match wins; otherwise a non-empty stored list gives premium, and
                // anything else gives normal.
                val type = when {
                    removeAdsPackageDto != null -> "remove_ads"
                    packages.isNotEmpty() -> "premium"
                    else -> "normal"
                }

                AppContextHolder.context?.let { FirebaseAnalytics.getInstance(it) }?.setUserProperty("user_type", type)
            } catch (_: Throwable) {
            }
        } catch (_: Throwable) {
        }
    }

    suspend fun clearPurchaseCache() {
        premiumPackagesState = 0L to arrayListOf()
        removeAdsState = 0L to false
        try {
            // The inner catch lets the second key be removed even if removing the first fails.
            try {
                withContext(Dispatchers.IO) {
                    RemoveBillKey(
                        "sdk_iap_package",
                    )
                }
            } catch (_: Throwable) {
            }

            withContext(Dispatchers.IO) {
                RemoveBillKey("ik_temp_cache_purchase_history")
            }
        } catch (_: Throwable) {
        }

        try {
            // Kept in its own try, so a storage failure above does not skip it.
            AppContextHolder.context?.let { FirebaseAnalytics.getInstance(it) }?.setUserProperty("user_type", "normal")
        } catch (_: Throwable) {
        }
    }

    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            // Expects the Base64 text of DER-encoded X.509 SubjectPublicKeyInfo bytes.
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            throw IllegalArgumentException(e)
        } catch (e: IllegalArgumentException) {
            // A Base64 decode failure is rethrown unchanged, and InvalidKeySpecException is
            // wrapped, so callers see IllegalArgumentException for both.
            throw e
        }
    }

    /**
     * Verifies that the signature matches the computed signature on the data. Returns
     * true if the data is correctly signed.
     *
     * @param publicKey public key to verify with
     * @param signedData signed data
     * @param signature signature for signedData
     * @return true if the data and signature match
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray
        try {
            // Bad Base64 in the signature yields false instead of an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            return false
        }

        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // Kotlin's toByteArray uses UTF-8, so signedData must be the exact signed text.
            signatureAlgorithm.update(signedData.toByteArray())
            return signatureAlgorithm.verify(signatureBytes)
        } catch (e: NoSuchAlgorithmException) {
            return false
        } catch (e: InvalidKeyException) {
            return false
        } catch (e: SignatureException) {
            return false
        } catch (e: IllegalArgumentException) {
            return false
        }
    }

    const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    val gson = Gson()
}
