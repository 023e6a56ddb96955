// Stand-in for Expo's AppContext: the one member this project reads.
package expo.modules.kotlin

import android.content.Context

class AppContext(val reactContext: Context?)
