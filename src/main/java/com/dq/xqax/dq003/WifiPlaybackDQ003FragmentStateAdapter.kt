/*
 * Serves a fixed list of prebuilt fragments to a ViewPager2, one page per entry.
 */
package com.dq.xqax.dq003

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/*
* 历史记录 Fragment 适配器
* */
class WifiPlaybackDQ003FragmentStateAdapter(
    contentFragment: Fragment,
    var list: List<Fragment>
) : FragmentStateAdapter(contentFragment) {

    override fun getItemCount(): Int = list.size

    /**
     * Returns the stored instance, so list order decides page order.
     */
    override fun createFragment(position: Int): Fragment = list[position]
}
