/*
 * Deploys the agent through a backend remote call and turns the reply into a connection context
 * for TCP with mutual TLS. The backend receives the server bootstrap PEM from the shared
 * certificates and replies with OS family, architecture and a forwarded port. A session scope is
 * created under the parent scope, and its job's completion is the process-exit signal the mediator
 * sees.
 */
package com.intellij.rd.eel.frontend

import com.intellij.platform.eel.EelPlatform
import com.intellij.platform.eel.SafeDeferred
import com.intellij.platform.eel.tcp.TcpEelMachine
import com.intellij.platform.ijent.ParentOfIjentScopes
import com.intellij.platform.ijent.spi.IjentConnectionContext
import com.intellij.platform.ijent.spi.IjentConnectionStrategy
import com.intellij.platform.ijent.spi.IjentSessionMediatorUtils
import com.intellij.platform.ijent.spi.IjentTcpSessionMediator
import com.intellij.platform.ijent.tcp.MutualTlsCertificates
import com.intellij.platform.ijent.tcp.TcpDeployInfo
import com.intellij.rd.eel.rpc.IjentDeployRemoteApi
import com.intellij.rd.eel.rpc.IjentTlsServerBootstrap
import fleet.rpc.client.durable
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.job

internal class RdIjentDeployingStrategy(private val parentScope: ParentOfIjentScopes, private val tlsCertificates: MutualTlsCertificates) : TcpEelMachine.FusReportingStrategy() {
  /**
   * Asks the backend to deploy IJent and returns the context for connecting to it over TLS through the forwarded port.
   */
  override suspend fun deploy(): IjentConnectionContext {
    val tlsServerBootstrap = IjentTlsServerBootstrap(tlsCertificates.serverBootstrapPem())
    val result = durable { IjentDeployRemoteApi.getInstance().deployIjent(tlsServerBootstrap) }

    // Throws IllegalStateException with the reported values when the OS and architecture pair
    // matches no known platform, before any session scope exists.
    val targetPlatform = checkNotNull(EelPlatform.getFor(result.osFamily, result.arch)) {
      "Unknown platform from backend: os=${result.osFamily}, arch=${result.arch}"
    }
    // Connects to the port the backend reports as forwarded, treated as a fixed local port.
    val connectionInfo = TcpDeployInfo.localFixedPort(result.forwardedPort)

    val sessionScope = IjentSessionMediatorUtils.createProcessScope(parentScope, "IJent remote session (RD)", LOG)
    val processExitDeferred = CompletableDeferred<Unit>()
    // invokeOnCompletion fires on normal completion and on cancellation alike, so the mediator
    // sees an exit whenever the session scope's job ends.
    sessionScope.s.coroutineContext.job.invokeOnCompletion { processExitDeferred.complete(Unit) }
    return IjentConnectionContext(
      mediator = IjentTcpSessionMediator(
        coroutineScope = sessionScope,
        processExitEvent = SafeDeferred(processExitDeferred)
      ),
      targetPlatform = targetPlatform,
      connectionStrategy = IjentConnectionStrategy.Tcp(connectionInfo, tlsCertificates),
      cleanupBeforeConnectionCallback = {},
    )
  }
}
