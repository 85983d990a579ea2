/*
 * Data holders for replies and game pages; Codes.data is set only for a non-zero code, and reading
 * it unset throws.
 */
package com.tellerel.core.beans

import androidx.fragment.app.Fragment

class Codes<T : Any>(val code: Int, val message: String) {
    lateinit var data: T
}

class GameTitleNav(val type: Int, val status: String, val name: String)

class GameFragmentNav(val name: String, val fragments: Fragment)

class GameNewBean(val icon: String = "", val fenxiang: String = "", val name: String = "", val summary: String = "")
