/*
 * Routes inject(Any) to the matching component method through reflection. The constructor fetches
 * or builds a map from parameter type to method, and that map is cached per component class and
 * shared by all instances. inject looks up the target's class first and then each superclass in
 * turn.
 */
package tv.melnolia.android.di

import java.lang.reflect.Method
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class ComponentReflectionInjector<T : Any> constructor(private val componentClass: Class<T>,
                                                       private val component: T) {

    private val methods: HashMap<Class<*>, Method>

    init {
        methods = getMethods(componentClass)
    }

    fun inject(target: Any) {
        val c = target.javaClass
        var method: Method?
        var clazz: Class<*>? = c
        // Walk up the class hierarchy until a matching inject method is found
        do {
            // Example: a class extending LoginActivity without its own entry misses on the first
            // pass and then matches on LoginActivity.
            method = methods[clazz]
            if (method != null) break
            clazz = clazz?.superclass
        } while (clazz != null)
        if (method == null) {
            throw RuntimeException("No ${target.javaClass} injecting method exists in $componentClass component")
        }

        try {
            // Failures thrown by the injection itself arrive wrapped by reflection and are wrapped
            // again here.
            method.invoke(component, target)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }

    }

    companion object {

        private val cache = ConcurrentHashMap<Class<*>, HashMap<Class<*>, Method>>()

        // Maps each single-parameter component method by its parameter type
        private fun getMethods(componentClass: Class<*>): HashMap<Class<*>, Method> {
            // The lock-free first read skips the lock once a map is cached, and the second read
            // inside the lock stops two threads from both building it.
            var methods: HashMap<Class<*>, Method>? = cache[componentClass]
            if (methods == null) {
                synchronized(cache) {
                    methods = cache[componentClass]
                    if (methods == null) {
                        methods = HashMap<Class<*>, Method>()
                        for (method in componentClass.methods) {
                            val parameterTypes = method.parameterTypes
                            // Only one-argument methods are kept, and if two of them share a
                            // parameter type, the one iterated later replaces the earlier.
                            if (parameterTypes.size == 1) {
                                methods!![parameterTypes[0]] = method
                            }
                        }
                        cache[componentClass] = methods!!
                    }
                }
            }
            return methods!!
        }
    }
}
