package applog.api;

/**
 * Works on the event log's events before they are sent (the config's encryptor).
 */
public interface EventInterceptor {
}
