/*
 * Describes a Context only by its runtime class name and, on the next line, its package name;
 * nothing else about the Context is read.
 */
package x.tools.log.parser

import android.content.Context

class ContextChain : BaseChain(), Parser<Context> {

    override fun handle(logObj: Any?): String?{
        if (logObj is Context) {
            return parseString(logObj)
        }
        return null
    }

    override fun parseString(log: Context?): String {
        if (log == null) return "null"
        val builder = StringBuilder(log.javaClass.simpleName).append("\n")
        builder.append("packageName").append(":").append(log.packageName)
        return builder.toString()
    }

}
