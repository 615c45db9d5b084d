/*
 * Renders any value as text and never returns null, so it accepts whatever reaches it. Simple
 * types get short fixed forms. Other objects get a class-name and identity-hash header, then
 * either their own toString() or, if that is the default Object form, a reflective field dump
 * whose values go back through DLog.chains[0].
 */
package x.tools.log.parser

import android.net.Uri
import x.tools.log.DLog
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Collections
import java.util.IdentityHashMap

class AnyChain : BaseChain(), Parser<Any> {

    /** Objects whose fields this thread is listing; one reached again prints as its header line only. */
    private val listing = ThreadLocal.withInitial { Collections.newSetFromMap(IdentityHashMap<Any, Boolean>()) }

    override fun parseString(log: Any?): String {
        if (log == null) return "null"
        if (log is Char) return "'$log'"
        if (log is String) return "\"$log\""
        if (log is Uri) return log.toString()
        if (log is StringBuilder) return log.toString()
        if (log is StringBuffer) return log.toString()
        // Throwables yield only their message, falling back to toString() when the message is
        // null.
        if (log is Exception) return log.message?: log.toString()
        if (log is Throwable) return log.message?: log.toString()
        if (log is Boolean) return log.toString()
        if (log is Long) return log.toString()
        if (log is Double) return log.toString()
        if (log is Float) return log.toString()
        if (log is BigInteger) return log.toString()
        // toPlainString avoids exponent notation, so a BigDecimal of 1E+3 prints as 1000.
        if (log is BigDecimal) return log.toPlainString()
        if (log is Int) return log.toString()
        if (log is Short) return log.toString()

        // Header, e.g. "Point @ff" for identity hash 255. Types not listed above, such as Byte,
        // also land here and print this header plus their toString().
        val objStr = Integer.toHexString(System.identityHashCode(log))
        val strBuilder = StringBuilder(log.javaClass.simpleName).append(" @").append(objStr).append(DLog.BR)
        // Default Object.toString() output: dump the fields reflectively instead
        if (log.toString().startsWith(log.javaClass.name + "@")) {
            // An object already being listed higher up on this thread prints only its header,
            // which ends cycles. Removing it in finally lets a later, non-nested reference expand
            // again.
            if (!listing.get().add(log)) return strBuilder.toString()
            try {
                strBuilder.append(getClassFields(log, log.javaClass))
                var superClass = log.javaClass.superclass
                // Walks up the superclasses, stopping before java.lang.Object, so inherited fields
                // are listed under one "super class" line per level.
                while (superClass != null && superClass != Any::class.java) {
                    strBuilder.append("super class ${superClass.simpleName}\n")
                    strBuilder.append(getClassFields(log, superClass))
                    superClass = superClass.superclass
                }
            } finally {
                listing.get().remove(log)
            }
        } else {
            strBuilder.append(log.toString())
        }

        return strBuilder.toString()
    }


    override fun handle(logObj: Any?): String?{
        return parseString(logObj)
    }

    /**
     * Lists every declared field of clazz, static ones included, as name:value. If reading still
     * fails, the IllegalAccessException itself is formatted as the value.
     */
    private fun getClassFields(logObj: Any, clazz: Class<*>): String {
        val strBuilder = StringBuilder()
        for (field in clazz.getDeclaredFields()) {
            field.isAccessible = true
            var subObject: Any? = null
            try {
                subObject = field[logObj]
            } catch (e: IllegalAccessException) {
                subObject = e
            }

            strBuilder.append(field.name + ':' + DLog.chains[0].handleObject(subObject) + '\n')
        }
        return strBuilder.toString()
    }

    private fun isStaticInnerClass(cla: Class<*>?): Boolean {
        return if (cla != null) {
            cla.isMemberClass && Modifier.isStatic(cla.modifiers)
        } else {
            false
        }
    }

}
