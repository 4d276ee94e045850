/*
 * Hands control straight to the fragment's onMobiFormLoaded callback.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

internal suspend fun mobiFormCoroutine(fragment: PelreLinFragment) {
    fragment.onMobiFormLoaded()
}
