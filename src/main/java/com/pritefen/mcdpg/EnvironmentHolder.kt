package com.pritefen.mcdpg

/**
 * Singleton holding the app's current environment setting.
 * "prod" and "prd" select production, anything else acceptance.
 */
object EnvironmentHolder {

    enum class Environment {
        Prod,
        Acc
    }

    /**
     * The matched value is the literal "prod", so this always yields Prod.
     */
    val environment: Environment = when ("prod".lowercase()) {
        "prod", "prd" -> Environment.Prod
        else -> Environment.Acc
    }
}
