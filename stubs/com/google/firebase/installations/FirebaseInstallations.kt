/*
 * Stand-in for Firebase Installations (not run under Robolectric here): one random installation
 * id per process, handed out as an already completed task (play-services-tasks' Tasks.forResult).
 */
package com.google.firebase.installations

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstallations private constructor() {

    private val installationId: String = UUID.randomUUID().toString()

    val id: Task<String>
        get() = Tasks.forResult(installationId)

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
