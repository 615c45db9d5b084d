/*
 * Prints a map's class name, then one key -> value line per entry in the map's iteration order.
 */
package x.tools.log.parser

import x.tools.log.DLog

class MapChain : BaseChain(), Parser<Map<*, *>> {

    override fun parseString(log: Map<*, *>?): String {
        if (log == null) return "null"
        val strBuilder = StringBuilder(log.javaClass.simpleName).append(DLog.BR)
        for (entry in log.entries) {
            val key = entry.key
            val value = entry.value
            // Null values leave the right side empty. Other values are formatted from the head of
            // DLog.chains, while keys use plain toString().
            if (value == null) {
                strBuilder.append(key).append(" -> ").append(DLog.BR)
            } else {
                strBuilder.append(key).append(" -> ").append(DLog.chains[0].handleObject(value)).append(DLog.BR)
            }
        }
        return strBuilder.toString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Map<*, *>) {
            return parseString(logObj)
        }
        return null
    }

}
