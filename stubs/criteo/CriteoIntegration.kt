// Stand-in for the Criteo SDK's integration registry (the registry serves no Criteo SDK): the id of the
// mediation integration the app declared, the fallback one until then.
package com.criteo.publisher.integration

class IntegrationRegistry {
    var integrationId: Int = 0
}
