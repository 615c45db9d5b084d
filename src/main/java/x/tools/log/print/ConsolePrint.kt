/*
 * Prints every log to standard output as tag, tab, message, ignoring level.
 */
package x.tools.log.print

class ConsolePrint : LogPrinter {
    override fun printLog(level: Int, tag: String, log: String) {
        println("$tag\t$log")
    }
}
