/*
 * Shows a horoscope screen for one saved sign. loadStarPosition reads the stored position and
 * fills the sign's icon, name and time from a twelve-entry repository list. It also turns that
 * position into the sign id the API receives. ensureAccountKey then uses the stored key or asks
 * KeyInfro for one, and fetchJiShu posts the key and id, keeps a response whose msg is "ok" in
 * starInfo and draws the first tab. The five panel methods repaint one shared set of rating bars,
 * health bar and text rows from the today, tomorrow, week, month or year parts of starInfo. Views
 * come through a per-view cache, and onDestroyView clears it together with the initialized flag,
 * so initHeader sets up the header once for each new view.
 */
package com.calvetec.app.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.ad.lib.core.openAction
import app.ad.lib.core.showBanner
import app.data.lib.core.star.StarSignRepository
import app.util.ApiClient
import app.util.store.core.KeyValueStore
import app.util.lib.core.ClickHelper
import common.app.core.util.StatusBarHelper
import com.gfhsbd.hassjdj.psdojks.StarSignResponse
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseFragment
import com.ys.battery.sinkenergy.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.jessyan.autosize.utils.LogUtils
import java.util.HashMap

/**
 * All five panel methods write into the same views, so the screen shows whatever the last panel
 * wrote. A panel that leaves a view out keeps the previous panel's value there.
 */
class StarSignFragment : BaseFragment() {
    /**
     * Maps a layout id to the view found for it. Only non-null lookups are stored, so an id that
     * was missing is looked up again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getLayoutId() = R.layout.fragment_star_sign

    /**
     * Set by initHeader and reset in onDestroyView. While it is true, further initHeader calls
     * return at once.
     */
    private var initialized = false
    /**
     * Sign id sent as "astroid". It holds 1 until loadStarPosition maps a stored position, and it
     * keeps its last value when the stored position matches no branch of that mapping.
     */
    private var starPosition = 1
    /**
     * The last response whose msg was "ok". Before the first one it is null, and the panels then
     * show 0 ratings, 0 health and hide every text row, because those texts read as empty.
     */
    private var starInfo: StarSignResponse? = null
    /**
     * Key sent as "appkey". It comes from the stored "jisu_ak" value or from the account callback,
     * and it is sent as an empty string when null.
     */
    private var appKey: String? = ""
    /**
     * Marker drawn under the selected tab. It stays null until initHeader runs, and a panel drawn
     * before that shows no marker on any tab.
     */
    private var selectedIcon: Drawable? = null

    @Suppress("UNCHECKED_CAST")
    fun <V : View> findViewCached(id: Int): V {
        var v = viewCache[id]
        if (v == null) {
            // view is null before the layout exists and after it is destroyed. The lookup then
            // yields null and nothing is cached.
            v = view?.findViewById(id)
            if (v != null) viewCache[id] = v
        }
        return v as V
    }

    /**
     * Empties the cache, so the next call for each id looks it up again in the current root view.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed layout. Clearing them makes the next lookup find
        // the views of the new layout, which gets its header and listeners again.
        clearViewCache()
        // With the flag reset, the next onLazyLoad or onHiddenChanged call runs initHeader in full
        // for the new view.
        initialized = false
    }

    /**
     * Left empty. This fragment does its setup in onLazyLoad and onHiddenChanged.
     */
    override fun onLazyLoadSuper() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 999 is handled here. resultCode and data are not read, so any return
        // under that code reloads the header rows and fetches the forecast again.
        if (requestCode == 999) {
            loadStarPosition()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Each time the fragment becomes visible it calls initHeader. After the first run for the
        // current view, the flag turns these calls into no-ops.
        if (!hidden) {
            initHeader()
        }
    }

    /**
     * Only forwards to the base class.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun onLazyLoad() {
        initHeader()
        // The banner is requested on every lazy load, while the header setup inside initHeader
        // happens only once per view.
        requireActivity().showBanner(findViewCached<FrameLayout>(R.id.fl_a_container))
    }

    /**
     * The order matters. The marker drawable gets its bounds before loadStarPosition starts the
     * key lookup and fetch, and a successful fetch ends in showTodayPanel, which draws that
     * marker.
     */
    private fun initHeader() {
        // initHeader is called from both onLazyLoad and onHiddenChanged. This flag ensures the
        // status bar, the marker icon and both listeners are set up only once per view.
        if (initialized) return
        initialized = true
        StatusBarHelper.applyTopPadding(requireActivity(), findViewCached<RelativeLayout>(R.id.rl_title))
        // A null theme is passed, so the drawable is loaded without theme attributes.
        selectedIcon = resources.getDrawable(R.drawable.star_tab_marker, null)
        // setCompoundDrawables draws a drawable within its own bounds and does not set them, and a
        // new drawable's bounds are empty. The bounds therefore run from 0,0 to the drawable's
        // minimum width and height.
        selectedIcon?.setBounds(0, 0, selectedIcon!!.minimumWidth, selectedIcon!!.minimumHeight)

        // Fills the sign header rows and starts the key check and fetch for the stored sign.
        loadStarPosition()

        // Tapping the settings text passes this fragment to OpenScanAction through openAction,
        // with ClickHelper handling the click.
        ClickHelper.setOnClick(findViewCached<TextView>(R.id.tv_star_setting), object : ClickHelper.OnClickCallback {
            override fun onClick() {
                requireActivity().openAction(OpenScanAction(this@StarSignFragment))
            }
        })
        // Each of the five buttons opens its own action with this fragment as argument. Any other
        // checked id does nothing.
        findViewCached<RadioGroup>(R.id.constellation_radio_group).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.constellation_radio_one -> requireActivity().openAction(ShowPanelOneAction(this))
                R.id.constellation_radio_two -> requireActivity().openAction(ShowPanelTwoAction(this))
                R.id.constellation_radio_three -> requireActivity().openAction(ShowPanelThreeAction(this))
                R.id.constellation_radio_four -> requireActivity().openAction(ShowPanelFourAction(this))
                R.id.constellation_radio_five -> requireActivity().openAction(ShowPanelFiveAction(this))
            }
        }
    }
    private fun loadStarPosition() {
        // Returns without touching the header or fetching when the repository list is null or does
        // not hold exactly 12 entries.
        val starSignList = StarSignRepository.list() ?: return
        if (starSignList.size != 12) return
        // A stored 0 is treated as position 3.
        val position = KeyValueStore.getInt("star_position").let { if (it == 0) 3 else it }
        // The stored position is mapped to the sign id the API expects
        when (position) {
            // The mapping works out to id = (position + 9) % 12 + 1. Stored position 3 gives id 1,
            // position 1 gives 11, and position 12 gives 10.
            1 -> starPosition = 11
            2 -> starPosition = 12
            3 -> starPosition = 1
            4 -> starPosition = 2
            5 -> starPosition = 3
            6 -> starPosition = 4
            7 -> starPosition = 5
            8 -> starPosition = 6
            9 -> starPosition = 7
            10 -> starPosition = 8
            11 -> starPosition = 9
            12 -> starPosition = 10
        }
        // Logs the stored position, not the mapped id.
        Log.e("loadStar","${position}" +
                " == ")
        // position - 1 is the zero-based list index, so the header follows the stored position
        // while the API gets the mapped id. For example, stored position 1 shows list entry 0 and
        // sends id 11. The index needs a position from 1 to 12, and the !! calls need each entry
        // to have an icon, name and time.
        findViewCached<ImageView>(R.id.star_sign_icon).setImageResource(starSignList[position - 1].getIcon()!!)
        findViewCached<TextView>(R.id.star_sign_name).text = starSignList[position - 1].getName()!!
        findViewCached<TextView>(R.id.star_sign_time).text = starSignList[position - 1].getTime()!!
        // Every header load, including the one after request code 999, ends in a new key check and
        // fetch.
        ensureAccountKey()
    }
    private fun ensureAccountKey() {
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty stored key both lead
        // to requestAccount.
        val jisuAk = KeyValueStore.getString("jisu_ak")
        // appKey is set before the branch, so fetchJiShu sends the stored key.
        appKey = jisuAk
        if (!TextUtils.isEmpty(jisuAk)) {
            fetchJiShu()
        } else {
            requestAccount()
        }
    }

    /**
     * This needs a view, because viewLifecycleOwner is only available between onCreateView and
     * onDestroyView. Each successful response redraws the first tab, whichever tab was open
     * before.
     */
    private fun fetchJiShu() {
        // The coroutine runs on the main dispatcher, so showTodayPanel writes to the views on the
        // UI thread; it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Request body: "appkey" holds the current key and "astroid" the mapped sign id. A
                // stored position of 5 sends astroid 3.
                val map = HashMap<String, Any>().apply {
                    this["appkey"] = appKey ?: ""
                    this["astroid"] = starPosition
                }
                val body = ApiClient(3).createService().postMap(map)
                // Only an "ok" msg replaces starInfo. Any other msg is logged, and the screen
                // keeps the data it already shows.
                if (body.msg == "ok") {
                    starInfo = body
                    showTodayPanel()
                } else {
                    LogUtils.e(body.msg)
                }
            } catch (e: Exception) {
                // failed requests leave the current data unchanged
                LogUtils.e(e.toString())
            }
        }
    }

    private fun requestAccount() {
        // KeyInfro hands the key to jishuInfro. The callback stores it under "jisu_ak", so a
        // non-empty key lets later loads skip this request, and then it starts the fetch.
        KeyInfro.getAcccount("YOUR_ACCOUNT_ID", false, "YOUR_CHANNEL_ID",
            object : AccountCallBack {
                override fun jishuInfro(accountKey: String?) {
                    // A null key becomes an empty appKey, while null itself is what gets stored.
                    appKey = accountKey ?: ""
                    KeyValueStore.putString("jisu_ak", accountKey)
                    fetchJiShu()
                }

            })
    }



    // First tab: today's ratings, the weekly texts and today's lucky details
    @SuppressLint("SetTextI18n")
    fun showTodayPanel() {
        // Tab one is marked as selected and checked before its data is drawn.
        findViewCached<RadioButton>(R.id.constellation_radio_one).isSelected = true
        findViewCached<RadioButton>(R.id.constellation_radio_one).isChecked = true
        // The selected tab is bold and the other four are normal.
        findViewCached<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.BOLD)
        findViewCached<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)
        // setCompoundDrawables takes left, top, right and bottom, so the marker sits under tab
        // one. The other four tabs get no drawables, so only one marker shows.
        findViewCached<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(
            null,
            null,
            null,
            selectedIcon
        );
        findViewCached<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The four bars show today's summary, love, money and career scores. A missing score gives
        // 0 stars.
        findViewCached<RatingBar>(R.id.star_sign_rating_1).rating = starInfo?.result?.today?.summary?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_2).rating = starInfo?.result?.today?.love?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_3).rating = starInfo?.result?.today?.money?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_4).rating = starInfo?.result?.today?.career?.toFloat() ?: 0f
        // The progress bar gets the raw health value.
        findViewCached<ProgressBar>(R.id.star_sign_progress).progress = starInfo?.result?.today?.health ?: 0
        // Health 3 gives 3.0 / 5 * 100 = 60.0, shown as "60.0%". Health 5 gives "100.0%", and a
        // missing value gives "0.0%".
        findViewCached<TextView>(R.id.star_sign_progress_num).text = "${(starInfo?.result?.today?.health ?: 0).toDouble() / 5 * 100}%"
        // Each text row is set to GONE, which also drops its space, when its text is null or
        // empty. Otherwise the row is shown and filled. Tab one fills these rows from the weekly
        // texts.
        if (TextUtils.isEmpty(starInfo?.result?.week?.job)) {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_employment_luck).text = "${starInfo?.result?.week?.job}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.love)) {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_love_luck).text = "${starInfo?.result?.week?.love}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.money)) {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_fortune_luck).text = "${starInfo?.result?.week?.money}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.career)) {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_work_fortune).text = "${starInfo?.result?.week?.career}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.health)) {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_healthy_fortune).text = "${starInfo?.result?.week?.health}"
        }
        // Each lucky-detail row shows a fixed label, two tab characters, then today's value.
        findViewCached<TextView>(R.id.ll_star_sign_5).text = "贵人星座\t\t${starInfo?.result?.today?.star}"
        findViewCached<TextView>(R.id.ll_star_sign_6).text = "幸运颜色\t\t${starInfo?.result?.today?.color}"
        findViewCached<TextView>(R.id.ll_star_sign_7).text = "幸运数字\t\t${starInfo?.result?.today?.number}"
        // The main text is today's presummary.
        findViewCached<TextView>(R.id.star_sign_content).text = "${starInfo?.result?.today?.presummary}"
    }

    // Second tab: tomorrow's ratings, the weekly texts and tomorrow's lucky details
    @SuppressLint("SetTextI18n")
    fun showTomorrowPanel() {
        // Repeats showTodayPanel's steps with tab two marked and tomorrow's data in the bars,
        // health and lucky rows.
        findViewCached<RadioButton>(R.id.constellation_radio_two).isSelected = true
        findViewCached<RadioButton>(R.id.constellation_radio_two).isChecked = true
        findViewCached<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.BOLD)
        findViewCached<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The marker moves under tab two, and the other tabs are cleared.
        findViewCached<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(
            null,
            null,
            null,
            selectedIcon
        );
        findViewCached<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The bars take tomorrow's scores, and a missing score gives 0 stars.
        findViewCached<RatingBar>(R.id.star_sign_rating_1).rating = starInfo?.result?.tomorrow?.summary?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_2).rating = starInfo?.result?.tomorrow?.love?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_3).rating = starInfo?.result?.tomorrow?.money?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_4).rating = starInfo?.result?.tomorrow?.career?.toFloat() ?: 0f
        findViewCached<ProgressBar>(R.id.star_sign_progress).progress = starInfo?.result?.tomorrow?.health ?: 0
        // Tomorrow's health 4 gives 4.0 / 5 * 100 = 80.0, shown as "80.0%".
        findViewCached<TextView>(R.id.star_sign_progress_num).text =
            "${(starInfo?.result?.tomorrow?.health ?: 0).toDouble() / 5 * 100}%"
        // The text rows still come from the weekly texts, the same source tab one uses.
        if (TextUtils.isEmpty(starInfo?.result?.week?.job)) {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_employment_luck).text = "${starInfo?.result?.week?.job}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.love)) {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_love_luck).text = "${starInfo?.result?.week?.love}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.money)) {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_fortune_luck).text = "${starInfo?.result?.week?.money}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.career)) {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_work_fortune).text = "${starInfo?.result?.week?.career}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.health)) {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_healthy_fortune).text = "${starInfo?.result?.week?.health}"
        }
        // The lucky rows take tomorrow's star, color and number after the same labels.
        findViewCached<TextView>(R.id.ll_star_sign_5).text = "贵人星座\t\t${starInfo?.result?.tomorrow?.star}"
        findViewCached<TextView>(R.id.ll_star_sign_6).text = "幸运颜色\t\t${starInfo?.result?.tomorrow?.color}"
        findViewCached<TextView>(R.id.ll_star_sign_7).text = "幸运数字\t\t${starInfo?.result?.tomorrow?.number}"
        // The main text is tomorrow's presummary.
        findViewCached<TextView>(R.id.star_sign_content).text = "${starInfo?.result?.tomorrow?.presummary}"
    }

    // Third tab: today's ratings with the weekly texts
    fun showWeekPanel() {
        // Tab three leaves the lucky-detail rows and the main text untouched, so they keep
        // whatever the last panel wrote into them.
        findViewCached<RadioButton>(R.id.constellation_radio_three).isSelected = true
        findViewCached<RadioButton>(R.id.constellation_radio_three).isChecked = true
        findViewCached<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.BOLD)
        findViewCached<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The marker moves under tab three.
        findViewCached<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(
            null,
            null,
            null,
            selectedIcon
        );
        findViewCached<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The bars and the health bar come from today's data, not from week.
        findViewCached<RatingBar>(R.id.star_sign_rating_1).rating = starInfo?.result?.today?.summary?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_2).rating = starInfo?.result?.today?.love?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_3).rating = starInfo?.result?.today?.money?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_4).rating = starInfo?.result?.today?.career?.toFloat() ?: 0f

        findViewCached<ProgressBar>(R.id.star_sign_progress).progress = starInfo?.result?.today?.health ?: 0
        // Uses the same percentage sum as the other tabs, so health 2 gives "40.0%".
        findViewCached<TextView>(R.id.star_sign_progress_num).text = "${(starInfo?.result?.today?.health ?: 0).toDouble() / 5 * 100}%"
        // The text rows use the weekly texts, the same source tabs one and two use.
        if (TextUtils.isEmpty(starInfo?.result?.week?.job)) {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_employment_luck).text = "${starInfo?.result?.week?.job}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.love)) {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_love_luck).text = "${starInfo?.result?.week?.love}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.money)) {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_fortune_luck).text = "${starInfo?.result?.week?.money}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.career)) {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_work_fortune).text = "${starInfo?.result?.week?.career}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.week?.health)) {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_healthy_fortune).text = "${starInfo?.result?.week?.health}"
        }
    }

    // Fifth tab: today's ratings with the yearly texts
    fun showYearPanel() {
        // Tab five, like tab three, leaves the lucky-detail rows and the main text as the last
        // panel left them.
        findViewCached<RadioButton>(R.id.constellation_radio_five).isSelected = true
        findViewCached<RadioButton>(R.id.constellation_radio_five).isChecked = true
        findViewCached<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.BOLD)
        findViewCached<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        findViewCached<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(
            null,
            null,
            null,
            null
        );
        // The marker moves under tab five.
        findViewCached<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(
            null,
            null,
            null,
            selectedIcon
        );
        // The bars and the health bar still come from today's data.
        findViewCached<RatingBar>(R.id.star_sign_rating_1).rating = starInfo?.result?.today?.summary?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_2).rating = starInfo?.result?.today?.love?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_3).rating = starInfo?.result?.today?.money?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_4).rating = starInfo?.result?.today?.career?.toFloat() ?: 0f
        findViewCached<ProgressBar>(R.id.star_sign_progress).progress = starInfo?.result?.today?.health ?: 0
        findViewCached<TextView>(R.id.star_sign_progress_num).text = "${(starInfo?.result?.today?.health ?: 0).toDouble() / 5 * 100}%"
        // The text rows switch to the yearly texts under the same GONE rule, so a row hidden here
        // can be visible on another tab.
        if (TextUtils.isEmpty(starInfo?.result?.year?.job)) {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_employment_luck).text = "${starInfo?.result?.year?.job}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.year?.love)) {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_love_luck).text = "${starInfo?.result?.year?.love}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.year?.money)) {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_fortune_luck).text = "${starInfo?.result?.year?.money}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.year?.career)) {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_work_fortune).text = "${starInfo?.result?.year?.career}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.year?.health)) {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_healthy_fortune).text = "${starInfo?.result?.year?.health}"
        }
    }

    // Fourth tab: today's ratings with the monthly texts
    fun showMonthPanel() {
        // Tab four sets only the tab styling, bars, health and text rows. The lucky-detail rows
        // and the main text keep the last panel's values.
        findViewCached<RadioButton>(R.id.constellation_radio_four).isSelected = true
        findViewCached<RadioButton>(R.id.constellation_radio_four).isChecked = true
        findViewCached<RadioButton>(R.id.constellation_radio_one).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_two).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_three).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_four).setTypeface(null, Typeface.BOLD)
        findViewCached<RadioButton>(R.id.constellation_radio_five).setTypeface(null, Typeface.NORMAL)
        findViewCached<RadioButton>(R.id.constellation_radio_one).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        findViewCached<RadioButton>(R.id.constellation_radio_two).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        findViewCached<RadioButton>(R.id.constellation_radio_three).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        // The marker moves under tab four.
        findViewCached<RadioButton>(R.id.constellation_radio_four).setCompoundDrawables(
            null,
            null,
            null,
            selectedIcon
        )
        findViewCached<RadioButton>(R.id.constellation_radio_five).setCompoundDrawables(
            null,
            null,
            null,
            null
        )
        // The bars and the health bar come from today's data, as on tabs three and five.
        findViewCached<RatingBar>(R.id.star_sign_rating_1).rating = starInfo?.result?.today?.summary?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_2).rating = starInfo?.result?.today?.love?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_3).rating = starInfo?.result?.today?.money?.toFloat() ?: 0f
        findViewCached<RatingBar>(R.id.star_sign_rating_4).rating = starInfo?.result?.today?.career?.toFloat() ?: 0f
        findViewCached<ProgressBar>(R.id.star_sign_progress).progress = starInfo?.result?.today?.health ?: 0
        findViewCached<TextView>(R.id.star_sign_progress_num).text = "${(starInfo?.result?.today?.health ?: 0).toDouble() / 5 * 100}%"
        // The text rows use the monthly texts. An empty month entry hides its row until another
        // panel shows it again.
        if (TextUtils.isEmpty(starInfo?.result?.month?.job)) {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_employment_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_employment_luck).text = "${starInfo?.result?.month?.job}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.month?.love)) {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_love_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_love_luck).text = "${starInfo?.result?.month?.love}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.month?.money)) {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_fortune_luck).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_fortune_luck).text = "${starInfo?.result?.month?.money}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.month?.career)) {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_work_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_work_fortune).text = "${starInfo?.result?.month?.career}"
        }
        if (TextUtils.isEmpty(starInfo?.result?.month?.health)) {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.GONE
        } else {
            findViewCached<LinearLayout>(R.id.ll_healthy_fortune).visibility = View.VISIBLE
            findViewCached<TextView>(R.id.tv_healthy_fortune).text = "${starInfo?.result?.month?.health}"
        }
    }

}
