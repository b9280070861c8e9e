package adapi

/**
 * The name AppModules binds for adconfig.AdInterstitial, the type that AdInitial asks Koin for.
 */
typealias AdView = adconfig.AdInterstitial
