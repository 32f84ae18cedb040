// Stand-in for the Criteo SDK's log message (the registry serves no Criteo SDK).
package com.criteo.publisher.logging

data class LogMessage(val level: Int, val message: String?, val throwable: Throwable? = null, val logId: String? = null)
