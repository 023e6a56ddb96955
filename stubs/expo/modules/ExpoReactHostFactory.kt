// Stand-in for Expo's ExpoReactHostFactory and its autolinking: the host gets the modules that
// each expo-module.config.json on the class path names for Android.
package expo.modules

import android.content.Context
import com.facebook.react.ReactHost
import expo.modules.kotlin.modules.Module
import org.json.JSONObject

object ExpoReactHostFactory {
  /**
   * packages is ignored here, while Expo builds its host from that list.
   */
  fun getDefaultReactHost(context: Context, packages: List<Any>): ReactHost {
    val configs = ExpoReactHostFactory::class.java.classLoader!!.getResources("expo-module.config.json")
    val modules = configs.toList().flatMap { url ->
      val names = JSONObject(url.readText()).getJSONObject("android").getJSONArray("modules")
      (0 until names.length()).map { Class.forName(names.getString(it)).asSubclass(Module::class.java) }
    }
    return ReactHost(context, modules)
  }
}
