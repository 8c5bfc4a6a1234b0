// Stand-in for the IDE platform's machine resolver extension point.
package com.intellij.platform.eel.provider

import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine

interface EelMachineResolver {
  suspend fun resolveEelMachine(eelDescriptor: EelDescriptor): EelMachine?

  suspend fun resolveEelMachineByInternalName(internalName: String): EelMachine?
}
