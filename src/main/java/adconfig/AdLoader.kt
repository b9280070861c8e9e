package adconfig

/**
 * Loads ads for the ad SDK, on the application context it was made with.
 */
interface AdLoader
