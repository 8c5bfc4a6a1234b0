package com.intellij.rd.eel.frontend

import com.intellij.platform.eel.tcp.TcpEelMachine
import com.intellij.platform.ijent.ParentOfIjentScopes
import com.intellij.platform.ijent.impl.base.tcp.MutualTlsCertificatesFactory
import com.intellij.platform.ijent.tcp.MutualTlsCertificates

internal class RdEelMachine(internalName: String, private val coroutineScope: ParentOfIjentScopes) : TcpEelMachine(internalName) {
  /**
   * Generated once per machine on first use, so every strategy from createStrategy shares one
   * certificate pair.
   */
  private val tlsCertificates: MutualTlsCertificates by lazy { MutualTlsCertificatesFactory.generateCertificates() }

  override suspend fun createStrategy(): FusReportingStrategy = RdIjentDeployingStrategy(coroutineScope, tlsCertificates)
}
