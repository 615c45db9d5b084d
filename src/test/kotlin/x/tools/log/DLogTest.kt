package x.tools.log

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class DLogTest {

    private fun logged(obj: Any?): String {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            DLog.log(Log.DEBUG, "tag", obj)
        } finally {
            System.setOut(console)
        }
        return out.toString()
    }

    @Test
    fun printsTagAndTextMadeByTheChains() {
        assertEquals("tag\tArrayList size = 2\n[0]:\"a\"\n[1]:\"\"\n\n", logged(arrayListOf("a", null)))
    }
}
