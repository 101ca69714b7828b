/*
 * Inflates the view binding in onCreateView and returns its root as the fragment's view; binding
 * is unset until then.
 */
package com.mivaro.smartlife.ui2.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.mivaro.smartlife.databinding.FragmentMineBinding

class MineFragment : Fragment() {


    lateinit var binding: FragmentMineBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the fragment manager.
        binding = FragmentMineBinding.inflate(inflater, container, false)
        return binding.root
    }
}
