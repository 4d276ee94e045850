package com.app.magnitudegoldkotlin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talvatec.hulamin.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.time.Duration
import java.util.WeakHashMap

/*
 * What a user does and sees, under Robolectric (paused main looper): start screens, wait for the
 * app's work (network answers, delayed steps), type, tap and read what a screen shows.
 */

private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()
private val answered = WeakHashMap<Activity, Any>()

/** How far one settle may run the clock ahead for delayed work (a splash pause, a frame). */
private const val MAX_CLOCK_RUN_MS = 5_000L

/**
 * Runs the main looper while the app works, letting the clock reach delayed work due soon, until
 * [until] holds (true) or, without a condition, no web call runs and nothing has arrived for a
 * moment (false); gives up after [timeoutMs] of real time (false).
 */
fun settle(timeoutMs: Long = 10_000, until: (() -> Boolean)? = null): Boolean {
    val main = shadowOf(Looper.getMainLooper())
    val deadline = System.currentTimeMillis() + timeoutMs
    var quietSince = System.currentTimeMillis()
    var clockRun = 0L
    while (true) {
        main.idle()
        if (until != null && until()) return true
        val now = System.currentTimeMillis()
        if (now > deadline) return false
        val next = main.nextScheduledTaskTime
        val wait = next.toMillis() - SystemClock.uptimeMillis()
        if (next != Duration.ZERO && wait in 0..(MAX_CLOCK_RUN_MS - clockRun)) {
            main.idleFor(Duration.ofMillis(wait))
            clockRun += wait
            quietSince = now
        } else if (callsRunning()) {
            quietSince = now
            Thread.sleep(10)
        } else if (until == null && now - quietSince > 400) {
            return false
        } else {
            Thread.sleep(10)
        }
    }
}

/** Whether a web call is under way (OkHttp names its thread after the call while it runs). */
private fun callsRunning() = Thread.getAllStackTraces().keys.any { it.name.startsWith("OkHttp http") }

/** Starts the screen with these extras (as its opener passes them) and lets it load. */
fun <T : Activity> launch(type: Class<T>, vararg extras: Pair<String, Any?>): T {
    val intent = Intent(RuntimeEnvironment.getApplication(), type)
    for ((key, value) in extras) when (value) {
        null -> intent.putExtra(key, null as String?)
        is String -> intent.putExtra(key, value)
        is Int -> intent.putExtra(key, value)
        is Long -> intent.putExtra(key, value)
        is Boolean -> intent.putExtra(key, value)
        is Double -> intent.putExtra(key, value)
        is Float -> intent.putExtra(key, value)
        is Bundle -> intent.putExtra(key, value)
        is Parcelable -> intent.putExtra(key, value)
        is Serializable -> intent.putExtra(key, value)
        else -> throw IllegalArgumentException("extra $key: ${value.javaClass}")
    }
    @Suppress("UNCHECKED_CAST")
    return launch(intent) as T
}

/** Starts the screen the intent names, as the system would, and lets it load. */
fun launch(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val target = intent.component ?: intent.resolveActivity(RuntimeEnvironment.getApplication().packageManager)
        ?: throw AssertionError("no screen of the app answers $intent")
    val type = Class.forName(target.className) as Class<Activity>
    val controller = Robolectric.buildActivity(type, intent).setup()
    controllers[controller.get()] = controller
    settle()
    return controller.get()
}

/** Makes the screen again, as turning the phone does, and lets it load. */
fun recreate(screen: Activity): Activity {
    val controller = controllers.remove(screen)!!.recreate()
    controllers[controller.get()] = controller
    settle()
    return controller.get()
}

/** The intent of the last screen the app asked to start (kept for [next]). */
fun startedIntent(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()

/**
 * Waits until the app asks for another screen, then starts it from that intent, the one it came
 * from going to the background (or away, if it finished). Null when no screen was asked for.
 */
fun next(from: Activity? = null, timeoutMs: Long = 10_000): Activity? {
    if (!settle(timeoutMs) { startedIntent() != null }) return null
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    // The system's permission dialog: answered as a user who allows it.
    if (intent.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
        from?.allowPermissions()
        return next(from, timeoutMs)
    }
    controllers[from]?.let { if (from!!.isFinishing) it.pause().stop().destroy() else it.pause().stop() }
    return launch(intent)
}

/**
 * The screen goes away (it finished) and the one that opened it comes back to the front with the
 * result it set, as the system hands it back; returns the opener.
 */
fun <T : Activity> Activity.backTo(opener: T): T {
    controllers[this]?.let { if (!isDestroyed) it.pause().stop().destroy() }
    val under = controllers[opener]
    under?.restart()
    shadowOf(opener).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
    under?.resume()
    settle()
    return opener
}

/** Answers the screen's permission request as a user who allows it; false when none is asked. */
fun Activity.allowPermissions(): Boolean {
    val request = shadowOf(this).lastRequestedPermission
    if (request == null || answered[this] === request) return false
    answered[this] = request
    shadowOf(application).grantPermissions(*request.requestedPermissions)
    onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    settle()
    return true
}

/** The shown view with this id (on the screen or its dialog), else the first one. */
fun Activity.view(id: Int): View = roots(this).flatMap { all(it) }.firstOrNull { it.id == id } ?: findViewById(id)
    ?: throw AssertionError("${javaClass.simpleName} has no view ${resources.getResourceEntryName(id)}")

/** Types the text into the field, as a user would after tapping it. */
fun type(field: View, text: String) {
    field.requestFocus()
    (field as TextView).text = text
    settle()
}

fun Activity.type(id: Int, text: String) = type(view(id), text)

/** Taps the view and lets the app react. */
fun click(view: View) {
    if (!view.isShown || !view.isEnabled) throw AssertionError("${describe(view)} can't be tapped")
    view.performClick()
    settle()
}

fun Activity.click(id: Int) = click(view(id))

/** Taps what shows the text (or, when that takes no taps, what holds it), on the screen or on its dialog. */
fun Activity.clickText(text: String) {
    var target: View? = shown(text)
    while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
    click(target ?: shown(text))
}

/** Taps the list row that shows the text (the row or its container, not a part that takes its own taps). */
fun Activity.clickRow(text: String) {
    var row: View = shown(text)
    while (row.parent is View && row.parent !is RecyclerView && row.parent !is AdapterView<*>) row = row.parent as View
    if (row.parent !is RecyclerView && row.parent !is AdapterView<*>) throw AssertionError("\"$text\" is in no list")
    val list = row.parent
    if (list is AdapterView<*>) list.performItemClick(row, list.getPositionForView(row), 0)
    else click(if (row.hasOnClickListeners()) row else all(row).firstOrNull { it is ViewGroup && it.hasOnClickListeners() } ?: row)
    settle()
}

private fun Activity.shown(text: String): View = roots(this).flatMap { all(it) }.firstOrNull { it is TextView && it.text.toString() == text }
    ?: throw AssertionError("nothing shows \"$text\": ${texts()}")

/** The texts the screen and its dialog show, in order. */
fun Activity.texts(): List<String> = roots(this).flatMap { all(it) }
    .mapNotNull { (it as? TextView)?.text?.toString() }.filter { it.isNotBlank() }

/** The text the view with this id shows. */
fun Activity.text(id: Int): String = (view(id) as TextView).text.toString()

/** The dialog shown over the app, if any. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** What the screen shows, one line per thing: its title, texts, fields, buttons and dialog. */
fun Activity.screen(): List<String> {
    val lines = mutableListOf("title   $title")
    all(window.decorView).forEach { v -> describe(v)?.let { lines += it } }
    shownDialog()?.window?.decorView?.let { d ->
        lines += "dialog:"
        all(d).forEach { v -> describe(v)?.let { lines += "  $it" } }
    }
    return lines
}

/** Draws the screen into a PNG file; false where the host can't draw. */
fun Activity.picture(file: File): Boolean = try {
    val root = window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    shownDialog()?.window?.decorView?.let { d ->
        val canvas = Canvas(bitmap)
        canvas.drawColor(0x66000000)
        canvas.translate((root.width - d.width) / 2f, (root.height - d.height) / 2f)
        d.draw(canvas)
    }
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: RuntimeException) {
    false
} catch (e: UnsatisfiedLinkError) {
    false
}

private fun roots(activity: Activity): List<View> =
    listOfNotNull(shownDialog()?.window?.decorView, activity.window.decorView)

/** The shown views under the root, depth first. */
fun all(root: View): List<View> {
    if (!root.isShown) return emptyList()
    val out = mutableListOf(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) out += all(root.getChildAt(i))
    return out
}

private fun describe(v: View): String? = when {
    v is EditText -> "field   ${v.hint ?: ""}: ${v.text}"
    v is CompoundButton -> "${if (v.isChecked) "[x]" else "[ ]"}     ${v.text}"
    v is Button -> "button  ${v.text}"
    v is TextView -> v.text?.toString()?.takeIf { it.isNotBlank() }?.let { (if (v.hasOnClickListeners()) "link    " else "text    ") + it.replace("\n", " / ") }
    v is ImageView && v.hasOnClickListeners() -> "button  ${v.contentDescription ?: runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("(image)")}"
    else -> null
}

/** The shown views of the capture form's question row whose title starts with this text, scrolled to as a user would. */
fun Activity.questionRow(title: String): List<View> {
    val list = findViewById<RecyclerView>(R.id.pelreLin_recyclerview)
    for (position in 0 until list.adapter!!.itemCount) {
        list.scrollToPosition(position)
        settle()
        for (i in 0 until list.childCount) {
            val views = all(list.getChildAt(i))
            if (views.any { it is TextView && it !is EditText && it.text.toString().startsWith(title) }) return views
        }
    }
    throw AssertionError("no row for $title: ${texts()}")
}

/** The field of the question row with this title. */
fun Activity.answerField(title: String): EditText = questionRow(title).first { it is EditText } as EditText
