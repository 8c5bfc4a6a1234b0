// Stand-in for the IDE platform's IJent scopes and log.
package com.intellij.platform.ijent

import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

class ParentOfIjentScopes(val s: CoroutineScope)

class IjentLog(private val logger: Logger) {
  fun error(message: String, t: Throwable) = logger.log(Level.SEVERE, message, t)

  companion object {
    fun getInstance(c: Class<*>): IjentLog = IjentLog(Logger.getLogger(c.name))
  }
}
