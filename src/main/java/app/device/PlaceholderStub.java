/*
 * Declares an empty public class with no members.
 */
package app.device;

public class PlaceholderStub {
}
