package provider

/**
 * What a [Provider] hands out on each call.
 */
class ProvidedValue
