package ad.util;

/**
 * An adapter object that can tell about its ad network's SDK.
 */
public interface SdkTarget {
    Object getSdkInfo();
}
