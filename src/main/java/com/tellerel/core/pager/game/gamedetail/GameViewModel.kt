/*
 * Fetches game tabs and details from base_url plus a path; request fetches and parses on its own
 * thread, then posts the Codes to the main looper.
 */
package com.tellerel.core.pager.game.gamedetail

import android.app.Application
import android.os.*
import androidx.lifecycle.AndroidViewModel
import com.tellerel.core.R
import com.tellerel.core.beans.*
import org.json.JSONObject
import java.net.URL
import kotlin.concurrent.thread

class GameViewModel(application: Application) : AndroidViewModel(application) {

    fun getGameTitleNav(gid: String, block: Codes<List<GameTitleNav>>.() -> Unit) = request("nav?gid=$gid", block) {
        val array = it.getJSONArray("data")
        // For example, data [{"type":1,"status":"a","name":"b"}] gives one GameTitleNav(1, "a",
        // "b").
        List(array.length()) { i -> array.getJSONObject(i).run { GameTitleNav(getInt("type"), getString("status"), getString("name")) } }
    }

    fun getGameDetail(gid: String, block: Codes<GameNewBean>.() -> Unit) = request("detail?gid=$gid", block) {
        // Only icon may be absent, as an empty string; a missing other field throws JSONException
        // inside request and so arrives as code 0.
        it.getJSONObject("data").run { GameNewBean(optString("icon"), getString("fenxiang"), getString("name"), getString("summary")) }
    }

    // The block runs on the main thread; a failed request is code 0
    private fun <T : Any> request(path: String, block: Codes<T>.() -> Unit, parse: (JSONObject) -> T) = thread {
        val codes = try {
            val json = JSONObject(URL(getApplication<Application>().getString(R.string.base_url) + path).readText())
            // A code 0 reply keeps its message but leaves data unset.
            Codes<T>(json.getInt("code"), json.optString("message")).apply { if (code != 0) data = parse(json) }
        } catch (e: Exception) {
            Codes(0, "网络错误：${e.message}")
        }
        Handler(Looper.getMainLooper()).post { codes.block() }
    }
}
