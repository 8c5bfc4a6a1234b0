@file:JvmName("RdEelMachineKt")

package com.intellij.rd.eel.frontend

import com.intellij.platform.ijent.IjentLog

/**
 * File-wide logger named after RdEelMachine, also used by the deploying strategy.
 */
internal val LOG: IjentLog = IjentLog.getInstance(RdEelMachine::class.java)
