/*
 * Shows one game's detail screen as a tabbed pager whose tabs come from a server list fetched for
 * the game id, with a share button in the title bar. The `start` helper passes the id as the "gid"
 * extra; `initView` reads it, registers the loading/error overlay, adjusts the title bar and then
 * calls `initPage`, which loads the tabs. The overlay's retry runs the same `initPage` path again.
 * Sharing uses `gameTopDetail`, which only changes when a "game_gameTopDetail" event is posted, so
 * it holds an empty `GameNewBean` until then.
 */
package com.tellerel.core.pager.game.gamedetail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.gushenge.atools.util.AView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.tellerel.core.R
import com.tellerel.core.base.activity.BaseVmDbActivity
import com.tellerel.core.beans.GameFragmentNav
import com.tellerel.core.beans.GameNewBean
import com.tellerel.core.databinding.ActivityGameDetailNewBinding
import com.tellerel.core.fragments.CommentFragment
import com.tellerel.core.fragments.GameDealFragment
import com.tellerel.core.fragments.GameServerFragment
import com.tellerel.core.uis.tablayoututil.indicator.CustomIndicator
import com.tellerel.core.uis.tablayoututil.text.BaseText
import com.tellerel.core.utils.createQRImage
import com.tellerel.core.utils.isShangJia
import com.tellerel.core.utils.saveResource
import com.tellerel.core.utils.showError
import com.tellerel.core.utils.showShare
import com.tellerel.core.utils.ViewUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

class GameDetailNewActivity : BaseVmDbActivity<GameViewModel, ActivityGameDetailNewBinding>(R.layout.activity_game_detail_new) {


    /**
     * Assigned in `initView` before `initPage` runs, because `initTab`'s callback calls
     * `showError` or `showSuccess` on it.
     */
    lateinit var loadSir: LoadService<Any>


    companion object {
        @JvmStatic
        fun start(context: Context, gid: String) {
            // The "gid" key must match the one `initView` reads back.
            val starter = Intent(context, GameDetailNewActivity::class.java)
                .putExtra("gid", gid)
            context.startActivity(starter)
        }
    }


    var gid = ""

    override fun initView(savedInstanceState: Bundle?) {
        // `getStringExtra` gives null when the extra is absent, and Kotlin's `toString()` on null
        // yields the text "null", so `gid` is never null.
        gid = intent.getStringExtra("gid").toString()


        // The overlay wraps the root view; its retry callback reruns `initPage` through
        // `reloadClick`, requesting the tab list again.
        loadSir = LoadSir.getDefault().register(mDatabind.root) {
            reloadClick()
        }

        AView.setStatusBar(this, true)
        // Adds a top margin equal to the status bar height so the title container sits below the
        // status bar.
        AView.setMargins(mDatabind.conTitle, 0, AView.getStatusBarHeight(this), 0, 0)

        initPage()
        mDatabind.closeImg.setOnClickListener {
            finish()
        }
        initSc()
    }

    /**
     * Wires the share button: when `showShare()` is true it opens a share board, otherwise it
     * shows a bottom sheet with a QR code of the game's share link.
     */
    private fun initSc() {

            // Keep the share data up to date with the latest game info
            LiveEventBus.get<GameNewBean>("game_gameTopDetail").observe(this) {
                // Observing with the activity as lifecycle owner ties delivery to this screen's
                // lifecycle; each event replaces the whole bean read at click time.
                gameTopDetail = it
            }

            mDatabind.ivShare.setOnClickListener {
                    if (showShare()) {

                        // Styles the share board with a circular item background, a light grey
                        // board and cancel button, and a title.
                        val config = ShareBoardConfig()
                        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR)
                        config.setCancelButtonBackground(Color.rgb(240, 244, 246))
                        config.setShareboardBackgroundColor(Color.rgb(240, 244, 246))
                        config.setIndicatorVisibility(false)
                        config.setTitleText("分享游戏")

                        // The link is `fenxiang`, titled with `name`, described by `summary`, with
                        // `icon` as the thumbnail.
                        val image = UMImage(this, gameTopDetail.icon)
                        val web = UMWeb(gameTopDetail.fenxiang)
                        web.title = gameTopDetail.name
                        web.setThumb(image)
                        web.description = gameTopDetail.summary

                        // Offers four platforms; the outcome is reported to `shareListener`.
                        ShareAction(this).withMedia(web)
                            .setDisplayList(
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE
                            )
                            .setCallback(shareListener)
                            .open(config)

                    }else{

                        // Sharing is not available: show a QR code of the share link instead
                        val bitmap = createQRImage(gameTopDetail.fenxiang)
                        // Inflated without a parent; the bottom sheet supplies one in
                        // `setContentView`.
                        val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null)
                        val imgCode = contentView.findViewById<ImageView>(R.id.img_code)
                        val tvSave = contentView.findViewById<TextView>(R.id.tv_save)
                        imgCode.setImageBitmap(bitmap)
                        tvSave.setOnClickListener {
                            // `createQRImage` can give null here, in which case tapping save does
                            // nothing.
                            if (bitmap != null) {
                                // The completion callback is empty, so no feedback follows a save.
                                saveResource(bitmap, gameTopDetail.name) {
                                }
                            }
                        }
                        // A new dialog is built on each tap.
                        val dialog = BottomSheetDialog(this)
                        dialog.setContentView(contentView)
                        dialog.show()
                    }

            }


    }

    /**
     * Read by the share click; stays a default bean until an event arrives.
     */
    var gameTopDetail = GameNewBean()

    fun initPage() {

        initTab()

    }

    /**
     * Retry path from the overlay; reloads the tabs the same way the first load did.
     */
    private fun reloadClick() {
        initPage()
    }



    /**
     * Requests the tab list for `gid`, then builds the pages, tab titles, indicator and text
     * styling from it.
     */
    private fun initTab() {

        mViewModel.getGameTitleNav(gid) {
            // Only code 0 counts as failure and shows `message` in the overlay; any other code is
            // treated as success.
            when (code) {
                0 -> loadSir.showError(message)
                else -> {
                    loadSir.showSuccess()
                    val list = mutableListOf<GameFragmentNav>()

                    // Each entry must have status exactly "true" to appear. Types 1, 3 and any
                    // type other than 0–3 are also dropped when `isShangJia()` is true. Example:
                    // entries of type 0 and 1, both "true", give two tabs normally but only the
                    // type 0 tab in that mode.
                    data.forEach {
                        when (it.type) {
                            0 -> if (it.status == "true") list.add(
                                GameFragmentNav(
                                    it.name,
                                    GameDetailFragemnt.newInstance(gid)
                                )
                            )
                            1 -> if (it.status == "true" && !isShangJia()) list.add(
                                GameFragmentNav(
                                    it.name,
                                    CommentFragment()
                                )
                            )
                            2 -> if (it.status == "true") list.add(
                                GameFragmentNav(
                                    it.name,
                                    GameServerFragment()
                                )
                            )
                            // Type 3 maps to the deals page; every type number not matched above
                            // falls to `GameHuoDongFragment`.
                            3 -> if (it.status == "true" && !isShangJia()) list.add(
                                GameFragmentNav(
                                    it.name,
                                    GameDealFragment()
                                )
                            )
                            else -> if (it.status == "true" && !isShangJia()) list.add(
                                GameFragmentNav(
                                    it.name,
                                    GameHuoDongFragment.newInstance(gid)
                                )
                            )
                        }
                    }



                    // Off-screen pages are kept by the RecyclerView's own caching.
                    mDatabind.vp.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
                    // Pages and their count come straight from `list`; `createFragment` returns
                    // the fragment instance already stored for that position.
                    mDatabind.vp.adapter = object : FragmentStateAdapter(this@GameDetailNewActivity) {
                        override fun getItemCount(): Int = list.size
                        override fun createFragment(position: Int): Fragment = list[position].fragments
                    }


                    // Titles are read from the same list index, keeping each tab aligned with its
                    // page.
                    TabLayoutMediator(mDatabind.tab, mDatabind.vp) { tab, position ->
                        tab.text = list[position].name
                    }.attach()


                    // Posted so the selection runs after the tabs are laid out; `?.` covers an
                    // empty list, which has no tab 0.
                    mDatabind.tab.post {
                        mDatabind.tab.getTabAt(0)?.select()
                    }


                    // Created by reflection, which needs a public no-argument constructor; the
                    // indicator is a 31×7 dp drawable.
                    val indicator = CustomIndicator::class.java.newInstance()
                    indicator.bindTabLayout(mDatabind.tab)
                    indicator.setDrawable(ContextCompat.getDrawable(this@GameDetailNewActivity, R.drawable.ic_home_tab)!!)
                        .setWidth(ViewUtils.getDp(31))
                        .setHeight(ViewUtils.getDp(7))
                        .bind()

                    // Unselected tabs use regular 16sp text, the selected tab bold 18sp.
                    val text = BaseText::class.java.newInstance()
                    text.bindTabLayout(mDatabind.tab)
                    text.setNormalTextBold(false)
                        .setSelectTextBold(true)
                        .setNormalTextSize(16f)
                        .setSelectTextSize(18f)
                        .bind()
                }
            }
        }

    }

    /**
     * Turns share outcomes into short toasts for success, failure and cancel; starting a share
     * shows nothing.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
        }

        override fun onResult(platform: SHARE_MEDIA) {
            Toast.makeText(this@GameDetailNewActivity, "分享成功", Toast.LENGTH_SHORT).show()
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            Toast.makeText(this@GameDetailNewActivity, "分享失败", Toast.LENGTH_SHORT).show()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            Toast.makeText(this@GameDetailNewActivity, "分享取消", Toast.LENGTH_SHORT).show()
        }
    }

}
