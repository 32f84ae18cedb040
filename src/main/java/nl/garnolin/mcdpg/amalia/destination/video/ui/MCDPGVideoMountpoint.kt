package nl.garnolin.mcdpg.amalia.destination.video.ui

/** Where the host mounts the video destination; it picks the destination's default wall. */
enum class MCDPGVideoMountpoint { PLAY, VIDEOS }
