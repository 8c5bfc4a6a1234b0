// Stand-in for the IDE platform's IJent session SPI.
package com.intellij.platform.ijent.spi

import com.intellij.platform.eel.EelPlatform
import com.intellij.platform.eel.SafeDeferred
import com.intellij.platform.ijent.IjentLog
import com.intellij.platform.ijent.ParentOfIjentScopes
import com.intellij.platform.ijent.tcp.MutualTlsCertificates
import com.intellij.platform.ijent.tcp.TcpDeployInfo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.plus

object IjentSessionMediatorUtils {
  fun createProcessScope(parent: ParentOfIjentScopes, name: String, log: IjentLog): ParentOfIjentScopes = ParentOfIjentScopes(
    parent.s + SupervisorJob(parent.s.coroutineContext.job) + CoroutineName(name) + CoroutineExceptionHandler { _, t -> log.error(name, t) }
  )
}

class IjentTcpSessionMediator(val coroutineScope: ParentOfIjentScopes, val processExitEvent: SafeDeferred<Unit>)

interface IjentConnectionStrategy {
  class Tcp(val info: TcpDeployInfo, val certificates: MutualTlsCertificates) : IjentConnectionStrategy
}

class IjentConnectionContext(
  val mediator: IjentTcpSessionMediator,
  val targetPlatform: EelPlatform,
  val connectionStrategy: IjentConnectionStrategy,
  val cleanupBeforeConnectionCallback: () -> Unit,
)
