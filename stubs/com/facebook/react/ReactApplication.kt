// Stand-in for React Native's ReactApplication: only the member this project calls.
package com.facebook.react

interface ReactApplication {
  val reactHost: ReactHost
}
