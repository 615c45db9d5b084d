/*
 * Prints a collection's class name and size, then one indexed line per item, formatted through
 * DLog.chains[0] in iteration order.
 */
package x.tools.log.parser

import x.tools.log.DLog

class CollectionChain : BaseChain(), Parser<Collection<*>> {

    override fun parseString(log: Collection<*>?): String {
        if (log == null) return "null"
        var msg = log.javaClass.simpleName + " size = " + log.size + '\n'
        if (!log.isEmpty()) {
            var index = 0
            for (item in log) {
                msg += "[" + index + "]:"
                // A null item is formatted as an empty string instead of null.
                msg += DLog.chains[0].handleObject(item ?: "") + "\n"
                index++
            }
        }
        return msg
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Collection<*>) {
            return parseString(logObj)
        }
        return null
    }

}
