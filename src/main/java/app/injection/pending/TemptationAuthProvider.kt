// PENDING PLACEHOLDER: stands for com/pritefen/mcdpg/TemptationAuthProvider.kt (needs the media
// SDK's auth types) until that file compiles; delete this file when it is brought into the build.
package com.pritefen.mcdpg

import temptation.TemptationPaywallResolver

class TemptationAuthProvider(private val temptationPaywallResolver: TemptationPaywallResolver)
