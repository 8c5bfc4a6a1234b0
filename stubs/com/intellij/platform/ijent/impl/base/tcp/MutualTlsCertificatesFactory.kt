// Stand-in for the IDE platform's TLS material factory: a fresh JDK key, as PEM.
package com.intellij.platform.ijent.impl.base.tcp

import com.intellij.platform.ijent.tcp.MutualTlsCertificates
import java.security.KeyPairGenerator
import java.util.Base64

object MutualTlsCertificatesFactory {
  fun generateCertificates(): MutualTlsCertificates {
    val key = KeyPairGenerator.getInstance("EC").generateKeyPair().private
    return MutualTlsCertificates("-----BEGIN PRIVATE KEY-----\n${Base64.getMimeEncoder().encodeToString(key.encoded)}\n-----END PRIVATE KEY-----\n")
  }
}
