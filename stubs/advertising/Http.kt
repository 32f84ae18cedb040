// Stand-in for the ad SDK's HTTP errors (the ad service can't be had here): a request that could not be
// made, and an answer that is not a success.
package be.pellatix.advertising.banner.base.http

class RequestException(message: String, cause: Throwable? = null) : Exception(message, cause)

class ResponseException(val code: Int, message: String) : Exception(message)
