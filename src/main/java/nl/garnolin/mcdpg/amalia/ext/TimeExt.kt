package nl.garnolin.mcdpg.amalia.ext

/** Milliseconds as H:mm:ss, or m:ss below an hour. */
fun Long.toHHmSS(): String {
    val seconds = this / 1000
    val h = seconds / 3600
    val m = seconds % 3600 / 60
    val s = seconds % 60
    return if (h > 0) "%d:%02d:%02d".format(h, m, s) else "%d:%02d".format(m, s)
}
