package navigation

/** Same directions as [regionpicker.IconPainter], under the name the View toolbar uses. */
typealias IconPainter = regionpicker.IconPainter
