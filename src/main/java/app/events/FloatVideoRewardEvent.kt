package app.events

/**
 * Posted when the reward video of a float package has been watched; the first claimable float is claimed.
 */
class FloatVideoRewardEvent
