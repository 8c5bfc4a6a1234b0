// Stand-in for the IDE platform's IJent TCP deploy types.
package com.intellij.platform.ijent.tcp

import java.net.InetAddress

class MutualTlsCertificates(private val serverBootstrapPem: String) {
  fun serverBootstrapPem(): String = serverBootstrapPem
}

data class TcpDeployInfo(val host: InetAddress, val port: Int) {
  companion object {
    fun localFixedPort(port: Int): TcpDeployInfo = TcpDeployInfo(InetAddress.getLoopbackAddress(), port)
  }
}
