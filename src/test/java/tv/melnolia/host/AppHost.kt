package tv.melnolia.host

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.ActivityThread
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContentResolver
import android.content.ISyncAdapter
import android.content.ISyncContext
import android.content.Intent
import android.content.SyncResult
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import android.media.MediaFormat
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.RecyclerView
import android.text.method.PasswordTransformationMethod
import android.util.Xml
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowBinder
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.util.ReflectionHelpers
import org.xmlpull.v1.XmlPullParser
import tv.melnolia.android.ConfigCompat
import tv.melnolia.android.R
import tv.melnolia.android.model.sync.SyncService
import tv.melnolia.android.ui.home.HomeActivity
import tv.melnolia.common.util.Config
import tv.melnolia.stub.server.StubServer
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference

/**
 * Robolectric as the app's Android host: runs the stand-in service in-process, launches the
 * manifest's launcher activity through the app's Application, keeps the main looper running in step
 * with the real clock while the app's own background threads work, follows the activities the app
 * starts and finishes, runs the syncs it requests, and passes taps, swipes, typing and Back to the
 * screen. Used from a Robolectric test; [RunSteps] drives it from a steps file.
 */
class AppHost private constructor(val server: StubServer) : Closeable {

    companion object {
        init {
            // Online, the app also checks that www.google.com resolves (Synchronization
            // .isInternetAvailable): names resolve from the host's own list, whatever this machine's
            // DNS. Java reads it when java.net.InetAddress is first used, so before the stand-in starts.
            val hosts = File.createTempFile("hosts", "")
            hosts.deleteOnExit()
            hosts.writeText("127.0.0.1 localhost www.google.com\n")
            System.setProperty("jdk.net.hosts.file", hosts.path)
        }

        /** The device configurations, as Robolectric qualifiers. */
        val CONFIGS = linkedMapOf(
                "phone" to "w360dp-h640dp-normal-long-port-xhdpi",
                "landscape" to "w640dp-h360dp-normal-long-land-xhdpi",
                "tablet" to "w1280dp-h800dp-xlarge-long-land-mdpi")

        /**
         * The stand-in's port, kept while the class loader lives: the app reads its address once
         * per class loader (Constants.API_URL), and Robolectric shares one among tests.
         */
        private var port = 0

        /**
         * Starts the stand-in service and the app as freshly installed; [qualifiers] is a name from
         * [CONFIGS] or Robolectric qualifiers ("" = phone); [prepare] runs before the launch, e.g.
         * to store what an earlier run would have left in Config.
         */
        fun start(qualifiers: String = "", prepare: () -> Unit = {}): AppHost {
            val server = StubServer.start(port)
            port = server.port()
            System.setProperty("melnolia.api.url", server.baseUrl())
            RuntimeEnvironment.setQualifiers(CONFIGS[qualifiers.ifEmpty { "phone" }] ?: qualifiers)
            newProcess()
            addVideoDecoder()
            prepare()
            val host = AppHost(server)
            host.launch()
            return host
        }

        /**
         * Has the stand-in serve its data.json as [edit] changes it (a copy): from the next [start],
         * or at once while it runs (it reloads the file). [stop] goes back to the original.
         */
        fun editData(edit: (JsonObject) -> Unit) {
            val file = System.getProperty("melnolia.stub.data")?.let(::File) ?: File.createTempFile("data", ".json").also {
                it.deleteOnExit()
                it.writeText(StubServer::class.java.getResource("/data.json")!!.readText())
                System.setProperty("melnolia.stub.data", it.path)
            }
            val data = JsonParser().parse(file.readText()).asJsonObject
            edit(data)
            file.writeText(data.toString())
        }

        /**
         * A device has an H.264 decoder; Robolectric's has none, so a player would leave video
         * tracks unplayed. This one (Robolectric's stand-in codec, which decodes nothing) takes
         * baseline profile up to 1920x1080.
         */
        private fun addVideoDecoder() {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1080)
            val levels = arrayOf(CodecProfileLevel().apply { profile = CodecProfileLevel.AVCProfileBaseline; level = CodecProfileLevel.AVCLevel4 })
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setProfileLevels(levels)
                            .setColorFormats(intArrayOf(CodecCapabilities.COLOR_FormatYUV420Flexible)).build()).build())
        }

        /**
         * Android starts the app in a new process; Robolectric keeps one class loader for many
         * tests, so what the app holds in statics beyond its Application is reset here: the
         * preferences Config and ConfigCompat cache, and SyncService's adapter.
         */
        private fun newProcess() {
            Config.clear()
            ConfigCompat.clear()
            ReflectionHelpers.setStaticField(SyncService::class.java, "sSyncAdapter", null)
        }
    }

    private enum class State { RESUMED, PAUSED, STOPPED, DESTROYED }

    private class Entry(val controller: ActivityController<out Activity>, val intent: Intent,
                        val caller: Entry?, val requestCode: Int) {
        var state = State.RESUMED
        val activity: Activity get() = controller.get()
    }

    private class SyncAdapterInfo(val service: ComponentName, val authority: String, val accountType: String)

    private class RunningSync(val controller: ServiceController<out Service>) {
        val result = AtomicReference<SyncResult>()
    }

    val app = RuntimeEnvironment.getApplication()!!

    private val stack = mutableListOf<Entry>()
    private val mainLooper = shadowOf(Looper.getMainLooper())
    private var lastPump = System.nanoTime()
    private val syncRequestsSeen = mutableMapOf<Pair<Account, String>, Int>()
    private val syncsRunning = mutableMapOf<Pair<Account, String>, RunningSync>()

    /**
     * The device is online: the app learns it from ReactiveNetwork, which probes
     * http://clients3.google.com/generate_204 and wants a 204. The host answers that probe itself,
     * as an open network would, so the outcome doesn't depend on this machine's internet.
     */
    private val probe = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        start()
    }
    private val proxySelector = ProxySelector.getDefault()

    init {
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = listOf(
                    if (uri.host == "clients3.google.com") Proxy(Proxy.Type.HTTP, probe.address) else Proxy.NO_PROXY)

            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
    }

    /** An uncaught exception on a background thread ends the app, as on a device: [pump] throws it. */
    private val crash = AtomicReference<Pair<Thread, Throwable>>()
    private val uncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            crash.compareAndSet(null, thread to e)
            uncaughtHandler?.uncaughtException(thread, e) ?: e.printStackTrace()
        }
    }

    /** The activity on top (resumed). */
    val activity: Activity
        get() = stack.lastOrNull()?.activity ?: throw IllegalStateException("No activity is running")

    /** Every activity class started, in order. */
    val started = mutableListOf<Class<out Activity>>()

    /** The activities alive, bottom to top. */
    val activities: List<Activity> get() = stack.map { it.activity }

    /** Starts the launcher activity, as tapping the app's icon does. */
    fun launch() {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: throw IllegalStateException("The manifest names no launcher activity")
        startActivity(intent, -1)
        pump()
    }

    // ------------------------------------------------------------------ time

    /**
     * Runs the main looper up to now (its clock follows the real one), then follows activities and
     * syncs; an exception of the app's main thread or a crash of another comes out of here.
     */
    fun pump() {
        crash.getAndSet(null)?.let { (thread, e) -> throw AssertionError("The app crashed on thread ${thread.name}", e) }
        repeat(20) {
            val now = System.nanoTime()
            mainLooper.idleFor(Duration.ofNanos(now - lastPump))
            lastPump = now
            frame()
            draw()
            if (!followActivities() && !runSyncs()) return
        }
    }

    /**
     * Draws the windows that changed, as the display does each frame: what views set while they
     * draw (a list's swipe underlay and the row's offset over it) takes effect then. The canvas
     * has no bitmap: nothing needs the pixels, and Robolectric's legacy bitmap fails on shapes
     * drawn past its edges. In native graphics mode (run.sh) a canvas without a bitmap clips every
     * view away, so there it draws into one the window's size; and as hardware-accelerated views
     * there don't mark their window dirty, a window is drawn when any of its views is.
     */
    private fun draw() {
        for (root in windows()) {
            if (viewsOf(root).none { it.isDirty }) continue
            if (!native) root.draw(Canvas())
            else if (root.width > 0 && root.height > 0) root.draw(Canvas(pixels(root.width, root.height)))
        }
    }

    private val native get() = ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE

    private var pixels: Bitmap? = null

    private fun pixels(width: Int, height: Int): Bitmap = pixels?.takeIf { it.width == width && it.height == height }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { pixels = it }

    /** Advances the views' scroll animations (computeScroll), as drawing each frame on a screen does. */
    private fun frame() = windows().forEach { root -> viewsOf(root).forEach { it.computeScroll() } }

    /** Keeps the app running for [seconds]. */
    fun wait(seconds: Double) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (System.nanoTime() < end) {
            pump()
            Thread.sleep(10)
        }
        pump()
    }

    /** Keeps the app running until [condition] holds; fails after [seconds] with what the screen shows. */
    fun waitUntil(seconds: Double = 10.0, condition: () -> Boolean) {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        while (true) {
            pump()
            if (condition()) return
            if (System.nanoTime() > end) throw AssertionError("Not reached in $seconds s. ${describe()}")
            Thread.sleep(10)
        }
    }

    fun waitForText(text: String, seconds: Double = 10.0) = waitUntil(seconds) { text in visibleTexts() }

    /**
     * Runs until the activity and the visible texts have not changed (but for their digits, as a
     * clock ticks), and the app's background threads have been idle, for [quiet] seconds (at most
     * [seconds]); returns the texts that showed meanwhile and are gone (a snackbar that came and went).
     */
    fun settle(quiet: Double = 1.0, seconds: Double = 10.0): List<String> {
        val end = System.nanoTime() + (seconds * 1e9).toLong()
        var last = screen()
        val seen = LinkedHashSet(last.second)
        var since = System.nanoTime()
        while (System.nanoTime() < end && System.nanoTime() - since < quiet * 1e9) {
            Thread.sleep(20)
            pump()
            val now = screen()
            seen += now.second
            if (undated(now) != undated(last) || busy()) since = System.nanoTime()
            last = now
        }
        return seen.toList() - last.second
    }

    private val digit = Regex("\\d")

    /** The screen with its texts' digits blanked, so that a clock ticking on it doesn't keep it from being quiet. */
    private fun undated(screen: Pair<String?, List<String>>) = screen.first to screen.second.map { digit.replace(it, "#") }

    /** True while one of the app's worker threads (Rx, OkHttp, Room, sync adapter) runs. */
    private fun busy() = Thread.getAllStackTraces().keys.any { thread ->
        thread.state == Thread.State.RUNNABLE && workerThreads.any { thread.name.startsWith(it) }
    }

    private val workerThreads = listOf("Rx", "OkHttp", "arch_disk_io", "SyncAdapterThread")

    private fun screen() = stack.lastOrNull()?.activity?.javaClass?.name to visibleTexts()

    fun describe(): String = "Activity: ${stack.lastOrNull()?.activity?.javaClass?.simpleName}; texts: ${visibleTexts()}"

    // ------------------------------------------------------------------ activities

    /** Starts what the app asked for and ends what it finished, as the activity manager would. */
    private fun followActivities(): Boolean {
        var changed = false
        val shadowApp = shadowOf(app)
        val instrumentation = shadowOf(ActivityThread.currentActivityThread().instrumentation)
        while (true) {
            val intent = shadowApp.nextStartedActivity ?: break
            // Each start is also listed with its request code (-1 when no result is asked for).
            val forResult = ReflectionHelpers.callInstanceMethod<ShadowActivity.IntentForResult?>(instrumentation, "getNextStartedActivityForResult")
            startActivity(intent, forResult?.requestCode ?: -1)
            changed = true
        }
        for (entry in stack.asReversed().toList()) {
            if (entry.state != State.DESTROYED && entry.activity.isFinishing) {
                finish(entry)
                changed = true
            }
        }
        val top = stack.lastOrNull()
        if (top != null && top.state == State.STOPPED) {
            top.controller.restart()
            deliverPendingResult(top)
            top.controller.resume().visible()
            top.state = State.RESUMED
            changed = true
        }
        return changed
    }

    /** The intents the app started that other apps (or none) take, in order. */
    val startedOutside = mutableListOf<Intent>()

    private fun startActivity(intent: Intent, requestCode: Int) {
        val info = intent.resolveActivityInfo(app.packageManager, 0)
        if (info == null || info.packageName != app.packageName) {
            println("(host) Not followed, outside the app: $intent")
            startedOutside += intent
            return
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        val caller = stack.lastOrNull()
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0 && flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0) {
            stack.asReversed().toList().forEach { it.activity.finish() }
        } else if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val index = stack.indexOfLast { it.activity.javaClass == cls && it.state != State.DESTROYED }
            if (index >= 0) stack.subList(index, stack.size).forEach { it.activity.finish() }
        }
        if (caller != null && caller.state == State.RESUMED) {
            caller.controller.pause()
            caller.state = State.PAUSED
        }
        started += cls
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack += Entry(controller, intent, caller, requestCode)
        for (entry in stack.dropLast(1).asReversed()) {
            when {
                entry.state == State.DESTROYED -> {}
                entry.activity.isFinishing -> finish(entry)
                entry.state == State.RESUMED || entry.state == State.PAUSED -> {
                    entry.controller.stop()
                    entry.state = State.STOPPED
                }
            }
        }
    }

    /** Results of finished activities, for their callers: the request intent, result code and data. */
    private val pendingResults = mutableMapOf<Entry, Triple<Intent, Int, Intent?>>()

    private fun finish(entry: Entry) {
        val shadow = shadowOf(entry.activity)
        if (entry.state == State.RESUMED) entry.controller.pause()
        if (entry.state != State.STOPPED) entry.controller.stop()
        entry.controller.destroy()
        entry.state = State.DESTROYED
        stack.remove(entry)
        val caller = entry.caller
        if (entry.requestCode >= 0 && caller != null && caller.state != State.DESTROYED) {
            pendingResults[caller] = Triple(entry.intent, shadow.resultCode, shadow.resultIntent)
        }
    }

    private fun deliverPendingResult(entry: Entry) {
        val (request, resultCode, data) = pendingResults.remove(entry) ?: return
        shadowOf(entry.activity).receiveResult(request, resultCode, data)
    }

    // ------------------------------------------------------------------ syncs

    private val syncAdapters: List<SyncAdapterInfo> by lazy {
        app.packageManager.queryIntentServices(Intent("android.content.SyncAdapter").setPackage(app.packageName),
                PackageManager.GET_META_DATA).mapNotNull { resolved ->
            val service = resolved.serviceInfo
            val parser = service.loadXmlMetaData(app.packageManager, "android.content.SyncAdapter") ?: return@mapNotNull null
            while (parser.next() != XmlPullParser.START_TAG) {
            }
            val attrs = intArrayOf(android.R.attr.contentAuthority, android.R.attr.accountType).sortedArray()
            val values = app.resources.obtainAttributes(Xml.asAttributeSet(parser), attrs)
            val info = SyncAdapterInfo(ComponentName(service.packageName, service.name),
                    values.getString(attrs.indexOf(android.R.attr.contentAuthority))!!,
                    values.getString(attrs.indexOf(android.R.attr.accountType))!!)
            values.recycle()
            info
        }
    }

    /** Runs each sync requested since the last look, as the sync manager would: binds the adapter's service and starts it. */
    private fun runSyncs(): Boolean {
        var changed = false
        for ((key, running) in syncsRunning.toList()) {
            if (running.result.get() != null) {
                running.controller.unbind().destroy()
                syncsRunning.remove(key)
                changed = true
            }
        }
        for (adapter in syncAdapters) {
            for (account in AccountManager.get(app).getAccountsByType(adapter.accountType)) {
                val key = account to adapter.authority
                val status = ShadowContentResolver.getStatus(account, adapter.authority) ?: continue
                if (status.syncRequests <= (syncRequestsSeen[key] ?: 0) || key in syncsRunning) continue
                syncRequestsSeen[key] = status.syncRequests
                val extras = Bundle(status.syncExtras ?: Bundle())
                val manual = extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL)
                if (!manual && !(ContentResolver.getMasterSyncAutomatically() &&
                                ContentResolver.getSyncAutomatically(account, adapter.authority))) continue
                startSync(adapter, account, extras, key)
                changed = true
            }
        }
        return changed
    }

    private fun startSync(adapter: SyncAdapterInfo, account: Account, extras: Bundle, key: Pair<Account, String>) {
        val intent = Intent("android.content.SyncAdapter").setComponent(adapter.service)
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(adapter.service.className) as Class<out Service>, intent).create()
        val running = RunningSync(controller)
        syncsRunning[key] = running
        val binder = controller.get().onBind(intent) ?: throw IllegalStateException("${adapter.service} gave no binder")
        // The adapter runs onPerformSync on its own worker thread with a client of the authority's
        // provider. It only takes the call from the system, as the sync manager is.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        try {
            ISyncAdapter.Stub.asInterface(binder).startSync(object : ISyncContext.Stub() {
                override fun sendHeartbeat() {}
                override fun onFinished(result: SyncResult) = running.result.set(result)
            }, adapter.authority, account, extras)
        } finally {
            ShadowBinder.setCallingUid(Process.myUid())
        }
    }

    /** True while a sync the app requested is running. */
    val syncing: Boolean get() = syncsRunning.isNotEmpty()

    // ------------------------------------------------------------------ windows and views

    /** The windows on screen, bottom to top: the top activity's window and those it shows (dialogs). */
    private fun windows(): List<View> {
        val top = stack.lastOrNull()?.activity ?: return emptyList()
        val tokens = setOf(top.window.attributes.token, top.window.decorView.windowToken)
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }
                .filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.token in tokens }
    }

    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    private fun viewsOf(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(viewsOf(root.getChildAt(i)))
    }

    private fun textOf(view: View): String? {
        if (view !is TextView) return null
        val text = view.text?.toString().orEmpty()
        if (text.isNotEmpty()) {
            return if (view.transformationMethod is PasswordTransformationMethod) "•".repeat(text.length) else text
        }
        if (view is EditText) {
            var parent = view.parent
            while (parent != null && parent !is TextInputLayout) parent = parent.parent
            return (view.hint ?: (parent as TextInputLayout?)?.hint)?.toString()?.takeIf { it.isNotEmpty() }
        }
        return null
    }

    /** The texts on screen, bottom window first, each view in layout order; empty fields show their hint, passwords as dots. */
    fun visibleTexts(): List<String> = windows().flatMap { root ->
        viewsOf(root).filter { visible(it) }.mapNotNull { textOf(it) }.toList()
    }

    /** The view an id name or a text names, searched from the top window down. */
    fun find(idNameOrText: String): View = findOrNull(idNameOrText)
            ?: throw AssertionError("No view \"$idNameOrText\" on screen. ${describe()}")

    fun findOrNull(idNameOrText: String): View? {
        val views = windows().asReversed().flatMap { viewsOf(it).filter { v -> visible(v) }.toList() }
        val id = app.resources.getIdentifier(idNameOrText, "id", app.packageName)
        if (id != 0) views.firstOrNull { it.id == id }?.let { return it }
        val matchers = listOf<(String) -> Boolean>(
                { it == idNameOrText }, { it.equals(idNameOrText, true) }, { it.contains(idNameOrText, true) })
        for (matches in matchers) {
            views.firstOrNull { v -> (textOf(v) ?: v.contentDescription?.toString())?.let(matches) == true }?.let { return it }
        }
        return null
    }

    // ------------------------------------------------------------------ input

    /** The centre of the part of [view] that shows (a view scrolled partly out of sight is touched where it can be seen). */
    private fun center(view: View): Pair<Float, Float> {
        val location = IntArray(2)
        val shown = Rect()
        if (view.getGlobalVisibleRect(shown)) {
            view.rootView.getLocationOnScreen(location)
            return location[0] + shown.exactCenterX() to location[1] + shown.exactCenterY()
        }
        view.getLocationOnScreen(location)
        return location[0] + view.width / 2f to location[1] + view.height / 2f
    }

    private fun touch(downTime: Long, action: Int, x: Float, y: Float) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        ShadowUiAutomation.injectInputEvent(event)
        event.recycle()
    }

    /** Holds the main looper's clock at [millis] beyond now while the finger stays down. */
    private fun hold(millis: Long) {
        mainLooper.idleFor(Duration.ofMillis(millis))
    }

    fun tap(idNameOrText: String) = tap(find(idNameOrText))

    /** Taps [view] at [across] of its width (the middle by default). */
    fun tap(view: View, across: Float = 0.5f) {
        // Across the view's place: a list row swiped aside shows what is under it there. Its shown
        // part is only what is left of it on screen, so its place is taken from where it lies.
        val (x, y) = center(view).let { (x, y) ->
            if (view.translationX == 0f) x + view.width * (across - 0.5f) to y
            else IntArray(2).also { view.getLocationOnScreen(it) }[0] - view.translationX + view.width * across to y
        }
        // The finger lifts before the looper runs: an animation's frames move its clock on as they
        // run (a pressed row's ripple, by most of a second), which would hold the tap into a long press.
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x, y)
        touch(down, MotionEvent.ACTION_UP, x, y)
        pump()
    }

    fun longPress(idNameOrText: String) {
        val (x, y) = center(find(idNameOrText))
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x, y)
        hold(ViewConfiguration.getLongPressTimeout() + 100L)
        touch(down, MotionEvent.ACTION_UP, x, y)
        pump()
    }

    /** A list row: [rowIndexOrText] is its adapter position or a text in it. */
    fun row(rowIndexOrText: String): View = rowIndexOrText.toIntOrNull()?.let { position ->
        windows().asReversed().flatMap { viewsOf(it).filterIsInstance<RecyclerView>().filter { v -> visible(v) }.toList() }
                .firstNotNullOfOrNull { it.layoutManager?.findViewByPosition(position) }
                ?: throw AssertionError("No list row $position on screen. ${describe()}")
    } ?: generateSequence(find(rowIndexOrText)) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    ?: throw AssertionError("\"$rowIndexOrText\" is not in a list row. ${describe()}")

    /**
     * Taps the [button]-th of the buttons a list draws under a row swiped open (see [row] and
     * [swipe]), counted from the right from 1; each is the app's swipe_button_width wide.
     */
    fun tapUnder(rowIndexOrText: String, button: Int) {
        val row = row(rowIndexOrText)
        val width = app.resources.getDimension(R.dimen.swipe_button_width)
        tap(row, across = 1 - width * (button - 0.5f) / row.width)
    }

    /** Long-presses a list row and drags it, a step at a time, past the middle of the row [to] (see [row]). */
    fun drag(from: String, to: String) {
        val (x, y0) = center(row(from))
        val target = row(to)
        val middle = center(target).second
        val y1 = middle + Math.signum(middle - y0) * target.height / 4
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x, y0)
        hold(ViewConfiguration.getLongPressTimeout() + 100L)
        val steps = 20
        for (i in 1..steps) {
            touch(down, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / steps)
            hold(50)
        }
        touch(down, MotionEvent.ACTION_UP, x, y1)
        pump()
    }

    /** Swipes a list row (see [row]) left or right. */
    fun swipe(rowIndexOrText: String, direction: String) {
        val row = row(rowIndexOrText)
        val location = IntArray(2)
        row.getLocationOnScreen(location)
        val y = location[1] + row.height / 2f
        val (from, to) = when (direction) {
            "left" -> 0.9f to 0.1f
            "right" -> 0.1f to 0.9f
            else -> throw IllegalArgumentException("swipe direction is left or right, not $direction")
        }
        stroke(location[0] + row.width * from, y, location[0] + row.width * to, y)
    }

    /** Puts a finger down at ([x0], [y0]), moves it to ([x1], [y1]) in ten 16 ms steps and lifts it. */
    private fun stroke(x0: Float, y0: Float, x1: Float, y1: Float) {
        val down = SystemClock.uptimeMillis()
        touch(down, MotionEvent.ACTION_DOWN, x0, y0)
        val steps = 10
        for (i in 1..steps) {
            hold(16)
            touch(down, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps)
        }
        hold(16)
        touch(down, MotionEvent.ACTION_UP, x1, y1)
        pump()
    }

    /** Logs in as [user] on the login screen the app comes to. */
    fun logIn(user: String, password: String) {
        waitUntil { findOrNull("login_username_field") != null }
        type("login_username_field", user)
        type("login_password_field", password)
        tap("login_button")
        pump()
    }

    /**
     * Logs in as [user] and waits for home's live list and for the sync home starts as it opens,
     * so the screens show what the database holds after it.
     */
    fun openHome(user: String, password: String) {
        logIn(user, password)
        waitUntil(60.0) { activity is HomeActivity && findOrNull("channel_title") != null }
        settle()
        waitUntil(60.0) { !syncing }
    }

    /** Drags a finger across [view] from its centre by [dx] pixels (negative: to the left), then lifts it. */
    fun drag(view: View, dx: Float) {
        val (x0, y) = center(view)
        stroke(x0, y, x0 + dx, y)
    }

    /** Drags the list an id name (or a text in it) names up (to its later rows) or down. */
    fun scroll(idNameOrText: String, direction: String) {
        val list = generateSequence(find(idNameOrText)) { it.parent as? View }.firstOrNull { it is RecyclerView }
                ?: throw AssertionError("\"$idNameOrText\" is no list. ${describe()}")
        val location = IntArray(2)
        list.getLocationOnScreen(location)
        val x = location[0] + list.width / 2f
        val (from, to) = when (direction) {
            "up" -> 0.8f to 0.2f
            "down" -> 0.2f to 0.8f
            else -> throw IllegalArgumentException("scroll direction is up or down, not $direction")
        }
        stroke(x, location[1] + list.height * from, x, location[1] + list.height * to)
    }

    /** Taps the field an id name (or text or hint) names and replaces its text with [text]. */
    fun type(idNameOrText: String, text: String) {
        val view = find(idNameOrText)
        val field = view as? EditText ?: viewsOf(view).filterIsInstance<EditText>().firstOrNull()
        ?: throw AssertionError("\"$idNameOrText\" is no text field. ${describe()}")
        tap(field)
        field.setText(text)
        field.setSelection(field.text.length)
        pump()
    }

    /** Presses the Back key. */
    fun back() {
        val down = SystemClock.uptimeMillis()
        ShadowUiAutomation.injectInputEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        ShadowUiAutomation.injectInputEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
        pump()
    }

    /** Types [digits] on the keyboard, each into the view that has the focus when its key comes. */
    fun typeKeys(digits: String) {
        for (digit in digits) {
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            val down = SystemClock.uptimeMillis()
            ShadowUiAutomation.injectInputEvent(KeyEvent(down, down, KeyEvent.ACTION_DOWN, code, 0))
            ShadowUiAutomation.injectInputEvent(KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0))
            pump()
        }
    }

    /** Recreates the activity under the top one, as Android does on a configuration change it doesn't handle. */
    fun recreateUnderTop() {
        stack[stack.size - 2].controller.recreate()
    }

    /** Leaves the app for [seconds] (the Home key: the top activity is paused and stopped), then returns to it. */
    fun background(seconds: Double) {
        val top = stack.last()
        top.controller.pause().stop()
        top.state = State.STOPPED
        Thread.sleep((seconds * 1000).toLong())
        pump()
    }

    // ------------------------------------------------------------------ screenshot and end

    /**
     * Saves a PNG of the screen: each window drawn where its gravity puts it, bottom to top, with the dim a
     * dialog asks for behind it. Needs Robolectric's native graphics mode to draw real pixels.
     */
    fun screenshot(file: File) {
        check(ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            "A screenshot needs @GraphicsMode(NATIVE) (or -Drobolectric.graphicsMode=NATIVE)"
        }
        pump()
        val size = Point()
        (app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(size)
        val bitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        for (root in windows()) {
            val params = root.layoutParams as WindowManager.LayoutParams
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            // Robolectric leaves every window at 0,0; the window manager places it by its gravity.
            val frame = Rect()
            Gravity.apply(params.gravity, root.width, root.height, Rect(0, 0, size.x, size.y), params.x, params.y, frame)
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() = stop()

    /** Waits for running syncs, ends the activities, and stops the stand-in service. */
    fun stop() {
        try {
            val end = System.nanoTime() + 10_000_000_000L
            while (syncing && System.nanoTime() < end) {
                pump()
                Thread.sleep(10)
            }
            for (entry in stack.asReversed().toList()) {
                entry.activity.finish()
                finish(entry)
            }
            mainLooper.idle()
        } finally {
            server.stop()
            probe.stop(0)
            ProxySelector.setDefault(proxySelector)
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler)
            System.clearProperty("melnolia.api.url")
            System.clearProperty("melnolia.stub.data")
        }
    }
}
