/*
 * Formats a throwable as its full printStackTrace output, causes included, captured in memory
 * rather than written to a stream.
 */
package x.tools.log.parser

import java.io.PrintWriter
import java.io.StringWriter

class ThrowableChain : BaseChain(), Parser<Throwable> {

    override fun parseString(log: Throwable?): String {
        if (log == null) return "null"
        return getStackTraceString(log)
    }

    private fun getStackTraceString(t: Throwable): String {
        val sw = StringWriter(256)
        val pw = PrintWriter(sw, false)
        t.printStackTrace(pw)
        // Flushing before reading makes sure all printed text has reached sw.
        pw.flush()
        return sw.toString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Throwable) {
            return parseString(logObj)
        }
        return null
    }
}
