// Stand-in for React Native's entry point: the stand-in host has no native libraries to load.
package com.facebook.react

import android.content.Context

object ReactNativeApplicationEntryPoint {
  fun loadReactNative(context: Context) {}
}
