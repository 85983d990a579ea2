/*
 * Three fragments with no view or behaviour of their own.
 */
package com.tellerel.core.fragments

import androidx.fragment.app.Fragment

class CommentFragment : Fragment()

class GameDealFragment : Fragment()

class GameServerFragment : Fragment()
