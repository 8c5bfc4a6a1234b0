// The host's part, then a deploy for each name given.
import com.intellij.platform.eel.EelOsFamily
import com.intellij.platform.eel.tcp.TcpEelMachine
import com.intellij.platform.ijent.spi.IjentConnectionStrategy
import com.intellij.rd.eel.backend.BackendIjentDeployRemoteApi
import com.intellij.rd.eel.frontend.RdEelMachineResolver
import com.intellij.rd.eel.frontend.RdTcpEelPathParser
import com.intellij.rd.eel.rpc.IjentDeployRemoteApi
import com.jetbrains.thinclient.getFrontendAppSession
import kotlinx.coroutines.runBlocking

fun main(args: Array<String>): Unit = runBlocking {
  getFrontendAppSession().registerService(IjentDeployRemoteApi::class.java, BackendIjentDeployRemoteApi())
  val parser = RdTcpEelPathParser()
  val resolver = RdEelMachineResolver()
  for (name in args) {
    val descriptor = parser.takeIf { it.isInternalNameCompatible(name) }?.toDescriptor(name, EelOsFamily.Posix)
    val machine = descriptor?.let { resolver.resolveEelMachine(it) } as TcpEelMachine?
    if (machine == null) {
      println("$name: not an rd machine")
      continue
    }
    val context = machine.createStrategy().deploy()
    println("$name: $descriptor ${machine.internalName} ${context.targetPlatform} ${(context.connectionStrategy as IjentConnectionStrategy.Tcp).info} " +
      "same=${resolver.resolveEelMachineByInternalName(name) === machine}")
  }
}
