package app.databinding

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.talvatec.hulamin.R
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingTest {
    /**
     * Every data binding layout (its root tagged layout/<name>_0) inflates through DataBindingUtil
     * into its binding, and each view and included binding the binding holds is there. (Bindings
     * are executed by the screens once their variables are set, not here.)
     */
    @Test
    fun everyLayoutInflatesIntoItsBindingWithItsViews() {
        // An activity's inflater, so that <fragment> tags (the map) inflate too.
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val layouts = File("src/main/res/layout").listFiles()!!
            .filter { it.readText().contains("android:tag=\"layout/") }
            .map { it.name.removeSuffix(".xml") }.sorted()
        val failures = layouts.mapNotNull { name ->
            val id = R.layout::class.java.getField(name).getInt(null)
            try {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, null, false)
                    ?: return@mapNotNull "$name: no binding"
                val missing = fields(binding.javaClass).filter { it.get(binding) == null }.map { it.name }
                if (missing.isEmpty()) null else "$name (${binding.javaClass.simpleName}): missing $missing"
            } catch (e: Exception) {
                "$name: $e"
            }
        }
        assertEquals(184, layouts.size)
        assertEquals("", failures.joinToString("\n"))
    }

    private fun fields(type: Class<*>): List<java.lang.reflect.Field> =
        generateSequence(type) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter {
                Modifier.isFinal(it.modifiers) && !Modifier.isStatic(it.modifiers) &&
                    (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type))
            }
            .onEach { it.isAccessible = true }.toList()
}
