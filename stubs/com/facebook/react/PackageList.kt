// Stand-in for React Native's generated PackageList: this app names no React packages.
package com.facebook.react

import android.app.Application

class PackageList(application: Application) {
  val packages: List<Any> = emptyList()
}
