// Stand-in for the IDE platform's eel API.
package com.intellij.platform.eel

import kotlinx.coroutines.Deferred

interface EelDescriptor

interface EelMachine {
  val internalName: String
}

class EelUnavailableException : Exception()

enum class EelOsFamily { Posix, Windows }

data class EelPlatform(val os: EelOsFamily, val arch: String) {
  companion object {
    fun getFor(os: EelOsFamily, arch: String): EelPlatform? = if (arch in setOf("x86_64", "aarch64")) EelPlatform(os, arch) else null
  }
}

class SafeDeferred<T>(private val deferred: Deferred<T>) {
  suspend fun await(): T = deferred.await()
}
