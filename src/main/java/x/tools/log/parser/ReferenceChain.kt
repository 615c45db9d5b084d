/*
 * Shows a Reference as its class name with the referent's simple class name in angle brackets,
 * then the referent formatted through DLog.chains[0].
 */
package x.tools.log.parser

import x.tools.log.DLog
import java.lang.ref.Reference

class ReferenceChain : BaseChain(), Parser<Reference<*>> {

    override fun parseString(log: Reference<*>?): String {
        if (log == null) return "null"
        // get() is read once, so a cleared reference prints null both in the brackets and below.
        val obj = log.get()
        val builder = StringBuilder(log.javaClass.simpleName)
                .append('<').append(obj?.javaClass?.simpleName).append('>').append(" {")
                .append(DLog.BR)
        builder.append("\u2192").append(DLog.chains[0].handleObject(obj)).append(DLog.BR)
        return builder.toString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Reference<*>) {
            return parseString(logObj)
        }
        return null
    }

}
