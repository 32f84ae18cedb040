/*
 * Two fixed sizes, each read from SizeTokens on first access.
 */
package app.premium

import designtokens.SizeTokens

sealed class SizeValue(val value: Float) {
    object SmallSize : SizeValue(SizeTokens.smallSize())
    object LargeSize : SizeValue(SizeTokens.largeSize())
}
