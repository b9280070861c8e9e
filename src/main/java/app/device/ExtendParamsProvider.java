/*
 * Empty SDKMonitor extend-params callback, which MonitorWrapper passes to
 * SDKMonitorUtils.initMonitor.
 */
package app.device;

import com.bytedance.framwork.core.sdkmonitor.SDKMonitor;

public class ExtendParamsProvider implements SDKMonitor.IGetExtendParams {
    public ExtendParamsProvider() {
    }
}
