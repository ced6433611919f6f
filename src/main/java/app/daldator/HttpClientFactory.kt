/*
 * Builds a new Ktor client on the CIO engine on each call, with engine settings from
 * EngineConfigurator.
 */
package app.daldator

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO

/**
 * Creates the HTTP client.
 */
class HttpClientFactory : () -> HttpClient {
    override fun invoke(): HttpClient {
        return HttpClient(CIO) {
            engine(EngineConfigurator())
        }
    }
}
