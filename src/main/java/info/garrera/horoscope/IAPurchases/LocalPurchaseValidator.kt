package info.garrera.horoscope.IAPurchases

import android.text.TextUtils
import android.util.Base64
import com.android.billingclient.api.Purchase
import com.beldadex.android.util.ObfuscatedString
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import strings.StringMatcher
import timber.log.Timber

object LocalPurchaseValidator {

    /**
     * Base64 encoded public key
     */
    private val publicKey = ObfuscatedString(
        longArrayOf(
            -5014573648413231698L, -1453323928875477886L,
            -547024761099031940L, 8763595130029184607L, 7413301695439452779L, 1209317820484520037L,
            -2457464017602481683L, 2320622801530667931L, 112963786875110985L, -8436860354325131102L,
            4503572747774224055L, -8513409595095293845L, 5075671797386477157L, -3006794648771577499L,
            3303412463449899431L, 9024880290529448070L, -3862278828795293748L, -4133797506348089857L,
            4935522713657571914L, -1422237979571789528L, -8099675326268174655L, 6935618536274903735L,
            5625821767956065112L, -8560232169633159052L, -7371964009368762835L, -2753946949064706545L,
            -3959642770000356334L, -7926243121585178879L, -1962009408635423769L, -405790176214957746L,
            -8444053247769800839L, -1260258126653043465L, 8444083573270620536L, -4295583806800825934L,
            937745714004600367L, -8598732067698537839L, -2842835256928814253L, -9025368409409475158L,
            9184916941509659304L, -8460252767056222024L, -3758522388516565767L, -5320907559494114422L,
            -6576335664206743511L, 880112771004512483L, 3775307653089488029L, 3882736130203048867L,
            4708404163528186527L, 1738980750109023318L, 2635178503700252607L, -8663993345617957949L
        )
    ).toString()

    /**
     * Rebuilt once, on first use of the object, and then compared against every purchase's package
     * name.
     */
    private val appPackageName = ObfuscatedString(
        longArrayOf(
            4997729495289392737L, -2029564405590414240L,
            7306565224862971031L, -3468408476048423063L
        )
    ).toString()

    @Throws(IOException::class)
    private fun decodePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            // Malformed Base64 in the key throws IllegalArgumentException here, which this method
            // does not catch; validateSignature's catch-all turns it into false.
            val decoded = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(decoded))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            Timber.i(e, "IAP -> Invalid key specification")
            throw IOException(e)
        }
    }

    /**
     * Is purchase valid concerning current package.
     *
     * @param packageName Given package name.
     * @return true when this purchase has been made from this package, false otherwise.
     */
    private fun isValidPackage(packageName: String): Boolean {
        // StringMatcher decides the comparison, and its result alone selects INCORRECT_PACKAGE.
        return StringMatcher.matches(packageName, appPackageName)
    }

    /**
     * Validate purchase's signature
     *
     * @param signedData Purchase's signed JSON data.
     * @param signature Purchase's base64 encoded signature.
     * @return Result of validation.
     */
    private fun validateSignature(signedData: String?, signature: String?): Boolean {
        // TextUtils.isEmpty treats null and the empty string alike, so a missing JSON or signature
        // fails here before any crypto work. The decoded key text is checked as well.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(
                signature
            )
        ) {
            Timber.d("IAP -> Couldn't start purchase validation since some params are empty")
            return false
        }
        try {
            val key = decodePublicKey(publicKey)
            // The emptiness check above has already returned for a null signedData, so the !!
            // cannot throw here.
            return verifySignature(key, signedData!!, signature)
        } catch (e: Exception) {
            Timber.e(e, "IAP -> Couldn't validateSignature purchase")
        }
        return false
    }

    /**
     * Whether the given purchase state means the purchase is completed.
     *
     * @param state Given purchase state.
     * @return true when the state is purchased, false otherwise.
     */
    private fun isPurchasedState(state: Int): Boolean {
        // Only PURCHASED passes, so PENDING and UNSPECIFIED_STATE purchases produce
        // INCORRECT_STATE.
        return state == Purchase.PurchaseState.PURCHASED
    }

    /**
     * Validate Signature
     */
    private fun verifySignature(
        publicKey: PublicKey,
        signedData: String,
        signature: String?
    ): Boolean {
        val signatureBytes: ByteArray = try {
            // A signature that is not valid Base64 returns false at once instead of throwing.
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.d("IAP-> Base64 decoding failed.")
            return false
        }
        try {
            val signatureVerify = Signature.getInstance("SHA1withRSA")
            signatureVerify.initVerify(publicKey)
            // Kotlin's toByteArray encodes the JSON as UTF-8, and these bytes must match the bytes
            // that were signed.
            signatureVerify.update(signedData.toByteArray())
            return signatureVerify.verify(signatureBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // Key and signature exceptions are only logged, then fall through to return false.
            Timber.i(e, "IAP -> Invalid key specification")
        } catch (e: SignatureException) {
            Timber.i(e, "IAP -> Signature exception")
        }
        return false
    }

    fun validatePurchase(purchase: Purchase): LocalPurchaseValidationError? {
        // The checks stop at the first failure. A pending purchase therefore reports
        // INCORRECT_STATE even if its signature is also invalid.
        if (!isPurchasedState(purchase.purchaseState)) {
            return LocalPurchaseValidationError.INCORRECT_STATE
        } else if (!isValidPackage(purchase.packageName)) {
            return LocalPurchaseValidationError.INCORRECT_PACKAGE
        } else if (!validateSignature(purchase.originalJson, purchase.signature)) {
            return LocalPurchaseValidationError.INVALID_SIGNATURE
        }
        // Null means all three checks passed.
        return null
    }

}
