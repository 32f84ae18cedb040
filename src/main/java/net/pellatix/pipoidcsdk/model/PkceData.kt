package net.pellatix.pipoidcsdk.model

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

/**
 * Class wrapper for all PKCE (proof key for code exchange) data.
 *
 * See [PkceData.verifier]
 * See [PkceData.challenge]
 */
internal class PkceData {
    /**
     * PKCE verifier is a random string of 256 bits
     */
    val verifier: String

    /**
     * PKCE challenge is base64url_encode(sha256([PkceData.verifier]))
     */
    val challenge: String

    /**
     * Creates a new instance with a new [PkceData.verifier] and its [PkceData.challenge].
     */
    init {
        // 32 random bytes encode to 43 unpadded Base64 characters, inside the PKCE verifier length
        // range of 43 to 128.
        val numBytes = 32

        // 1. Create the verifier as URL-safe Base64 of random bytes
        val randomSecureGenerator = SecureRandom()
        val randomBytes = ByteArray(numBytes)
        randomSecureGenerator.nextBytes(randomBytes)
        // The verifier may not contain '=', so padding is dropped.
        val verifier = Base64.encodeToString(randomBytes, PROTOTYPE_FLAG)
        this.verifier = verifier

        // 2. Hash the verifier using SHA-256
        val verifierBytes = verifier.toByteArray(Charsets.US_ASCII)
        // The digest covers the encoded verifier text, not the raw random bytes, as the S256
        // challenge method requires.
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(verifierBytes, 0, verifierBytes.size)
        val digestedBytes = messageDigest.digest()

        // 3. The challenge is a Base64 URL encoded SHA-256 hash of the challenge verifier
        this.challenge = Base64.encodeToString(digestedBytes, PROTOTYPE_FLAG)
    }

    companion object {
        // URL-safe Base64 without padding or line wrapping
        private const val PROTOTYPE_FLAG = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
    }
}
