/*
 * Maps descriptors and internal names to machines kept by the frontend session's holder service.
 * Resolving by descriptor creates the machine if it is missing, while resolving by internal name
 * only finds machines created earlier.
 */
package com.intellij.rd.eel.frontend

import com.intellij.openapi.components.service
import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine
import com.intellij.platform.eel.EelUnavailableException
import com.intellij.platform.eel.provider.EelMachineResolver
import com.intellij.rd.eel.rpc.RdEelDescriptor
import com.jetbrains.thinclient.getFrontendAppSession

class RdEelMachineResolver : EelMachineResolver {
  fun getResolvedEelMachine(eelDescriptor: EelDescriptor): EelMachine? {
    // Any descriptor that is not an RdEelDescriptor resolves to null.
    if (eelDescriptor !is RdEelDescriptor) return null
    return getFrontendAppSession().service<RdEelMachineHolder>().getOrCreate(eelDescriptor.rdMachineId)
  }

  @Throws(EelUnavailableException::class)
  override suspend fun resolveEelMachine(eelDescriptor: EelDescriptor): EelMachine? = getResolvedEelMachine(eelDescriptor)

  override suspend fun resolveEelMachineByInternalName(internalName: String): EelMachine? {
    // For example "rd-abc" looks up id "abc"; names without the prefix, and ids not yet created,
    // give null.
    if (!internalName.startsWith("rd-")) return null
    val rdMachineId = internalName.removePrefix("rd-")
    return getFrontendAppSession().service<RdEelMachineHolder>()[rdMachineId]
  }
}
