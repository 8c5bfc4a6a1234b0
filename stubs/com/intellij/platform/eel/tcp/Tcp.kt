// Stand-in for the IDE platform's TCP eel API.
package com.intellij.platform.eel.tcp

import com.intellij.platform.eel.EelDescriptor
import com.intellij.platform.eel.EelMachine
import com.intellij.platform.eel.EelOsFamily
import com.intellij.platform.ijent.spi.IjentConnectionContext

interface TcpEelDescriptor : EelDescriptor

interface TcpEelPathParser {
  fun isInternalNameCompatible(internalName: String): Boolean

  fun toDescriptor(internalName: String, osFamily: EelOsFamily): TcpEelDescriptor?
}

abstract class TcpEelMachine(override val internalName: String) : EelMachine {
  abstract suspend fun createStrategy(): FusReportingStrategy

  abstract class FusReportingStrategy {
    abstract suspend fun deploy(): IjentConnectionContext
  }
}
