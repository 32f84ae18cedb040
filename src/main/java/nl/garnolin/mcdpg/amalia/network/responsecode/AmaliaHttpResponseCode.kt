/*
 * Classifies HTTP status codes; 404 is a client error, 500 is not.
 */
package nl.garnolin.mcdpg.amalia.network.responsecode

object AmaliaHttpResponseCode {
    object Class {
        fun isClientError(code: Int): Boolean = code in 400..499
    }
}
