/*
 * Lists a Bundle as its class name, then one key -> value line per key, with each value formatted
 * from the head of DLog.chains.
 */
package x.tools.log.parser

import android.os.Bundle
import x.tools.log.DLog

class BundleChain : BaseChain(), Parser<Bundle> {

    /**
     * An empty Bundle yields only the header line.
     */
    override fun parseString(log: Bundle?): String {
        if (log == null) return "null"
        val strBuilder = StringBuilder(log.javaClass.simpleName).append(DLog.BR)
        for (key in log.keySet()) {
            val obj = log.get(key)
            strBuilder.append(key).append(" -> ").append(DLog.chains[0].handleObject(obj)).append(DLog.BR)
        }
        return strBuilder.toString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Bundle) {
            return parseString(logObj)
        }
        return null
    }

}
