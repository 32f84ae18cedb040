package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.client.HttpClient

/** An SDK server's HTTP client: a Ktor client set up for that server (address, headers, JSON). */
class AmaliaHttpClient(val client: HttpClient)
