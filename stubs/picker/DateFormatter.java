/*
 * Stands in for the date-picker library's formatter interface (the library is not served): turns
 * the year, month and day numbers of a date wheel into the text each wheel shows.
 */
package picker;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
