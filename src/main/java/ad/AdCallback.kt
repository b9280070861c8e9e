package ad

/**
 * An ad callback that AdListenerRegistry holds for the screen that is showing an ad.
 */
interface AdCallback
