/*
 * Mutable summary of one speed test; each field starts at 0.
 */
package appkit.speed.core.model.result

class SpeedResult {
    var ping = 0
    var maxSpeed = 0
    var finalSpeed = 0
}
