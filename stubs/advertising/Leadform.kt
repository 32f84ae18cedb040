// Stand-in for the ad SDK's lead form and HTTP models (the ad service can't be had here): the input
// kinds of a lead form field, a creative's enrichment (where its form goes and what it is sent with)
// and the submission body, plus the SDK's HTTP errors.
package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

enum class InputType { EMAIL, PHONE, NAME, AGE, TEXT }

@Serializable
class CreativeEnrichmentModel(val submissionUrl: String, val output: JsonElement)

@Serializable
class Submission(val output: JsonElement, val formData: JsonElement?, val auctionId: String?)
