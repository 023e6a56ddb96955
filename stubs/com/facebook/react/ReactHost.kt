// Stand-in for React Native's ReactHost together with Expo's module runtime. Started by the
// activity delegate, it creates one instance of each registered module and hands the activity's
// lifecycle to them. It also plays the bridge for the JavaScript side: a module's functions are
// called by name with JavaScript values, and its events reach the listeners added for it.
package com.facebook.react

import android.app.Activity
import android.content.Context
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData
import java.util.concurrent.CopyOnWriteArrayList

class ReactHost(private val context: Context, private val moduleClasses: List<Class<out Module>>) {
  private val modules = LinkedHashMap<String, ModuleDefinitionData>()
  // Events come from the modules' own threads, so listeners live in a thread-safe list.
  private val listeners = CopyOnWriteArrayList<Listener>()

  private class Listener(val module: String, val event: String, val body: (Map<String, Any?>) -> Unit)

  fun start() {
    if (modules.isNotEmpty()) return
    for (type in moduleClasses) {
      val module = type.getDeclaredConstructor().newInstance()
      module.appContext = AppContext(context)
      val definition = module.definition()
      module.eventSink = { event, body ->
        listeners.filter { it.module == definition.name && it.event == event }.forEach { it.body(body) }
      }
      modules[definition.name] = definition
    }
  }

  fun onHostResume(activity: Activity) = modules.values.forEach { it.onActivityEntersForeground() }

  fun onHostPause(activity: Activity) = modules.values.forEach { it.onActivityEntersBackground() }

  fun onHostDestroy(activity: Activity) = modules.values.forEach { it.onActivityDestroys() }

  /**
   * Only runs each module's OnDestroy and keeps the modules, so later calls still reach them;
   * React Native's destroy takes a reason and ends the instance.
   */
  fun destroy() = modules.values.forEach { it.onDestroy() }

  /** Calls a module's function as JavaScript does: numbers come as Double, text as String. */
  fun call(module: String, function: String, vararg args: Any?): Any? =
    modules.getValue(module).functions.getValue(function)(args)

  fun addListener(module: String, event: String, listener: (Map<String, Any?>) -> Unit) {
    listeners.add(Listener(module, event, listener))
  }
}
