package app.contracts

import androidx.activity.result.contract.ActivityResultContracts

/** Picks several photos: launched with an image MIME type, it answers the chosen Uris. */
typealias MultiplePhotosContract = ActivityResultContracts.GetMultipleContents
