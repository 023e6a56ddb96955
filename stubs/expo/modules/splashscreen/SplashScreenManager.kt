// Stand-in for Expo's SplashScreenManager: the stand-in host shows no splash screen.
package expo.modules.splashscreen

import android.app.Activity

object SplashScreenManager {
  fun registerOnActivity(activity: Activity) {}
}
