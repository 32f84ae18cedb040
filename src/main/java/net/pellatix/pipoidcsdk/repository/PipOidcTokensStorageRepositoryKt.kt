/*
 * Opens the encrypted SharedPreferences used as the deprecated token store. If the master key or
 * the encrypted file cannot be created, it falls back to a plain private preferences file. It also
 * defines the completeness check for a token set.
 */
@file:JvmName("PipOidcTokensStorageRepositoryKt")

package net.pellatix.pipoidcsdk.repository

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

fun initEncryptedSharedPreferences(
    filename: String,
    fallbackFilename: String,
    context: Context,
): SharedPreferences = try {
    // Requests a 256-bit key under the library's default master key alias, used for both
    // encryption and decryption with GCM and no padding.
    val resultSpec = KeyGenParameterSpec.Builder(
        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
    )
        .setBlockModes("GCM")
        .setEncryptionPaddings("NoPadding")
        .setKeySize(256)
        .build()

    val masterKey = MasterKey.Builder(context).setKeyGenParameterSpec(resultSpec).build()

    EncryptedSharedPreferences.create(
        context,
        filename,
        masterKey,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
} catch (e: Exception) {
    // Any exception is logged and the fallback file is returned, so callers always receive a
    // SharedPreferences.
    Log.w("PIPOIDC_MODULE", "Unable to access encrypted shared preferences.", e)
    context.getSharedPreferences(fallbackFilename, Context.MODE_PRIVATE)
}

/**
 * True only when all three tokens are present; load uses it to decide whether the deprecated set
 * replaces the private one.
 */
internal fun PipOidcTokens.isNotEmpty(): Boolean =
    this.accessToken != null && this.refreshToken != null && this.userinfoToken != null
