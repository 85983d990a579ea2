/*
 * Detail fragments that get the game id through arguments set by newInstance; the detail one fills
 * a bare TextView once the hosting activity's view model replies.
 */
package com.tellerel.core.pager.game.gamedetail

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tellerel.core.beans.GameNewBean

/**
 * Replaces any arguments with a Bundle holding only gid.
 */
private fun <F : Fragment> F.withGid(gid: String) = apply { arguments = Bundle().apply { putString("gid", gid) } }

// Shows the summary; hands the game on to the page
class GameDetailFragemnt : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameDetailFragemnt().withGid(gid)
    }

    /**
     * The host must be GameDetailNewActivity and the fragment must come from newInstance, or the
     * cast or the !! throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(inflater.context).also {
        (requireActivity() as GameDetailNewActivity).mViewModel.getGameDetail(requireArguments().getString("gid")!!) {
            if (code != 0) {
                it.text = data.summary
                LiveEventBus.get<GameNewBean>("game_gameTopDetail").post(data)
            }
        }
    }
}

class GameHuoDongFragment : Fragment() {
    companion object {
        fun newInstance(gid: String) = GameHuoDongFragment().withGid(gid)
    }
}
