package adapi

/**
 * The name AppModules binds for adconfig.AdStrategy, the type that AdInitial asks Koin for.
 */
typealias AdEventData = adconfig.AdStrategy
