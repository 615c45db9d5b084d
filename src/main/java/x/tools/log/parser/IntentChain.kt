/*
 * Prints an Intent's main properties as one "name = value" line each, with null properties shown
 * as null. Flags go through getFlags, and the extras Bundle goes through a fresh BundleChain,
 * whose values in turn dispatch from DLog.chains[0].
 */
package x.tools.log.parser

import android.content.Intent
import android.text.TextUtils
import x.tools.log.DLog

class IntentChain : BaseChain(), Parser<Intent> {

    /**
     * Maps flag bit values to names; getFlags can only name flags that have an entry here.
     */
    private val flagMap= mutableMapOf<Int, String>()

    override fun parseString(log: Intent?): String {
        if (log == null) return "null"
        val builder = StringBuilder(Intent::class.java.simpleName + DLog.BR)
        builder.append(String.format("%s = %s" + DLog.BR, "Scheme", log.scheme))
        builder.append(String.format("%s = %s" + DLog.BR, "Action", log.action))
        builder.append(String.format("%s = %s" + DLog.BR, "DataString", log.dataString))
        builder.append(String.format("%s = %s" + DLog.BR, "Type", log.type))
        builder.append(String.format("%s = %s" + DLog.BR, "Package", log.`package`))
        builder.append(String.format("%s = %s" + DLog.BR, "ComponentInfo", log.component))
        builder.append(String.format("%s = %s" + DLog.BR, "Flags", getFlags(log.flags)))
        builder.append(String.format("%s = %s" + DLog.BR, "Categories", log.categories))
        builder.append(String.format("%s = %s" + DLog.BR, "Extras", BundleChain().parseString(log.extras)))
        return builder.toString()
    }

    private fun getFlags(flags: Int): String {
        val builder = StringBuilder()
        for (flagKey in flagMap.keys) {
            // A key matches when all its bits are set in flags, e.g. key 4 matches flags 6 but key
            // 8 does not.
            if (flagKey and flags == flagKey) {
                builder.append(flagMap[flagKey])
                builder.append(" | ")
            }
        }
        // With no match the raw number prints. Otherwise the final " | " loses its last two
        // characters, so a key 4 named A gives "A ".
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append(flags)
        } else {
            if (builder.indexOf("|") != -1) {
                builder.delete(builder.length - 2, builder.length)
            }
        }
        return builder.toString()
    }

    override fun handle(logObj: Any?): String?{
        if (logObj is Intent) {
            return parseString(logObj)
        }
        return null
    }

}
