// Stands in for the vendor event-log (applog) SDK's privacy level of the common parameters it adds
// to a request url (not served).
package com.bytedance.applog;

public enum Level {
    L0
}
