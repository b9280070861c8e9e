package event

/**
 * Posted after a reward changed the user's gold, so that the mine page reloads it.
 */
class UpdateMineCoin
