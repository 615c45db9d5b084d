/*
 * Declares where finished log text goes, with level and tag.
 */
package x.tools.log.print

interface LogPrinter {
    fun printLog(level: Int, tag: String, log: String)
}
