// Stand-in for the "net binnen" home-screen widget (com.kubus.widgetnetbinnen), which is not among the
// sources: a widget provider that shows nothing, so that tracking can ask how many are placed.
package com.kubus.widgetnetbinnen

import android.appwidget.AppWidgetProvider

class NetBinnenWidget : AppWidgetProvider()
