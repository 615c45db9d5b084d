/*
 * Turns any value into log text by passing it to the head of a fixed list of chains, then sends
 * the text with its level and tag to a console printer.
 */
package x.tools.log

import x.tools.log.parser.*
import x.tools.log.print.ConsolePrint
import x.tools.log.print.LogPrinter

object DLog {

    const val BR = "\n"

    /**
     * Element 0 is the head; each chain hands what it does not claim to the next one.
     */
    val chains: List<BaseChain> = listOf(IntentChain(), BundleChain(), ContextChain(), ViewChain(),
            CollectionChain(), MapChain(), ArrayChain(), ReferenceChain(), ThrowableChain(), AnyChain())

    private val printer: LogPrinter = ConsolePrint()

    init {
        // Gives every chain its successor before the first log call; the last one, AnyChain, gets
        // none here.
        chains.zipWithNext { chain, next -> chain.nextChain = next }
    }

    /**
     * Logs obj as text made by the chains; level is one of android.util.Log's constants.
     */
    fun log(level: Int, tag: String, obj: Any?) {
        printer.printLog(level, tag, chains[0].handleObject(obj).toString())
    }
}
