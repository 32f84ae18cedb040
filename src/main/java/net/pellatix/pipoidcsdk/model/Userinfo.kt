package net.pellatix.pipoidcsdk.model

import android.util.Base64
import java.io.Serializable
import org.json.JSONObject

/** The claims of the userinfo token. */
data class Userinfo(val sub: String, val name: String?, val email: String?) : Serializable {
    companion object {
        /** Reads the claims from the token's payload part; null when it is not a token. */
        internal fun fromToken(token: String?): Userinfo? = token?.let { jwtPayload(it) }?.let {
            Userinfo(it.getString("sub"), it.optString("name").ifEmpty { null }, it.optString("email").ifEmpty { null })
        }

        internal fun jwtPayload(token: String): JSONObject? = try {
            JSONObject(String(Base64.decode(token.split(".")[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            null
        }
    }
}
