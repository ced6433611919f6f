/*
 * Caps the CIO engine at ten connections when HttpClientFactory builds its client.
 */
package app.daldator

import io.ktor.client.engine.cio.CIOEngineConfig

/**
 * Configures the HTTP engine.
 */
class EngineConfigurator : (CIOEngineConfig) -> Unit {
    override fun invoke(config: CIOEngineConfig) {
        config.maxConnectionsCount = 10
    }
}
