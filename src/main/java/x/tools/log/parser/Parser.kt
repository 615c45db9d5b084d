/*
 * Formats a possibly null value of type T as a string.
 */
package x.tools.log.parser

interface Parser<T> {

    fun parseString(log: T?): String

}
