/*
 * Hosts three page fragments in one container and shows one at a time, driven by the page index
 * held in MainViewModel. Bottom-bar clicks write that index, and the observer switches the visible
 * fragment and updates the bar's tab. Only the home page is added when the activity is created;
 * the other pages are added the first time they are selected. Pressing back also launches the
 * home-category intent.
 */
package com.dq.xqax.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.dq.xqax.R
import com.dq.xqax.base.BaseActivity
import com.dq.xqax.databinding.ActivityMainBinding
import com.dq.xqax.viewModel.MainViewModel
import com.dq.xqax.widget.BottomBar

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private var listFragment= ArrayList<Fragment>()
    /**
     * currentPage holds an index into listFragment. It lives in a ViewModel, so on recreation the
     * observer runs again with the last value and restores that page.
     */
    private val viewModel:MainViewModel by viewModels()
    private lateinit var homeFragment:HomeFragment
    private lateinit var serviceFragment: ServiceFragment
    private lateinit var myFragment: MyFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initFragment()

        initListener()
    }

    private fun initListener() {
        // The observer first swaps the fragment and then moves the bar's highlight to the same
        // index, so the two stay in step.
        viewModel.currentPage.observe(this){
            switchPage(it)
            binding.bottomBar.changeTab(it)
        }
        // Only three clicks set a page: center is 0 (home), second is 1 (service) and fourth is 2
        // (my). The first and third clicks do nothing.
        binding.bottomBar.setOnBottomBarOnclick(object : BottomBar.OnBottomBarClick{
            override fun onFirstClick() {}

            override fun onSecondClick() {
                viewModel.currentPage.value=1
            }

            override fun onThirdClick() {}

            override fun onFouthClick() {
                viewModel.currentPage.value=2
            }

            override fun onCenterClick() {
                viewModel.currentPage.value=0
            }

        })
    }

    private fun initFragment(){
        // A recreated activity gets its pages back from the fragment manager and reuses them.
        homeFragment= supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() ?: HomeFragment()
        serviceFragment= supportFragmentManager.fragments.filterIsInstance<ServiceFragment>().firstOrNull() ?: ServiceFragment()
        myFragment= supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull() ?: MyFragment()
        // The order in which fragments are added here sets the page indices that switchPage looks
        // up.
        listFragment.add(homeFragment)
        listFragment.add(serviceFragment)
        listFragment.add(myFragment)
        // Only the home page is added now. switchPage adds the service and my pages on first use.
        if(!homeFragment.isAdded){
            val transaction=supportFragmentManager.beginTransaction()
            transaction.add(R.id.view_fragment,homeFragment)
            transaction.commit()
        }
        if(viewModel.currentPage.value!=null){
            binding.bottomBar.changeTab(0)
        }
    }
    private fun switchPage(position:Int){
        // All three pages are hidden in a separate transaction before the target is shown, so
        // exactly one page stays visible. An index outside 0 to 2 throws.
        hideFragment()
        val fragment=listFragment[position]
        val transaction=supportFragmentManager.beginTransaction()
        if(!fragment.isAdded){
            transaction.add(R.id.view_fragment,fragment)
            transaction.show(fragment)
            transaction.commit()
        }else{
            transaction.show(fragment)
            transaction.commit()
        }
    }
    private fun hideFragment(){
        val transaction=supportFragmentManager.beginTransaction()
        transaction.hide(homeFragment)
        transaction.hide(serviceFragment)
        transaction.hide(myFragment)
        transaction.commit()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // 设置一个隐形intent
        val intent = Intent(Intent.ACTION_MAIN)
//设置FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
//设置Intent添加Category
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
//    返回监听函数，返回一个HOME动作，Intent.CATEGORY_HOME
        // Home键效果！
    }
}
