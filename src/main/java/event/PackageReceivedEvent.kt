package event

/**
 * Posted after a package reward was received on the short-video page.
 */
class PackageReceivedEvent
