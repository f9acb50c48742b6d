package app.data.lib.core.star

import com.ys.battery.sinkenergy.R

/**
 * One star sign: its icon, its name and the dates it covers.
 */
class StarSign(private val icon: Int, private val name: String, private val time: String) {
    fun getIcon(): Int = icon
    fun getName(): String = name
    fun getTime(): String = time
}

/**
 * The twelve signs in stored-position order: position p (1..12) is list[p - 1], starting with
 * 水瓶座, so that StarSignFragment's mapping turns it into the fortune API's sign id.
 */
object StarSignRepository {
    fun list(): List<StarSign> = listOf(
        StarSign(R.mipmap.star_1, "水瓶座", "1.20-2.18"),
        StarSign(R.mipmap.star_2, "双鱼座", "2.19-3.20"),
        StarSign(R.mipmap.star_3, "白羊座", "3.21-4.19"),
        StarSign(R.mipmap.star_4, "金牛座", "4.20-5.20"),
        StarSign(R.mipmap.star_5, "双子座", "5.21-6.21"),
        StarSign(R.mipmap.star_6, "巨蟹座", "6.22-7.22"),
        StarSign(R.mipmap.star_7, "狮子座", "7.23-8.22"),
        StarSign(R.mipmap.star_8, "处女座", "8.23-9.22"),
        StarSign(R.mipmap.star_9, "天秤座", "9.23-10.23"),
        StarSign(R.mipmap.star_10, "天蝎座", "10.24-11.22"),
        StarSign(R.mipmap.star_11, "射手座", "11.23-12.21"),
        StarSign(R.mipmap.star_12, "摩羯座", "12.22-1.19")
    )
}
