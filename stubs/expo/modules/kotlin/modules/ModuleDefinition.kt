// Stand-in for Expo's module definition DSL: only the calls this project makes.
package expo.modules.kotlin.modules

fun ModuleDefinition(block: ModuleDefinitionData.() -> Unit) = ModuleDefinitionData().apply(block)

@Suppress("FunctionName", "UNCHECKED_CAST")
class ModuleDefinitionData {
  var name = ""
    private set
  val functions = HashMap<String, (Array<out Any?>) -> Any?>()
  var onActivityEntersForeground: () -> Unit = {}
    private set
  var onActivityEntersBackground: () -> Unit = {}
    private set
  var onActivityDestroys: () -> Unit = {}
    private set
  var onDestroy: () -> Unit = {}
    private set

  fun Name(name: String) { this.name = name }

  /** The stand-in delivers every event the module sends; the names are not checked. */
  fun Events(vararg names: String) {}

  // Runs the body at once on the caller's thread; Expo runs an AsyncFunction asynchronously and
  // rejects its promise on error.
  fun AsyncFunction(name: String, body: () -> Any?) { functions[name] = { body() } }

  fun <P0> Function(name: String, body: (P0) -> Any?) {
    functions[name] = { args -> body(args[0] as P0) }
  }

  fun <P0, P1> Function(name: String, body: (P0, P1) -> Any?) {
    functions[name] = { args -> body(args[0] as P0, args[1] as P1) }
  }

  fun OnActivityEntersForeground(body: () -> Unit) { onActivityEntersForeground = body }

  fun OnActivityEntersBackground(body: () -> Unit) { onActivityEntersBackground = body }

  fun OnActivityDestroys(body: () -> Unit) { onActivityDestroys = body }

  fun OnDestroy(body: () -> Unit) { onDestroy = body }
}
