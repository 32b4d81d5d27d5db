/*
 * Feeds a ViewPager2 from a caller-supplied fragment list, returning the stored instance at each
 * position instead of creating new fragments.
 */
package com.dq.xqax.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WifiPlaybackFragmentStateAdapter(contentFragment: Fragment, var list: List<Fragment>) :
    FragmentStateAdapter(contentFragment) {


    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): Fragment {
        return list[position]
    }


}
