// Stand-in for the remote backend.
package com.intellij.rd.eel.backend

import com.intellij.platform.eel.EelOsFamily
import com.intellij.rd.eel.rpc.IjentDeployRemoteApi
import com.intellij.rd.eel.rpc.IjentDeployResult
import com.intellij.rd.eel.rpc.IjentTlsServerBootstrap
import java.net.InetAddress
import java.net.ServerSocket

class BackendIjentDeployRemoteApi : IjentDeployRemoteApi {
  override suspend fun deployIjent(tlsServerBootstrap: IjentTlsServerBootstrap): IjentDeployResult = IjentDeployResult(
    if (System.getProperty("os.name").startsWith("Windows")) EelOsFamily.Windows else EelOsFamily.Posix,
    System.getProperty("os.arch").replace("amd64", "x86_64"),
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort },
  )
}
