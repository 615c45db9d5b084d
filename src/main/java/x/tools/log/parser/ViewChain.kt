/*
 * Describes a View's size, id, tag, visibility and focus. TextViews add their text and hint, and
 * ViewGroups add a child count and each child's description, recursively.
 */
package x.tools.log.parser

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class ViewChain : BaseChain(), Parser<View> {

    override fun handle(logObj: Any?): String?{
        if (logObj is View) {
            return parseString(logObj)
        }
        return null
    }

    override fun parseString(log: View?): String {
        if (log == null) return "null"

        val builder = StringBuilder(log.javaClass.simpleName).append("\n")
        builder.append("width").append(":").append(log.width).append("\n")
        builder.append("height").append(":").append(log.height).append("\n")
        builder.append("id").append(":").append(log.id).append("\n")
        builder.append("tag").append(":").append(log.tag).append("\n")
        // Visibility prints as the raw int, e.g. 8 for GONE.
        builder.append("visibility").append(":").append(log.visibility).append("\n")
        builder.append("isFocused").append(":").append(log.isFocused).append("\n")
        if (log is TextView) {
            builder.append("text").append(":").append(log.text.toString()).append("\n")
            builder.append("hint").append(":").append(log.hint).append("\n")
        } else if (log is ViewGroup) {
            // A blank line separates the group's own properties from its list of children.
            builder.append("\n")
            builder.append("count").append(":").append(log.childCount).append("\n")
            var i = 0
            val length = log.childCount
            while (i < length) {
                // childIndex takes i before the increment, so children are indexed 0 to
                // childCount-1.
                val childIndex = i++
                builder.append("${log.tag ?: log.javaClass.simpleName}-[${childIndex}]\n")
                // Children are formatted by this parseString directly, not through the chain, and
                // nested groups recurse down the whole tree. Each child heading uses the parent's
                // tag, or its class name when it has no tag, e.g. LinearLayout-[0],
                // LinearLayout-[1].
                builder.append(parseString(log.getChildAt(childIndex))).append("\n")
            }
        }

        return builder.toString()
    }

}
