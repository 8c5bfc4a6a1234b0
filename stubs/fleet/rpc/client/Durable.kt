// Stand-in for the host's RPC client: runs the remote call once.
package fleet.rpc.client

suspend fun <T> durable(body: suspend () -> T): T = body()
