// Stand-in for the IDE platform's service container.
package com.intellij.openapi.components

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

class ComponentManager(private val coroutineScope: CoroutineScope) {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> registerService(serviceClass: Class<T>, instance: T) { services[serviceClass] = instance }

  fun <T : Any> getService(serviceClass: Class<T>): T = serviceClass.cast(services.computeIfAbsent(serviceClass) {
    it.getDeclaredConstructor(CoroutineScope::class.java).newInstance(coroutineScope)
  })
}

inline fun <reified T : Any> ComponentManager.service(): T = getService(T::class.java)
