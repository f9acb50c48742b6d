package com.gfhsbd.hassjdj.psdojks

/**
 * The fortune API's reply to astro/fortune: msg is "ok" when result holds the forecast.
 */
class StarSignResponse(val msg: String?, val result: Forecast?) {
    class Forecast(val today: Day?, val tomorrow: Day?, val week: Period?, val month: Period?, val year: Period?)

    /** One day: ratings 1..5 as text, health 1..5, lucky sign, colour and number, and a summary. */
    class Day(
        val summary: String?, val love: String?, val money: String?, val career: String?, val health: Int?,
        val star: String?, val color: String?, val number: Int?, val presummary: String?
    )

    /** A week, month or year: one text for each area. */
    class Period(val job: String?, val love: String?, val money: String?, val career: String?, val health: String?)
}
