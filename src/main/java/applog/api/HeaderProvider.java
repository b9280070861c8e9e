/*
 * Supplies a header as a JSONObject on demand through its single method.
 */
package applog.api;

import org.json.JSONObject;

public interface HeaderProvider {
    JSONObject provideHeader();
}
