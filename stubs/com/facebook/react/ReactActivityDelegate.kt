// Stand-in for React Native's ReactActivityDelegate: starts the application's ReactHost, shows a
// plain root view in place of the JavaScript component and hands the lifecycle to the host.
package com.facebook.react

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout

open class ReactActivityDelegate(val activity: Activity, val mainComponentName: String?) {
  private val host get() = (activity.application as ReactApplication).reactHost

  open fun onCreate(savedInstanceState: Bundle?) {
    host.start()
    activity.setContentView(FrameLayout(activity))
  }

  open fun onResume() = host.onHostResume(activity)

  open fun onPause() = host.onHostPause(activity)

  open fun onDestroy() = host.onHostDestroy(activity)
}
