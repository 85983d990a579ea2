/*
 * Robolectric checks of the game detail page. openPage starts it through start() and builds the
 * recorded intent, waitUntil pumps the main looper until a reply arrives, and tabs reads the tab
 * titles. GameDetailStart opens one game, prints its tabs or error and saves a screenshot; the
 * tests run in name order because the second needs the server the first starts.
 */
package com.tellerel.core.pager.game.gamedetail

import android.app.Activity
import android.graphics.*
import android.graphics.drawable.BitmapDrawable
import android.widget.*
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.tellerel.core.R
import com.tellerel.server.GameServer
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.*
import java.io.File

// start() from an activity, as other screens do
fun openPage(gid: String): GameDetailNewActivity {
    val screen = Robolectric.setupActivity(Activity::class.java)
    GameDetailNewActivity.start(screen, gid)
    // Robolectric only records the started intent, so it is taken from the shadow and run through
    // the whole lifecycle.
    return Robolectric.buildActivity(GameDetailNewActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
}

/**
 * Up to 500 rounds with 10 ms sleeps, so about five seconds, before it fails; request posts its
 * replies to the main looper.
 */
fun waitUntil(done: () -> Boolean) {
    repeat(500) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(10)
    }
    fail()
}

fun tabs(page: GameDetailNewActivity) = page.mDatabind.tab.run { waitUntil { tabCount > 0 }; List(tabCount) { getTabAt(it)!!.text } }.toString()

// The start, not a test: see README
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GameDetailStart {
    @Test
    fun start() {
        // The gid is read from a system property given to the run.
        val page = openPage(System.getProperty("gid"))
        val error = page.requireViewById<TextView>(R.id.tv_error)
        waitUntil { page.mDatabind.tab.tabCount > 0 || error.isShown }
        println(if (error.isShown) error.text else tabs(page))
        val screen = page.window.decorView.run { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) } }
        // The path is relative to the working folder, and target must exist or the stream cannot
        // be opened.
        screen.compress(Bitmap.CompressFormat.PNG, 100, File("target/screen.png").outputStream())
    }
}

@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class GameDetailNewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private fun setting(name: String) = app.getSharedPreferences("settings", 0).edit().putBoolean(name, true).commit()

    private fun saveQrCode(page: GameDetailNewActivity): Any? {
        page.mDatabind.ivShare.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.requireViewById<Button>(R.id.tv_save).performClick()
        return (sheet.requireViewById<ImageView>(R.id.img_code).drawable as BitmapDrawable).bitmap
    }

    @Test // first: starts the server stand-in
    fun a_tabsAfterErrorAndRetry() {
        val page = openPage("1001")
        val error = page.requireViewById<TextView>(R.id.tv_error)
        waitUntil { error.isShown }
        assertTrue(error.text.startsWith("网络错误"))
        // With no game loaded, saving yields no QR bitmap.
        assertNull(saveQrCode(page))
        // The server keeps running for later tests and is never stopped here.
        GameServer.main(arrayOf())
        error.performClick()
        assertEquals("[详情, 评论, 开服, 交易, 活动]", tabs(page))
        assertFalse(error.isShown)
        assertEquals("[GameDetailFragemnt, CommentFragment, GameServerFragment, GameDealFragment, GameHuoDongFragment]",
            List(5) { (page.mDatabind.vp.adapter as FragmentStateAdapter).createFragment(it).javaClass.simpleName }.toString())
        val tab = page.mDatabind.tab
        val sizes = { List(2) { (tab.getTabAt(it)!!.customView as TextView).textSize } }
        // Tab 0 starts selected at 18 and tab 1 at 16; selecting tab 1 swaps them.
        assertEquals(listOf(18f, 16f), sizes())
        tab.getTabAt(1)!!.select()
        assertEquals(listOf(16f, 18f), sizes())
        page.mDatabind.closeImg.performClick()
        assertTrue(page.isFinishing)
        setting("shangjia")
        // With shangjia set, a new page shows only two tabs.
        assertEquals("[详情, 开服]", tabs(openPage("1001")))
    }

    @Test
    fun b_shareFollowsTheGame() {
        val page = openPage("1002")
        waitUntil { page.gameTopDetail.fenxiang.endsWith("/share/1002") }
        assertNotNull(saveQrCode(page))
        assertTrue(File(app.getExternalFilesDir("Pictures"), "星海战纪.png").exists())
        setting("share")
        page.mDatabind.ivShare.performClick()
        // With share set, the share icon opens a list; picking its first item must show the
        // success toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }
}
