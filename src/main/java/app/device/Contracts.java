/*
 * Groups three empty interfaces that other classes implement or use as field types.
 */
package app.device;

public class Contracts {
	public static interface Marker {
	}

	public static interface ProviderHook {
	}

	public static interface LibraryLookup {
	}
}
