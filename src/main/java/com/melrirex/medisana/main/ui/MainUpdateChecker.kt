/*
 * Extends the update library's default checker, and each override only calls the parent, so it
 * behaves like the default checker.
 */
package com.melrirex.medisana.main.ui

import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker

class MainUpdateChecker : DefaultUpdateChecker() {
    override fun onBeforeCheck() {
        super.onBeforeCheck()
    }

    override fun onAfterCheck() {
        super.onAfterCheck()
    }

    override fun noNewVersion(throwable: Throwable) {
        super.noNewVersion(throwable)
    }
}
