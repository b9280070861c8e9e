package app.device;

/**
 * Picks the file name of a native library for this platform (the ABI side of LibraryLoader).
 */
public final class DisplayUtils implements Contracts.ProviderHook {

    public static String mapLibraryName(String library) {
        return System.mapLibraryName(library);
    }
}
