/*
 * Declares an empty class whose only feature is its covariant type parameter.
 */
package viewmodel

class Box<out T>
