/*
 * Formats object arrays with contentDeepToString after a newline. Primitive arrays are not
 * Array<*>, so they are passed on.
 */
package x.tools.log.parser

class ArrayChain : BaseChain(), Parser<Array<Any>> {

    override fun parseString(log: Array<Any>?): String {
        if (log == null) return "null"
        return "\n" + log.contentDeepToString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Array<*>) {
            return parseString(logObj as Array<Any>?)
        }
        return null
    }
}
