package common.manager.core.core

/**
 * Phone temperature of the cooling tab, in °C: the value last given to [setProgress], 30 until
 * one is given.
 */
class PhoneTemperature private constructor() {
    var temperature: Int = 30
        private set

    fun setProgress(v: Int) {
        temperature = v
    }

    companion object {
        val instance = PhoneTemperature()
    }
}
