/*
 * Shows a phone temperature panel and a button that opens CoolingActivity. initView sets a flag,
 * pads the top bar, sets a random value on PhoneTemperature, wires the button behind the agreement
 * check and paints the panel. updateCoolingState picks one of two colour schemes by whether 30
 * minutes have passed since the time stored under "start_cooling_time". The panel is painted again
 * when CoolingActivity returns with request 300 and result 301. It is also painted again, after a
 * new random value, whenever the hidden fragment is shown.
 */
package com.teltaza.nvbssjd.jdhsanx.udfvb

import android.content.Intent

import com.teltaza.nvbssjd.jdhsanx.qjgfxd.BaseFragment
import com.ys.battery.sinkenergy.R

import java.util.Date
import java.util.Random

import kotlinx.android.synthetic.main.fragment_cooling.*

import common.manager.core.core.PhoneTemperature
import common.ext.core.core.checkAgreement
import common.ext.core.core.showAd
import app.util.store.core.KeyValueStore
import common.utils.core.core.AgreementBinder
import common.app.core.util.StatusBarHelper

class CoolingFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_cooling

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a return from the launch in initView with request code 300, and only with result
        // code 301, repaints the panel; any other result leaves it unchanged.
        if (requestCode==300&&resultCode==301){
            updateCoolingState()
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 如果当前Fragment被显示（即从隐藏状态变为显示状态）
        if (!hidden) {
            // A new random value is set before repainting, so the temperature shown can change
            // each time the fragment is shown again.
            updateProgress()
            updateCoolingState()
        }
    }

    override fun initView() {
        // Writes true under "isFirst1" every time the view is created.
        KeyValueStore.put("isFirst1",true)

        StatusBarHelper.applyTopPadding(requireActivity(), rl_main_top)

        iv_phone_cooling_back.setOnClickListener { requireActivity().finish() }


        updateProgress()

        // The tap goes through the AgreementBinder listener and then checkAgreement; the activity
        // starts only if that block runs, and it uses request code 300, which onActivityResult
        // checks.
        AgreementBinder.bind(tv_to_cooling, object : AgreementBinder.AgreementListener {
            override fun onAgree() {
                requireActivity().checkAgreement {
                    startActivityForResult(Intent(requireActivity(), CoolingActivity::class.java),300)
                }
            }
        })
        updateCoolingState()
    }

    fun updateProgress(){
        // nextInt(15) returns 0 to 14, so the value passed is 25 to 39.
        PhoneTemperature.instance.setProgress( Random().nextInt(15) + 25)
    }

    override fun loadAd() {
        showAd(requireActivity(),fl_a_container_cool)
    }
    fun updateCoolingState(){
        // 30 * 60 * 1000 ms is 30 minutes. For example, a start time stored 10 minutes ago gives a
        // difference of 600000, which is under 1800000, so the else branch runs.
        if (Date().time  - (KeyValueStore.getLong("start_cooling_time")) >= 30 * 60 * 1000) {
            //已经冷却 可选择
            tv_temp_one.text = PhoneTemperature.instance.temperature.toInt().toString()
            tv_temp_one.setTextColor(resources.getColor(R.color.colorResult))
            tv_label.setTextColor(resources.getColor(R.color.colorResult))
            // The ring shows the temperature doubled; for example, 35 becomes 70.
            circle_progress.setProgress(PhoneTemperature.instance.temperature.toFloat()*2, true)
            circle_progress.setBackgroundCircleColor(resources.getColor(R.color.colorResultSss))
            circle_progress.setProgressColor(resources.getColor(R.color.colorResult))
            tv_tem_tip.text = "当前手机温度${PhoneTemperature.instance.temperature.toInt()}°，降温可缓解手机发热"
            iv_tem.setImageResource(R.mipmap.icon_wendu_two)
            tv_to_cooling.setBackgroundResource(R.drawable.bg_red)
            tv_one.setTextColor(resources.getColor(R.color.colorResult))
            tv_two.setTextColor(resources.getColor(R.color.colorResult))
            tv_three.setTextColor(resources.getColor(R.color.colorResult))
            tv_four.setTextColor(resources.getColor(R.color.colorResult))
            tv_five.setTextColor(resources.getColor(R.color.colorResult))
            tv_six.setTextColor(resources.getColor(R.color.colorResult))
            tv_sven.setTextColor(resources.getColor(R.color.colorResult))
        }else{
            // The text, tip and ring value match the first branch; only the colours, the icon and
            // the button background differ.
            tv_temp_one.text = PhoneTemperature.instance.temperature.toInt().toString()
            tv_temp_one.setTextColor(resources.getColor(R.color.color_55dc2b))
            tv_label.setTextColor(resources.getColor(R.color.color_55dc2b))
            circle_progress.setProgress(PhoneTemperature.instance.temperature.toFloat()*2, true)
            circle_progress.setBackgroundCircleColor(resources.getColor(R.color.color_92f674_two))
            circle_progress.setProgressColor(resources.getColor(R.color.color_55dc2b))
            tv_tem_tip.text = "当前手机温度${PhoneTemperature.instance.temperature.toInt()}°，降温可缓解手机发热"
            iv_tem.setImageResource(R.mipmap.icon_wendu)
            tv_to_cooling.setBackgroundResource(R.drawable.bg_temp)
            tv_one.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_two.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_three.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_four.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_five.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_six.setTextColor(resources.getColor(R.color.color_55dc2b_two))
            tv_sven.setTextColor(resources.getColor(R.color.color_55dc2b_two))
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
