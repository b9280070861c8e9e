package adconfig

/**
 * Receives the ad events the ad SDK reports, and decides from them how ads go on.
 */
interface AdStrategy
