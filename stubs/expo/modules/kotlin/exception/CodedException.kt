// Stand-in for Expo's CodedException: the code reaches the JavaScript caller.
package expo.modules.kotlin.exception

open class CodedException(val code: String, message: String?, cause: Throwable?) : Exception(message, cause)
