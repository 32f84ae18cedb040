package com.pritefen

/** The main destinations, each a section of the app (by its key). */
enum class Destination(val sectionKey: String) { FUN("fun"), NEWS("home"), REGION("region"), VIDEO("video") }
