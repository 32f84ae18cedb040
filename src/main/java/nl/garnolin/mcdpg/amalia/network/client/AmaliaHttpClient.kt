package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient

/** The SDK's HTTP client for one server (Ktor over OkHttp). */
class AmaliaHttpClient(val client: HttpClient)
