package com.intellij.rd.eel.frontend

import com.intellij.platform.eel.*
import com.intellij.platform.ijent.spi.IjentConnectionStrategy
import com.intellij.rd.eel.rpc.*
import com.jetbrains.thinclient.getFrontendAppSession
import kotlin.test.*
import kotlinx.coroutines.*

class RdEelFrontendTest {
  private class Backend(var arch: String) : IjentDeployRemoteApi {
    val pems = mutableListOf<String>()

    override suspend fun deployIjent(tlsServerBootstrap: IjentTlsServerBootstrap) =
      IjentDeployResult(EelOsFamily.Windows, arch, 4242).also { pems += tlsServerBootstrap.pem }
  }

  @Test
  fun parsing() {
    val parser = RdTcpEelPathParser()
    assertEquals(RdEelDescriptor(EelOsFamily.Windows, "abc"), parser.toDescriptor("rd-abc", EelOsFamily.Windows))
    assertTrue(parser.isInternalNameCompatible("rdfoo"))
    assertNull(parser.toDescriptor("rdfoo", EelOsFamily.Posix))
    assertFalse(parser.isInternalNameCompatible("wsl-abc"))
  }

  @Test
  fun resolving() = runBlocking {
    val resolver = RdEelMachineResolver()
    val descriptor = RdEelDescriptor(EelOsFamily.Posix, "r1")
    val machine = resolver.resolveEelMachine(descriptor)!!
    assertEquals("rd-r1", machine.internalName)
    assertSame(machine, resolver.resolveEelMachine(descriptor))
    assertNull(resolver.resolveEelMachine(object : EelDescriptor {}))
    assertSame(machine, resolver.resolveEelMachineByInternalName("rd-r1"))
    assertNull(resolver.resolveEelMachineByInternalName("r1"))
    assertNull(resolver.resolveEelMachineByInternalName("rd-never"))
  }

  @Test
  fun deploying() = runBlocking {
    val backend = Backend("aarch64")
    getFrontendAppSession().registerService(IjentDeployRemoteApi::class.java, backend)
    val scope = CoroutineScope(SupervisorJob())
    val holder = RdEelMachineHolder(scope)
    suspend fun deploy(id: String) = holder.getOrCreate(id).createStrategy().deploy()
    val context = deploy("d1")
    val tcp = context.connectionStrategy as IjentConnectionStrategy.Tcp
    assertEquals(EelPlatform.getFor(EelOsFamily.Windows, "aarch64"), context.targetPlatform)
    assertEquals(4242, tcp.info.port)
    context.cleanupBeforeConnectionCallback()
    deploy("d1")
    deploy("d2")
    assertEquals(List(2) { tcp.certificates.serverBootstrapPem() }, backend.pems.take(2))
    assertNotEquals(backend.pems[0], backend.pems[2])

    backend.arch = "mips"
    assertTrue("os=Windows, arch=mips" in assertFailsWith<IllegalStateException> { deploy("d1") }.message!!)

    scope.cancel()
    withTimeout(5000) { context.mediator.processExitEvent.await() }
  }
}
