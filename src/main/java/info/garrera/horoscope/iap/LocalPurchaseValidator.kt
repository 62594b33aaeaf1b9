/*
 * Checks a billing-library Purchase on the device. validatePurchase runs three tests in a fixed
 * order and returns the first failing reason, or null when all pass. The state must be PURCHASED,
 * the package name must match a stored name ignoring case, and the original JSON must carry a
 * valid SHA1withRSA signature under an embedded public key. The signature path goes
 * verifyPurchaseSignature, then decodePublicKey, then verifySignature. Exceptions raised there are
 * logged and turned into false, so callers get INVALID_SIGNATURE rather than an exception.
 */
package info.garrera.horoscope.iap

import android.text.TextUtils
import android.util.Base64

import com.android.billingclient.api.Purchase
import com.beldadex.android.util.ObfuscatedString
import com.beldadex.extensions.equalsIgnoreCase

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

import timber.log.Timber

object LocalPurchaseValidator {
    /**
     * Passed to decodePublicKey, which expects Base64 text of an X.509-encoded RSA public key. The
     * string is built once, when the object is first initialised.
     */
    private val publicKey = ObfuscatedString(longArrayOf(-5014573648413231698L, -1453323928875477886L, -547024761099031940L,
            8763595130029184607L, 7413301695439452779L, 1209317820484520037L, -2457464017602481683L,
            2320622801530667931L, 112963786875110985L, -8436860354325131102L, 4503572747774224055L,
            -8513409595095293845L, 5075671797386477157L, -3006794648771577499L, 3303412463449899431L,
            9024880290529448070L, -3862278828795293748L, -4133797506348089857L, 4935522713657571914L,
            -1422237979571789528L, -8099675326268174655L, 6935618536274903735L, 5625821767956065112L,
            -8560232169633159052L, -7371964009368762835L, -2753946949064706545L, -3959642770000356334L,
            -7926243121585178879L, -1962009408635423769L, -405790176214957746L, -8444053247769800839L,
            -1260258126653043465L, 8444083573270620536L, -4295583806800825934L, 937745714004600367L,
            -8598732067698537839L, -2842835256928814253L, -9025368409409475158L, 9184916941509659304L,
            -8460252767056222024L, -3758522388516565767L, -5320907559494114422L, -6576335664206743511L,
            880112771004512483L, 3775307653089488029L, 3882736130203048867L, 4708404163528186527L,
            1738980750109023318L, 2635178503700252607L, -8663993345617957949L)).toString()
    /**
     * Package name that isAppPackage compares against Purchase.packageName.
     */
    private val appPackageName = ObfuscatedString(longArrayOf(4997729495289392737L, -2029564405590414240L,
            7306565224862971031L, -3468408476048423063L)).toString()

    /**
     * Base64-decodes the text and builds an RSA key from the resulting bytes. A missing RSA
     * provider becomes RuntimeException, a bad key spec becomes IOException, and bad Base64 throws
     * IllegalArgumentException; the catch in verifyPurchaseSignature handles all three.
     */
    private fun decodePublicKey(encodedPublicKey: String): PublicKey {
        return try {
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance("RSA")
            keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            Timber.i(e, "IAP -> Invalid key specification")
            throw IOException(e)
        }
    }

    private fun isAppPackage(packageName: String): Boolean =
            packageName.equalsIgnoreCase(appPackageName)

    private fun verifyPurchaseSignature(originalJson: String?, signature: String?): Boolean {
        // Null or empty JSON, key or signature fails before any crypto work. TextUtils.isEmpty
        // treats null as empty, which is what lets the later !! on originalJson hold.
        if (TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(signature)) {
            Timber.d("IAP -> Couldn't start purchase validation since some params are empty")
            return false
        }
        // Every exception from decoding or verifying, including the RuntimeException for a missing
        // algorithm, is logged and reported as false.
        return try {
            val key = decodePublicKey(publicKey)
            verifySignature(key, originalJson!!, signature)
        } catch (e: Exception) {
            Timber.Forest.e(e, "IAP -> Couldn't validateSignature purchase")
            false
        }
    }

    /**
     * Only PURCHASED passes; a PENDING purchase or any other state fails.
     */
    private fun isPurchaseStatePurchased(state: Int): Boolean = state == Purchase.PurchaseState.PURCHASED

    /**
     * Verifies that the data was signed with the given signature.
     * @param key the public key corresponding to the private key that signed the data.
     * @param signedData the data signed by the private key.
     * @param signature the signature of the data, signed with the private key.
     * @return true if the signature is valid
     */
    private fun verifySignature(key: PublicKey, signedData: String, signature: String?): Boolean {
        val signatureBytes: ByteArray
        try {
            // A signature that is not valid Base64 returns false here instead of throwing.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Timber.d("IAP-> Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance("SHA1withRSA")
            signatureAlgorithm.initVerify(key)
            // The JSON string is verified as its UTF-8 bytes from toByteArray, so it must be
            // exactly the text that was signed.
            signatureAlgorithm.update(signedData.toByteArray())
            return signatureAlgorithm.verify(signatureBytes)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            Timber.i(e, "IAP -> Invalid key specification")
        } catch (e: SignatureException) {
            Timber.i(e, "IAP -> Signature exception")
        }
        // Reached only after an InvalidKeyException or SignatureException has been logged.
        return false
    }

    /**
     * Checks run in the order state, package, signature. For example, a pending purchase yields
     * INCORRECT_STATE even if its signature is also bad. Null means all three checks passed.
     */
    fun validatePurchase(purchase: Purchase): LocalPurchaseValidationError? {
        if (!isPurchaseStatePurchased(purchase.purchaseState)) {
            return LocalPurchaseValidationError.INCORRECT_STATE
        }
        if (!isAppPackage(purchase.packageName)) {
            return LocalPurchaseValidationError.INCORRECT_PACKAGE
        }
        // Runs only after the state and package checks pass, so no cryptographic work is done for
        // purchases already rejected.
        if (!verifyPurchaseSignature(purchase.originalJson, purchase.signature)) {
            return LocalPurchaseValidationError.INVALID_SIGNATURE
        }
        return null
    }
}
