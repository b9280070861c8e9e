package adapi

/**
 * The name AppModules binds for adconfig.ConfigProvider, the type that AdInitial asks Koin for.
 */
typealias AdSourceProvider = adconfig.ConfigProvider
