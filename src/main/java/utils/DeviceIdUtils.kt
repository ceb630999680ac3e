/*
 * A bare singleton whose getInstance returns the object itself.
 */
package utils

object DeviceIdUtils {
    fun getInstance(): DeviceIdUtils = this
}
