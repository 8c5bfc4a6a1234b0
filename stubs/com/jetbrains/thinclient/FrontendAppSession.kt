// Stand-in for the host IDE's frontend app session.
package com.jetbrains.thinclient

import com.intellij.openapi.components.ComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

private val frontendAppSession = ComponentManager(CoroutineScope(SupervisorJob()))

fun getFrontendAppSession(): ComponentManager = frontendAppSession
