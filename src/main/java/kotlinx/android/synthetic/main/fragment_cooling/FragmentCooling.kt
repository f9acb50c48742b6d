/*
 * Each getter goes through requireView, so it throws IllegalStateException before onCreateView or
 * after onDestroyView. Results are not cached, so a caller that reads a view many times should
 * keep it in a local variable.
 */
package kotlinx.android.synthetic.main.fragment_cooling

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.custom.widget.view.CircleProgressView
import com.ys.battery.sinkenergy.R

// The views of fragment_cooling, each looked up in the fragment's view on every use (in place of
// the removed Kotlin Android Extensions).
val Fragment.rl_main_top: View get() = requireView().findViewById(R.id.rl_main_top)
val Fragment.iv_phone_cooling_back: View get() = requireView().findViewById(R.id.iv_phone_cooling_back)
val Fragment.tv_to_cooling: TextView get() = requireView().findViewById(R.id.tv_to_cooling)
val Fragment.fl_a_container_cool: FrameLayout get() = requireView().findViewById(R.id.fl_a_container_cool)
val Fragment.tv_temp_one: TextView get() = requireView().findViewById(R.id.tv_temp_one)
val Fragment.tv_label: TextView get() = requireView().findViewById(R.id.tv_label)
/**
 * The generic type comes from the declared property type, so a layout view of a different class
 * fails with ClassCastException when the property is read.
 */
val Fragment.circle_progress: CircleProgressView get() = requireView().findViewById(R.id.circle_progress)
val Fragment.tv_tem_tip: TextView get() = requireView().findViewById(R.id.tv_tem_tip)
val Fragment.iv_tem: ImageView get() = requireView().findViewById(R.id.iv_tem)
/**
 * tv_one to tv_sven each wrap the id of the same name; renaming a property does not rename the
 * layout id.
 */
val Fragment.tv_one: TextView get() = requireView().findViewById(R.id.tv_one)
val Fragment.tv_two: TextView get() = requireView().findViewById(R.id.tv_two)
val Fragment.tv_three: TextView get() = requireView().findViewById(R.id.tv_three)
val Fragment.tv_four: TextView get() = requireView().findViewById(R.id.tv_four)
val Fragment.tv_five: TextView get() = requireView().findViewById(R.id.tv_five)
val Fragment.tv_six: TextView get() = requireView().findViewById(R.id.tv_six)
val Fragment.tv_sven: TextView get() = requireView().findViewById(R.id.tv_sven)
