/*
 * Turns internal names that start with "rd-" into descriptors carrying the rest of the name as the
 * machine id, so "rd-abc" yields id "abc".
 */
package com.intellij.rd.eel.frontend

import com.intellij.platform.eel.EelOsFamily
import com.intellij.platform.eel.tcp.TcpEelDescriptor
import com.intellij.platform.eel.tcp.TcpEelPathParser
import com.intellij.rd.eel.rpc.RdEelDescriptor

class RdTcpEelPathParser : TcpEelPathParser {
  /**
   * Accepts any name starting with "rd"; toDescriptor still returns null unless a hyphen follows.
   */
  override fun isInternalNameCompatible(internalName: String): Boolean = internalName.startsWith("rd")

  override fun toDescriptor(internalName: String, osFamily: EelOsFamily): TcpEelDescriptor? {
    if (!internalName.startsWith("rd-")) return null
    val rdMachineId = internalName.removePrefix("rd-")
    return RdEelDescriptor(osFamily, rdMachineId)
  }
}
