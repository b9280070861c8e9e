/*
 * Ignores all its arguments and returns the battery temperature from the shared BatteryTracker
 * instance.
 */
package app.device;

public final class IdentifierQueryHandler extends HandlerRegistry.Handler {
  @Override
  public final Object handle(int code, long number, String text, Object argument) {
    return BatteryTracker.getInstance(AppContextHolder.shared.context).getBatteryTemperature();
  }
}
