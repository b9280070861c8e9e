package adapi

/**
 * The name AppModules binds for adconfig.AdLoader, the type that AdInitial asks Koin for.
 */
typealias AdSource = adconfig.AdLoader
