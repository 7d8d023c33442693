/*
 * Runs a block only when the current process name equals the package name, i.e. the main process.
 * The name comes from Application.getProcessName on API 28 and later, else from the first line of
 * /proc/<pid>/cmdline, trimmed; a failed read yields null, which never matches.
 */
package com.norbedex.cast.utils

import android.app.Application
import android.os.Build
import android.os.StrictMode
import java.io.BufferedReader
import java.io.FileReader

object Primaree {

    fun runIfPrimaryProcess(application: Application, block: () -> Unit) {
        if (currentProcessFullName == application.packageName) {
            block()
        }
    }

    private fun readProcessName(pid: Int): String? {
        if (pid <= 0) return null
        try {
            // Disk reads are allowed under StrictMode only while opening the file; the previous
            // thread policy is restored in finally even if opening throws.
            val oldPolicy = StrictMode.allowThreadDiskReads()
            val reader: BufferedReader
            try { reader = BufferedReader(FileReader("/proc/" + pid + "/cmdline")) }
            finally{ StrictMode.setThreadPolicy(oldPolicy) }

            val cmd: CharSequence = reader.readLine()
            var start = 0
            var end = cmd.length - 1
            var leadingTrimmed = false
            // Trims characters up to the space from both ends; e.g. "  app " gives start 2, end 4,
            // name "app".
            while (start <= end) {
                val isWhitespace = cmd[if (leadingTrimmed) end else start] <= ' '
                if (!leadingTrimmed) {
                    if (isWhitespace) {
                        start++
                    } else leadingTrimmed = true
                } else if (isWhitespace) {
                    end--
                } else {
                    break
                }
            }
            val name = cmd.subSequence(start, end + 1).toString()
            try { reader.close() }
            catch (ignored: Throwable) { }
            return name
        } catch (e: Throwable) { }
        return null
    }

    @JvmStatic
    val currentProcessFullName: String?
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else readProcessName(android.os.Process.myPid())
        }
}
