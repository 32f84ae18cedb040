package admodel

/** How an ad shows. */
enum class AdUx { INREAD, FULLSCREEN }

/** What an ad placement is bought on. */
enum class AdPerformance { IMPRESSIONS, VIEWABILITY }

enum class AdType { DISPLAY, VIDEO, NATIVE }
