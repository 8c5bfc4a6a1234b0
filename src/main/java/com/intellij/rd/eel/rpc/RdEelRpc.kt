package com.intellij.rd.eel.rpc

import com.intellij.openapi.components.service
import com.intellij.platform.eel.EelOsFamily
import com.intellij.platform.eel.tcp.TcpEelDescriptor
import com.jetbrains.thinclient.getFrontendAppSession

data class RdEelDescriptor(val osFamily: EelOsFamily, val rdMachineId: String) : TcpEelDescriptor

object RdEelConsts {
  fun internalName(rdMachineId: String): String = "rd-$rdMachineId"
}

class IjentTlsServerBootstrap(val pem: String)

class IjentDeployResult(val osFamily: EelOsFamily, val arch: String, val forwardedPort: Int)

interface IjentDeployRemoteApi {
  suspend fun deployIjent(tlsServerBootstrap: IjentTlsServerBootstrap): IjentDeployResult

  companion object {
    fun getInstance(): IjentDeployRemoteApi = getFrontendAppSession().service()
  }
}
