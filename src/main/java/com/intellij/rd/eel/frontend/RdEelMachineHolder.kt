/*
 * Keeps one machine per backend machine id, created on demand with a parent scope wrapped around
 * the holder's coroutine scope.
 */
package com.intellij.rd.eel.frontend

import com.intellij.platform.ijent.ParentOfIjentScopes
import com.intellij.rd.eel.rpc.RdEelConsts
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope

internal class RdEelMachineHolder(private val coroutineScope: CoroutineScope) {
  private val machines: ConcurrentHashMap<String, RdEelMachine> = ConcurrentHashMap()

  /**
   * Only looks up; ids never passed to getOrCreate give null.
   */
  operator fun get(rdMachineId: String): RdEelMachine? = machines[rdMachineId]

  /**
   * computeIfAbsent gives concurrent callers with the same id a single shared instance.
   */
  fun getOrCreate(rdMachineId: String): RdEelMachine = machines.computeIfAbsent(rdMachineId) { rdMachineId ->
    RdEelMachine(
      /* internalName = */ RdEelConsts.internalName(rdMachineId),
      /* coroutineScope = */ ParentOfIjentScopes(coroutineScope),
    )
  }
}
