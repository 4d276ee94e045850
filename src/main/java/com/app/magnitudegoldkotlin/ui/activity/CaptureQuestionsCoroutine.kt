package com.app.magnitudegoldkotlin.ui.activity

/**
 * Body of the coroutine that runs after the capture contact questions web call.
 */
class CaptureQuestionsCoroutine(private val detail : ActivitySheetDetail) {
    /**
     * All handling stays in the detail screen; this class only forwards the call.
     */
    fun invoke(){
        detail.handleCaptureContactQuestions()
    }
}
