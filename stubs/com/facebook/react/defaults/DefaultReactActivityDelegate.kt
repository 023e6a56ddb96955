// Stand-in for React Native's DefaultReactActivityDelegate; the stand-in host has one architecture.
package com.facebook.react.defaults

import android.app.Activity
import com.facebook.react.ReactActivityDelegate

/**
 * Ignores fabricEnabled, which React Native's delegate returns from isFabricEnabled.
 */
open class DefaultReactActivityDelegate(
  activity: Activity,
  mainComponentName: String?,
  fabricEnabled: Boolean,
) : ReactActivityDelegate(activity, mainComponentName)
