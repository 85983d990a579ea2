/*
 * Runs each wrapper once under Robolectric and checks it matches the direct call: reads through a
 * stream-backed InputReader, the exceptions' file names, and three view calls.
 */
package com.syraria

import android.app.Activity
import android.graphics.Rect
import android.media.MediaParser
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputLayout
import com.syraria.ApiModelOutline.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class WrappersTest {
    @Test
    fun eachWrapperMakesItsCall() {
        val input = byteArrayOf(1, 2).inputStream()
        val reader = object : MediaParser.InputReader {
            override fun read(buffer: ByteArray, offset: Int, length: Int) = input.read(buffer, offset, length)
            override fun getPosition() = 0L
            override fun getLength() = 2L
        }
        val buffer = ByteArray(3)
        // The first read copies both bytes into buffer positions 1 and 2 and returns 2; the stream
        // is then empty, so the second returns -1.
        assertEquals(listOf(2, -1), listOf(read(reader, buffer, 1, 2), read(reader, buffer, 0, 1)))
        // The cast hands back the same object.
        assertSame(reader, asInputReader(reader))
        assertEquals(listOf("a", "b"), listOf(newFileSystemException("a").file, newFileSystemLoopException("b").file))

        val activity = Robolectric.setupActivity(Activity::class.java)
        val rects = listOf(Rect(0, 0, 5, 5))
        // The time bar must report an equal list after the wrapper sets it.
        assertEquals(rects, DefaultTimeBar(activity, null).also { setSystemGestureExclusionRects(it, rects) }.systemGestureExclusionRects)
        val appBar = AppBarLayout(activity).also { setKeyboardNavigationCluster(it, true) }
        assertTrue(appBar.isKeyboardNavigationCluster)
        val textInput = TextInputLayout(activity)
        assertEquals(textInput.autofillId, getAutofillId(textInput))
    }
}
