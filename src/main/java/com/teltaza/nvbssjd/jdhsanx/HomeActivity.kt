/*
 * Hosts a five-tab bottom bar whose tabs swap fragments inside fl_container, and treats a second
 * back press within two seconds as exit. initView creates the home fragment, shows it through
 * showDefaultFragment and wires each tab's LinearLayout to its click handler. Each tab handler
 * runs one FragmentTransaction: hideAllFragments hides every fragment created so far,
 * resetTabIcons gives every tab its unselected look, then the tab's fragment is added the first
 * time or shown afterwards, and its tab is marked selected. The isSelected flag on each tab layout
 * is the shared state that turns a repeat click on the current tab into a no-op.
 */
package com.teltaza.nvbssjd.jdhsanx

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import com.calvetec.app.ui.home.StarSignFragment
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseActivity
import com.teltaza.nvbssjd.jdhsanx.tjsd.OrderTabFragment
import com.teltaza.nvbssjd.jdhsanx.udfvb.CoolingFragment
import com.calvetec.app.ui.activity.BatteryHomeFragment
import com.dalvetix.ui.MineTabFragment
import com.ys.battery.sinkenergy.R

class HomeActivity : BaseActivity() {

    /**
     * Each of the five fragment fields stays null until its tab is first opened, then keeps that
     * one instance for the activity's life, so switching tabs hides and shows fragments rather
     * than recreating them.
     */
    private var homeFragment: BatteryHomeFragment? = null
    private var coolingFragment: CoolingFragment? = null
    private var orderFragment: OrderTabFragment? = null
    private var mineFragment: MineTabFragment? = null
    private var starSignFragment: StarSignFragment? = null

    // 上次按返回键的时间
    private var lastBackPressTime: Long = 0
    private var mHandler: Handler = Handler()

    /**
     * Maps a view id to the View first found by getCachedView; entries are never removed, so each
     * id is looked up at most once per activity instance once found.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Returns the cached view, or else calls findViewById and caches the result only when it is
     * non-null; a missing id returns null each time, and the callers' `as` casts then throw.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    /**
     * The tab views cast in initView must exist in this layout, because a null lookup fails at the
     * cast.
     */
    override fun getLayoutId() = R.layout.activity_home

    override fun onLazyLoad() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }


    override fun onBackPressed() {
        // lastBackPressTime starts at 0, so the first press always only shows the toast. Example:
        // presses at 10000 and 11500 ms finish the activity; presses at 10000 and 12500 ms show
        // the toast again and move the mark to 12500.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    /**
     * homeFragment must be set before showDefaultFragment, which dereferences it with !!. The
     * listeners are attached after tab one is marked selected, so tab one starts as the current
     * tab.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(false).navigationBarColor(R.color.white).init()
        System.currentTimeMillis()

        if (homeFragment == null) {
            homeFragment = BatteryHomeFragment()
        }
        showDefaultFragment()
        (getCachedView(R.id.ll_one) as LinearLayout).setOnClickListener { onTabOneClick(this, it) }
        (getCachedView(R.id.ll_two) as LinearLayout).setOnClickListener { onTabTwoClick(this, it) }
        (getCachedView(R.id.ll_three) as LinearLayout).setOnClickListener { onTabThreeClick(this, it) }
        (getCachedView(R.id.ll_four) as LinearLayout).setOnClickListener { onTabFourClick(this, it) }
        (getCachedView(R.id.ll_five) as LinearLayout).setOnClickListener { onTabFiveClick(this, it) }
    }


    /**
     * Unlike the tab handlers, it calls neither hideAllFragments nor resetTabIcons, so only tab
     * one's look is set and the other tabs keep the look their layout gives them.
     */
    private fun showDefaultFragment() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        val transaction = supportFragmentManager.beginTransaction()
        // The home fragment is added here, and tab one is marked selected below. Clicking tab one
        // then returns early instead of adding it a second time. Fragments restored after a
        // recreation are removed, as the tabs add their own.
        supportFragmentManager.fragments.filter { it.id == R.id.fl_container }.forEach { transaction.remove(it) }
        // After this commit, homeFragment is non-null, so tab one's handler takes its show branch
        // and does not add the fragment again.
        transaction.add(R.id.fl_container, homeFragment!!).commit()
        // 按钮状态变化
        (getCachedView(R.id.tv_one) as TextView).setTextColor(resources.getColor(R.color.mainColor))
        (getCachedView(R.id.iv_one) as ImageView).setImageResource(R.mipmap.home_device)
        (getCachedView(R.id.ll_one) as LinearLayout).isSelected = true
    }


    /**
     * This is tab one's version of the shared tab sequence and the only one shown here that logs
     * an analytics event ("home") through MobclickAgent.
     */
    private fun onTabOneClick(activity: HomeActivity, view: View) {
        val llOne = activity.getCachedView(R.id.ll_one) as LinearLayout
        // Returning before beginTransaction leaves no transaction open when the home tab is
        // already current.
        if (llOne.isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The hide queued here for the target fragment is followed by a show in the same
        // transaction; the ops run in order, so the target ends up visible.
        activity.hideAllFragments(transaction)
        // The reset must come before the selected tab is styled below, or it would overwrite that
        // styling.
        activity.resetTabIcons()
        MobclickAgent.onEvent(activity, "home")
        ImmersionBar.with(activity).statusBarDarkFont(true).init()

        // The null branch runs only if the home fragment was never created; after initView the
        // show branch is the one taken.
        if (activity.homeFragment == null) {
            activity.homeFragment = BatteryHomeFragment()
            transaction.add(R.id.fl_container, activity.homeFragment!!)
        } else {
            transaction.show(activity.homeFragment!!)
        }
        // 按钮状态变化
        (activity.getCachedView(R.id.tv_one) as TextView).setTextColor(activity.resources.getColor(R.color.mainColor))
        (activity.getCachedView(R.id.iv_one) as ImageView).setImageResource(R.mipmap.home_device)
        (activity.getCachedView(R.id.ll_one) as LinearLayout).isSelected = true

        // The hide, add and show ops apply together when the commit runs, which happens
        // asynchronously, whereas the tab view changes above take effect at once.
        transaction.commit()
    }

    /**
     * Same sequence as tab one, for CoolingFragment in coolingFragment, without an analytics
     * event.
     */
    private fun onTabTwoClick(activity: HomeActivity, view: View) {
        val llTwo = activity.getCachedView(R.id.ll_two) as LinearLayout
        if (llTwo.isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()

        activity.hideAllFragments(transaction)
        activity.resetTabIcons()

        ImmersionBar.with(activity).statusBarDarkFont(true).init()

        // coolingFragment is created on the first visit to tab two only; later visits reuse it
        // with show.
        if (activity.coolingFragment == null) {
            activity.coolingFragment = CoolingFragment()
            transaction.add(R.id.fl_container, activity.coolingFragment!!)
        } else {
            transaction.show(activity.coolingFragment!!)
        }
        (activity.getCachedView(R.id.tv_two) as TextView).setTextColor(activity.resources.getColor(R.color.mainColor))
        (activity.getCachedView(R.id.iv_two) as ImageView).setImageResource(R.mipmap.home_air)
        (activity.getCachedView(R.id.ll_two) as LinearLayout).isSelected = true
        // Tab two's selected flag, set just before this, makes further clicks on tab two return
        // early until another tab calls resetTabIcons.
        transaction.commit()
    }

    /**
     * Tab three holds StarSignFragment in starSignFragment.
     */
    private fun onTabThreeClick(activity: HomeActivity, view: View) {
        if ((activity.getCachedView(R.id.ll_three) as LinearLayout).isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()

        activity.hideAllFragments(transaction)
        activity.resetTabIcons()
        ImmersionBar.with(activity).statusBarDarkFont(true).init()

        // starSignFragment is added on its first selection and kept afterwards, and
        // hideAllFragments hides it on later tab switches.
        if (activity.starSignFragment == null) {
            activity.starSignFragment = StarSignFragment()
            transaction.add(R.id.fl_container, activity.starSignFragment!!)
        } else {
            transaction.show(activity.starSignFragment!!)
        }
        (activity.getCachedView(R.id.tv_three) as TextView).setTextColor(activity.resources.getColor(R.color.mainColor))
        (activity.getCachedView(R.id.iv_three) as ImageView).setImageResource(R.mipmap.home_xy)
        (activity.getCachedView(R.id.ll_three) as LinearLayout).isSelected = true
        transaction.commit()
    }

    /**
     * Tab four holds OrderTabFragment in orderFragment and follows the same hide, reset,
     * add-or-show and select steps, without an analytics event.
     */
    private fun onTabFourClick(activity: HomeActivity, view: View) {
        if ((activity.getCachedView(R.id.ll_four) as LinearLayout).isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()

        activity.hideAllFragments(transaction)
        activity.resetTabIcons()
        ImmersionBar.with(activity).statusBarDarkFont(true).init()

        if (activity.orderFragment == null) {
            activity.orderFragment = OrderTabFragment()
            transaction.add(R.id.fl_container, activity.orderFragment!!)
        } else {
            transaction.show(activity.orderFragment!!)
        }
        (activity.getCachedView(R.id.tv_four) as TextView).setTextColor(activity.resources.getColor(R.color.mainColor))
        (activity.getCachedView(R.id.iv_four) as ImageView).setImageResource(R.mipmap.home_clear)
        (activity.getCachedView(R.id.ll_four) as LinearLayout).isSelected = true
        transaction.commit()
    }

    /**
     * Tab five holds MineTabFragment in mineFragment and follows the same steps, without an
     * analytics event.
     */
    private fun onTabFiveClick(activity: HomeActivity, view: View) {
        if ((activity.getCachedView(R.id.ll_five) as LinearLayout).isSelected) return
        val transaction = activity.supportFragmentManager.beginTransaction()

        activity.hideAllFragments(transaction)
        activity.resetTabIcons()
        ImmersionBar.with(activity).statusBarDarkFont(true).init()

        if (activity.mineFragment == null) {
            activity.mineFragment = MineTabFragment()
            transaction.add(R.id.fl_container, activity.mineFragment!!)
        } else {
            transaction.show(activity.mineFragment!!)
        }
        (activity.getCachedView(R.id.tv_five) as TextView).setTextColor(activity.resources.getColor(R.color.mainColor))
        (activity.getCachedView(R.id.iv_five) as ImageView).setImageResource(R.mipmap.home_set)
        (activity.getCachedView(R.id.ll_five) as LinearLayout).isSelected = true
        transaction.commit()
    }

    // 重置 Tab 选中状态
    fun resetTabIcons() {
        (getCachedView(R.id.ll_one) as LinearLayout).isSelected = false
        (getCachedView(R.id.ll_two) as LinearLayout).isSelected = false
        (getCachedView(R.id.ll_three) as LinearLayout).isSelected = false
        (getCachedView(R.id.ll_four) as LinearLayout).isSelected = false
        (getCachedView(R.id.ll_five) as LinearLayout).isSelected = false

        (getCachedView(R.id.tv_one) as TextView).setTextColor(resources.getColor(R.color.titleColor))
        (getCachedView(R.id.tv_two) as TextView).setTextColor(resources.getColor(R.color.titleColor))
        (getCachedView(R.id.tv_three) as TextView).setTextColor(resources.getColor(R.color.titleColor))
        (getCachedView(R.id.tv_four) as TextView).setTextColor(resources.getColor(R.color.titleColor))
        (getCachedView(R.id.tv_five) as TextView).setTextColor(resources.getColor(R.color.titleColor))

        (getCachedView(R.id.iv_one) as ImageView).setImageResource(R.mipmap.home_device_un)
        (getCachedView(R.id.iv_two) as ImageView).setImageResource(R.mipmap.home_air_un)
        (getCachedView(R.id.iv_three) as ImageView).setImageResource(R.mipmap.home_xy_un)
        (getCachedView(R.id.iv_four) as ImageView).setImageResource(R.mipmap.home_clear_un)
        (getCachedView(R.id.iv_five) as ImageView).setImageResource(R.mipmap.home_set_un)
    }

    /**
     * Only queues hide ops on the caller's transaction, which the caller must commit. Null fields
     * (tabs not yet opened) are skipped, so the first switch works when only homeFragment exists.
     */
    fun hideAllFragments(transaction: FragmentTransaction) {
        homeFragment?.let { transaction.hide(it) }
        coolingFragment?.let { transaction.hide(it) }
        starSignFragment?.let { transaction.hide(it) }
        orderFragment?.let { transaction.hide(it) }
        mineFragment?.let { transaction.hide(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
