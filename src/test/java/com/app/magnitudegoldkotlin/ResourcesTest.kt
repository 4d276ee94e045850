/*
 * Checks that the pinned ids in ViewIds and StringIds equal the generated R values and resolve to
 * the expected entry name and string.
 */
package com.app.magnitudegoldkotlin

import android.app.Application
import app.databinding.ViewIds
import app.resources.StringIds
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    @Test
    fun pinnedIdsKeepTheirNumbers() {
        val res = RuntimeEnvironment.getApplication().resources
        // Equal numbers alone would not catch a swapped name, so the entry name is read back too.
        assertEquals(ViewIds.recyclerView, R.id.recyclerView)
        assertEquals("recyclerView", res.getResourceEntryName(ViewIds.recyclerView))
        assertEquals("Loading…", res.getString(StringIds.app_loading))
    }
}
