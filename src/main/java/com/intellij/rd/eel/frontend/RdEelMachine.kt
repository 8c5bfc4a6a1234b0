/*
 * Builds a TCP-backed machine whose connection strategy deploys through the backend, handing each
 * strategy the same lazily generated mutual TLS certificate set.
 */
package com.intellij.rd.eel.frontend

import com.intellij.platform.eel.tcp.TcpEelMachine
import com.intellij.platform.ijent.IjentLog
import com.intellij.platform.ijent.ParentOfIjentScopes
import com.intellij.platform.ijent.impl.base.tcp.MutualTlsCertificatesFactory
import com.intellij.platform.ijent.tcp.MutualTlsCertificates

internal val LOG: IjentLog = IjentLog.getInstance(RdEelMachine::class.java)

internal class RdEelMachine(internalName: String, private val coroutineScope: ParentOfIjentScopes) : TcpEelMachine(internalName) {
  // Created on the first createStrategy call and then reused, so later deploys on this machine
  // present the same certificates.
  private val tlsCertificates: MutualTlsCertificates by lazy { MutualTlsCertificatesFactory.generateCertificates() }

  override suspend fun createStrategy(): FusReportingStrategy = RdIjentDeployingStrategy(coroutineScope, tlsCertificates)
}
