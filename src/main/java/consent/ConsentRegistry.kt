package consent

/** Where the consent string comes from for the parts that send it along (ads, web pages). */
object ConsentRegistry {
    private var supplier: () -> String = { "" }

    fun register(supplier: () -> String) {
        this.supplier = supplier
    }

    fun consentString(): String = supplier()
}
