/*
 * Creates a new AnalyticsClient on each call to create.
 */
package metrics

import analytics.AnalyticsClient

object AnalyticsClientFactory {
    fun create(): AnalyticsClient = AnalyticsClient()
}
