/*
 * Launches MainActivity under Robolectric to check two things. The app's ReactHost must carry the
 * TorvidorLiveAudio module and relay its events. Back must keep the task at API 30 and below and
 * finish the activity at the normal level.
 */
package com.torvidor.mobile

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startBuildsTheHostWithTheLiveAudioModule() {
    Robolectric.buildActivity(MainActivity::class.java).setup()
    val application = RuntimeEnvironment.getApplication() as MainApplication
    // The module answers through the app's own host: without a session it reports live_unavailable.
    val codes = mutableListOf<Any?>()
    application.reactHost.addListener("TorvidorLiveAudio", "onLiveAudioError") { codes.add(it["code"]) }
    // The host calls listeners inside the call, so codes is complete when it returns. AAA= is one
    // valid 16-bit sample, so the only fault left is the missing session.
    application.reactHost.call("TorvidorLiveAudio", "enqueueLivePlayback", "AAA=", 1.0)
    assertEquals(listOf("live_unavailable"), codes)
  }

  @Test
  fun backMovesTheTaskBackUpToApi30AndFinishesAfter() {
    val old = Build.VERSION.SDK_INT
    try {
      // Set before the activity is built and restored in finally, so the second activity runs at
      // the normal level.
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 30)
      val kept = Robolectric.buildActivity(MainActivity::class.java).setup().get()
      kept.onBackPressed()
      assertFalse(kept.isFinishing)
      assertTrue(shadowOf(kept).isTaskMovedToBack)
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", old)
    }
    val finished = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    finished.onBackPressed()
    assertTrue(finished.isFinishing)
  }
}
