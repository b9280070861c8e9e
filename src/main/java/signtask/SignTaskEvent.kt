package signtask

/**
 * Posted after a sign-in task was completed in the reward centre.
 */
class SignTaskEvent
