package com.pritefen

/** The bottom destinations of MainActivity, by their navigation ids. */
enum class Destination(val navId: Int) {
    FUN(R.id.destination_fun), NEWS(R.id.destination_news), REGION(R.id.destination_region), VIDEO(R.id.destination_video)
}
