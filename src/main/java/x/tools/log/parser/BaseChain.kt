/*
 * Chain of responsibility: handleObject tries handle, then each nextChain in turn, and returns
 * null when none matches.
 */
package x.tools.log.parser

abstract class BaseChain {

    var nextChain: BaseChain? = null

    fun handleObject(logObj: Any?): String?{
        var res = handle(logObj)
        if (res == null) {
            res = nextChain?.handleObject(logObj)
        }
        return res
    }

    protected abstract fun handle(logObj: Any?): String?

}
