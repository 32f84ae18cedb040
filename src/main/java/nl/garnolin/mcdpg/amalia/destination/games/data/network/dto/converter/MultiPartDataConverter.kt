package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.converter

import io.ktor.client.request.forms.formData
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** Builds the multipart body of an image log: the image as a PNG file part and the fields as one JSON part. */
class MultiPartDataConverter(private val json: Json) {
    fun convert(image: ByteArray, fields: JsonObject): List<PartData> = formData {
        append("data", json.encodeToString(JsonObject.serializer(), fields))
        append("image", image, Headers.build {
            append(HttpHeaders.ContentType, "image/png")
            append(HttpHeaders.ContentDisposition, "filename=\"image.png\"")
        })
    }
}
