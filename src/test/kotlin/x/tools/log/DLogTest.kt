/*
 * Tests DLog end to end by capturing standard output around one log call and comparing the text
 * after the tag with what each kind of input should produce. Base, Child, Settings and Named are
 * sample inputs for the field dump, the super class section, a singleton and a custom toString.
 */
package x.tools.log

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.ref.WeakReference
import java.math.BigDecimal

/**
 * Base's private id is expected both under a nested Base field and in Child's super class section.
 */
open class Base {
    private val id = 7
}

class Child : Base() {
    val name = "c"
    /**
     * A field of type Base, so the expected text lists its own fields right after its header line.
     */
    val base = Base()
}

/**
 * As an object declaration this has a static INSTANCE field pointing back at itself, so the
 * regex's \1 back-reference requires the same hash twice.
 */
object Settings {
    val level = 3
}

class Named {
    /**
     * A class with its own toString is expected to print that string after the header instead of a
     * field listing.
     */
    override fun toString() = "named"
}

@RunWith(RobolectricTestRunner::class)
class DLogTest {

    /**
     * Restores System.out in finally so a failing log call does not leave the stream redirected
     * for later tests.
     */
    private fun logged(obj: Any?): String {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            DLog.log(Log.DEBUG, "tag", obj)
        } finally {
            System.setOut(console)
        }
        val text = out.toString()
        assertTrue(text, text.startsWith("tag\t") && text.endsWith("\n"))
        // For "tag\t1\n" this drops the four characters of "tag\t" and the final newline,
        // returning "1".
        return text.substring(4, text.length - 1)
    }

    @Test
    fun printsTagAndTextMadeByTheChains() {
        // The null element is expected as an empty quoted string.
        assertEquals("ArrayList size = 2\n[0]:\"a\"\n[1]:\"\"\n", logged(arrayListOf("a", null)))
    }

    @Test
    fun plainValues() {
        assertEquals("null", logged(null))
        assertEquals("'c'", logged('c'))
        assertEquals("\"1\"", logged("1"))
        assertEquals("1", logged(1))
        assertEquals("2", logged(2L))
        assertEquals("1.5", logged(1.5))
        assertEquals("3", logged(3.toShort()))
        // BigDecimal "1E+3" is expected in plain notation, not scientific.
        assertEquals("1000", logged(BigDecimal("1E+3")))
        assertEquals("http://a/b", logged(Uri.parse("http://a/b")))
        assertEquals("sb", logged(StringBuilder("sb")))
    }

    @Test
    fun objectFieldsThenSuperClasses() {
        val text = logged(Child())
        assertTrue(text, Regex("""Child @[0-9a-f]+
name:"c"
base:Base @[0-9a-f]+
id:7

super class Base
id:7
""").matches(text))
        assertTrue(text, Regex("Named @[0-9a-f]+\nnamed").matches(logged(Named())))
        val settings = logged(Settings)
        assertTrue(settings, Regex("Settings @([0-9a-f]+)\nINSTANCE:Settings @\\1\n\nlevel:3\n").matches(settings))
    }

    @Test
    fun nestedArraysExpanded() {
        // Nested arrays are expected fully expanded, after a leading line break.
        assertEquals("\n[[1, 2], [3]]", logged(arrayOf(arrayOf(1, 2), arrayOf(3))))
    }

    @Test
    fun mapEntriesWithNullValueEmpty() {
        // A null map value is expected to print as nothing after the arrow.
        assertEquals("LinkedHashMap\na -> 1\nb -> \n", logged(linkedMapOf("a" to 1, "b" to null)))
    }

    @Test
    fun bundleValuesThroughTheChain() {
        val inner = Bundle().apply { putString("k", "v") }
        // The inner Bundle goes back through the chains, so it gets its own header, and each
        // Bundle ends with a blank line.
        assertEquals("Bundle\ninner -> Bundle\nk -> \"v\"\n\n", logged(Bundle().apply { putBundle("inner", inner) }))
    }

    @Test
    fun intentFieldsAndExtras() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://x/y")).setClassName("p", "p.A")
                .addCategory("c").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("k", 1)
        // Flags print as the decimal value of FLAG_ACTIVITY_NEW_TASK, and extras use the Bundle
        // format.
        assertEquals("Intent\nScheme = http\nAction = android.intent.action.VIEW\nDataString = http://x/y\n" +
                "Type = null\nPackage = null\nComponentInfo = ComponentInfo{p/p.A}\nFlags = 268435456\n" +
                "Categories = {c}\nExtras = Bundle\nk -> 1\n\n", logged(intent))
        // An empty Intent should show zero flags and null for missing categories and extras.
        assertTrue(logged(Intent()).endsWith("Flags = 0\nCategories = null\nExtras = null\n"))
    }

    @Test
    fun contextClassAndPackage() {
        val app = RuntimeEnvironment.getApplication()
        // A Context prints only its class's simple name and its package name.
        assertEquals("${app.javaClass.simpleName}\npackageName:${app.packageName}", logged(app))
    }

    @Test
    fun viewsWithTextAndNestedGroups() {
        val context = RuntimeEnvironment.getApplication()
        val root = LinearLayout(context).apply { tag = "root" }
        root.addView(TextView(context).apply { text = "t"; hint = "h" })
        root.addView(FrameLayout(context).apply { addView(View(context).apply { id = 5; visibility = View.GONE }) })
        // Views here are never laid out, so width and height are 0; an unset id is -1 and GONE is
        // 8.
        val view = "width:0\nheight:0\nid:%d\ntag:%s\nvisibility:%d\nisFocused:false\n"
        // Children are labelled parent-[index], naming the parent by its tag when set and
        // otherwise by its class; the first line of output is dropped before comparing.
        assertEquals(view.format(-1, "root", 0) + "\ncount:2\n" +
                "root-[0]\nTextView\n" + view.format(-1, null, 0) + "text:t\nhint:h\n\n" +
                "root-[1]\nFrameLayout\n" + view.format(-1, null, 0) + "\ncount:1\n" +
                "FrameLayout-[0]\nView\n" + view.format(5, null, 8) + "\n\n",
                logged(root).substringAfter("\n"))
    }

    @Test
    fun referenceShowsReferentOrNull() {
        val referent = Named()
        val ref = WeakReference(referent)
        // A live referent's class appears in angle brackets and its dump follows; after clear()
        // both show null.
        assertTrue(Regex("WeakReference<Named> \\{\n\u2192Named @[0-9a-f]+\nnamed\n").matches(logged(ref)))
        ref.clear()
        assertEquals("WeakReference<null> {\n\u2192null\n", logged(ref))
    }

    @Test
    fun throwableStackTraceWithCauses() {
        val text = logged(RuntimeException("outer", IllegalStateException("inner")))
        // The trace's first frame is expected in this test class, and the cause follows on a
        // "Caused by" line.
        assertTrue(text, text.startsWith("java.lang.RuntimeException: outer\n\tat x.tools.log.DLogTest."))
        assertTrue(text, text.contains("Caused by: java.lang.IllegalStateException: inner\n"))
    }
}
