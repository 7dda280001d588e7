/*
 * Routes many unrelated callback interfaces through one class. Each instance stores a target
 * object and an integer kind. Each interface method casts target to the type it expects. Where
 * several behaviours share a method, it switches on kind to choose one. The handlers cover an HTTP
 * upload of gzip-compressed event batches, SQLite maintenance of an event store, committing IME
 * content into an edit text, permission results, purchase handling, reflective object creation,
 * task completions and continuations, and window-inset tracking. The class keeps no state besides
 * the two constructor values, so the caller must pair each kind with a target of the matching
 * type; a mismatch fails with ClassCastException at the cast.
 */
package app.dispatch2

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.View
import app.anim.logDebug
import app.anim.logError
import app.anim.makeLogTag
import app.billing.BillingManager
import app.billing.result.BillingOutcome
import app.callback.Action
import app.callbacks.CursorHandler
import app.consent.ConsentError
import app.consent.ConsentUpdateFailureListener
import app.contract.AppScope
import app.executor.HostActivity
import app.holder.ValueHolder
import app.input.InputContentHolder
import app.inputcontent.InputContentSource
import app.json.JsonMapper
import app.levelcomplete.LevelCompleteFragment
import app.levelcomplete.LevelCompleteViewModel
import app.permissions.PermissionRationale
import app.prefs.LevelProgressRepository
import app.prefs.putPref
import app.promo.PromoConfigListener
import app.promo.ShowAbsurdPromo
import app.reflect.Allocator
import app.reflect.ObjectCreator
import app.reflect.util.ReflectionDescriptions
import app.result.ResultCallback
import app.review.ReviewReady
import app.review.ReviewUnavailable
import app.scope.PrimitiveSet
import app.sequences.FunctionDispatcher
import app.transport.backend.UploadBackend
import app.transport.context.TransportTarget
import app.transport.encode.EventTransform
import app.transport.job.MetricsJob
import app.transport.metrics.DropReason
import app.transport.metrics.DroppedEventsReport
import app.transport.model.BatchedRequest
import app.transport.model.UploadResponse
import app.transport.priority.PriorityValues
import app.transport.store.EventDatabase
import app.transport.sync.DatabaseTask
import app.ui.KeyboardHeightTracker
import app.ui.PermissionBlocked
import app.ui.PermissionDenied
import app.ui.PermissionGranted
import app.viewsupport.ContentBuilder
import app.viewsupport.ContentReceiving
import app.viewsupport.InsetsListener
import app.viewsupport.InsetsState
import app.viewsupport.LegacyContentBuilder
import app.viewsupport.platform.PlatformContentBuilder
import app.widget.ContentEditText
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.crypto.tink.shaded.protobuf.d_2
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.kk.braincode.repository.prefs.PrefKey
import org.json.JSONException
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback object; [kind] selects which behaviour a callback runs against [target].
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : OnCompleteListener<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    EventTransform, ConsentUpdateFailureListener, InsetsListener, ResultCallback, DatabaseTask, ObjectCreator {
    /**
     * Posts one batch and turns the outcome into a d_2 built from a status code, an optional
     * redirect URL and a wait in milliseconds. Connection and encoding failures during the body
     * write become 500 and 400 codes instead of exceptions, while an IOException raised while
     * reading the response still propagates.
     */
    @Throws(IOException::class)
    fun sendRequest(request: PrimitiveSet): d_2 {
        // The target must be the upload backend; it supplies the read timeout and the encoder used
        // for the body.
        val backend: UploadBackend = target as UploadBackend
        // The request's location is used as the destination URL, and its option, when a String, as
        // the API key.
        val url: URL? = request.location as URL?
        val requestTag = makeLogTag("CctTransportBackend")
        // Level 4 is Log.INFO, so the URL is logged only when INFO logging is enabled for this
        // tag.
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection: HttpURLConnection = url?.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so 301, 302 and 307 reach the check below and
        // the new location is handed back in the result.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty(
            "User-Agent",
            "datatransport/3.3.0 android/"
        )
        // These headers describe the body written below, which is JSON compressed with gzip, and
        // allow a gzip-compressed response.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is added only when the request carries one.
        val apiKey: String? = request.option as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // Getting the output stream opens the connection, so connect and host-lookup errors
        // surface inside this try along with encoding errors.
        try {
            val os: OutputStream? = connection.outputStream
            os.use { output ->
                run {
                    // The nested use blocks close the gzip stream first, which writes its trailer,
                    // and then the connection's output stream.
                    GZIPOutputStream(output).use { gzipOS ->
                        run {
                            // The encoder serialises the BatchedRequest payload into the
                            // compressed stream; failures arrive as EncodingException or
                            // IOException.
                            backend.encoder.encode(
                                request.payload as BatchedRequest,
                                BufferedWriter(OutputStreamWriter(gzipOS))
                            )
                        }
                    }
                }

            }
        } catch (e: ConnectException) {
            logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            // ConnectException and UnknownHostException are both IOExceptions, so their clauses
            // must stay ahead of the IOException catch or they would never run.
            return d_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            logError(
                "CctTransportBackend",
                "Couldn't open connection, returning with 500",
                e
            )
            return d_2(500, null, 0L)
        } catch (e: EncodingException) {
            logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return d_2(400, null, 0L)
        } catch (e: IOException) {
            logError(
                "CctTransportBackend",
                "Couldn't encode request, returning with 400",
                e
            )
            return d_2(400, null, 0L)
        }
        // Reading the status code completes the exchange with the server; an IOException here is
        // not caught.
        val responseCode: Int = connection.responseCode
        val statusTag = makeLogTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", Integer.valueOf(responseCode)))
        }
        logDebug(
            "CctTransportBackend",
            "Content-Type: %s",
            connection.getHeaderField("Content-Type")
        )
        logDebug(
            "CctTransportBackend",
            "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding")
        )
        // For a redirect, the Location header becomes the URL in the result and no body is read.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField: String? = connection.getHeaderField("Location")
            return d_2(responseCode, URL(headerField), 0L)
        }
        // Any other status that is not 200, such as 404 or 503, returns just the code with a zero
        // wait.
        if (responseCode != 200) {
            return d_2(responseCode, null, 0L)
        }
        // Only a 200 response body is read; it is parsed for nextRequestWaitMillis.
        val inputStream: InputStream = connection.inputStream
        return inputStream.use { input ->
            run {
                // The gzip check compares the header exactly, so a missing header or any other
                // encoding reads the raw stream.
                val nextRequestWait =
                    (if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(
                        input
                    ) else
                        input).use { stream ->
                        run {
                            UploadResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                        }
                    }
                // For example, a parsed wait of 60000 yields d_2(200, null, 60000).
                d_2(responseCode, null, nextRequestWait)
            }
        }
    }

    /**
     * Inserts IME-provided content into the target ContentEditText. It returns false when the
     * permission request fails, and otherwise true only when performReceive returns null.
     */
    fun commitContent(content: InputContentHolder, flags: Int, extras: Bundle?): Boolean {
        val editText = target as ContentEditText
        var bundle = extras
        val sdk = Build.VERSION.SDK_INT
        // Permission is requested only on SDK 25 or later and only when bit 1 of flags is set:
        // flags 3 on SDK 30 takes this path, while flags 2 does not.
        if (sdk >= 25 && (flags and 1) != 0) {
            try {
                (content.impl as InputContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                // A failed permission request aborts the insert before any content is built.
                return false
            }
            val parcelable = (content.impl as InputContentSource).unwrap() as Parcelable?
            bundle = if (bundle == null) Bundle() else Bundle(bundle)
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val source = content.impl as InputContentSource
        // The clip carries the source's description and a single item holding its content URI.
        val data = ClipData(source.getDescription(), ClipData.Item(source.getContentUri()))
        val builder: ContentBuilder
        // SDK 31 and later use the platform builder; older versions fill the legacy builder's
        // fields directly. Both use source value 2.
        if (sdk >= 31) {
            builder = PlatformContentBuilder(data, 2)
        } else {
            val legacy = LegacyContentBuilder()
            builder = legacy
            legacy.clip = data
            legacy.source = 2
        }
        builder.setLinkUri(source.getLinkUri())
        builder.setExtras(bundle)
        return ContentReceiving.performReceive(editText, builder.build()) == null
    }

    /**
     * Hands each purchase whose JSON purchaseState is not 4 to the billing manager. A missing
     * purchaseState defaults to 1, so such purchases are handled. The result argument is ignored.
     */
    fun onPurchases(result: BillingOutcome, purchases: List<Any?>) {
        val manager = target as BillingManager
        for (purchase in purchases as List<Purchase>) {
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                manager.handlePurchase(purchase)
            }
        }
    }

    /**
     * Runs one database job chosen by kind. Each branch marks its transaction successful only
     * after all its statements ran, so an exception ends it unsuccessful. Kind 20 returns a
     * report, kind 21 a deleted-row count, and the others null.
     */
    override fun runDatabaseTask(): Any? {
        when (kind) {
            19 -> {
                // Kind 19 clears all dropped-event rows and stamps the metrics upload time from
                // the store's clock in one transaction, so both change together.
                val store = (target as MetricsJob).store as EventDatabase
                val database = store.getDatabase()
                database.beginTransaction()
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return null
            }
            20 -> {
                // Kind 20 reads every dropped-event row into a report through a CursorHandler
                // built with the store, the map, this holder and 8.
                val store = target as EventDatabase
                // The holder's four slots are reset to null, an empty list, null and an empty
                // string before the holder is passed to the handler.
                val holder = ValueHolder()
                holder.first = null
                holder.second = ArrayList<Any?>()
                holder.third = null
                holder.fourth = ""
                val map = HashMap<Any?, Any?>()
                val database = store.getDatabase()
                database.beginTransaction()
                val report: DroppedEventsReport
                try {
                    // The value useCursor returns is cast to DroppedEventsReport; any other type
                    // fails here, and the transaction then ends unsuccessful.
                    report = EventDatabase.useCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorHandler(store, map, holder, 8)
                    ) as DroppedEventsReport
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                return report
            }
            21 -> {
                // Kind 21 drops events older than the store's maximum age. For example, now
                // 1,000,000 ms and maxEventAgeMs 600,000 give a cutoff of 400,000, so rows with
                // timestamp_ms below 400,000 go.
                val store = target as EventDatabase
                val cutoff = store.clock.now() - store.config.maxEventAgeMs
                val database = store.getDatabase()
                database.beginTransaction()
                val deleted: Int
                try {
                    val args = arrayOf(cutoff.toString())
                    // Counts per transport are gathered before deleting, because the rows are gone
                    // afterwards. Each group is recorded as dropped with reason MESSAGE_TOO_OLD.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            store.recordDropped(count, DropReason.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        // Closing in finally releases the cursor even if recordDropped throws.
                        cursor.close()
                    }
                    // The delete uses the same bound argument as the count query, inside the same
                    // transaction, so it removes the rows just counted.
                    deleted = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // This is the number of rows deleted, which is zero when no event was older than
                // the cutoff.
                return deleted
            }
            else -> {
                // In the default kind, holder.second must be the event store and holder.third the
                // PrimitiveSet that each context is dispatched to.
                val holder = target as ValueHolder
                val database = (holder.second as EventDatabase).getDatabase()
                database.beginTransaction()
                val list: ArrayList<Any>
                try {
                    // The join keeps only transport contexts with at least one event, and distinct
                    // collapses contexts that have many events into one row.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    try {
                        list = ArrayList<Any>()
                        while (cursor.moveToNext()) {
                            val builder = TransportTarget.builder()
                            builder.setName(cursor.getString(1))
                            // Priority is stored as an integer code and mapped back through
                            // PriorityValues.fromCode.
                            builder.option = PriorityValues.fromCode(cursor.getInt(2))
                            val string = cursor.getString(3)
                            // Extras are stored Base64-encoded and decoded with flag 0,
                            // Base64.DEFAULT; a NULL column leaves the payload null.
                            builder.payload = if (string == null) null else Base64.decode(string, 0)
                            list.add(builder.build())
                        }
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                // Dispatching starts only after the transaction has ended, so no context is
                // handled while the transaction is open.
                val count = list.count()
                for (element in 0..<count) {
                    val context = list.get(element) as TransportTarget
                    (holder.third as PrimitiveSet).dispatch(context, 1, false)
                }
            }
        }
        return null
    }

    /**
     * Ignores kind and delegates to EventGDTLogger.a with the target logger and the input cast to
     * SessionEvent.
     */
    override fun apply(o: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)

    /**
     * Maps a permission result map to one state for holder.third. PermissionGranted is sent when
     * every value is true or the map is empty. PermissionDenied is sent when some refused
     * permission should show a rationale. Otherwise PermissionBlocked is sent. Nothing is sent
     * unless the activity is still alive.
     */
    override fun onGrantResults(o: Any?) {
        val holder = target as ValueHolder
        val map = o as Map<*, Boolean>
        // The activity is held weakly; if it has been collected, no state is sent, but the reset
        // at the end still runs.
        val activity = (holder.second as WeakReference<*>).get() as HostActivity?
        run l1@{
            activity?.apply {
                run l2@{
                    if (!map.isEmpty()) {
                        val iterator = map.entries.iterator()
                        // This loop returns to l2, which means granted, when every value is true,
                        // and falls through as soon as it meets a false value.
                        do {
                            if (!iterator.hasNext()) {
                                return@l2
                            }
                        } while (iterator.next().value as Boolean)
                        // At least one permission was refused.
                        run l3@{
                            if (!map.isEmpty()) {
                                val entries = map.entries.iterator()
                                var entry: Map.Entry<*, Boolean>
                                // Searches for a refused permission whose rationale should be
                                // shown. For example, {camera: true, mic: false} gives
                                // PermissionDenied if mic has a rationale and PermissionBlocked if
                                // it does not.
                                do {
                                    if (!entries.hasNext()) {
                                        return@l3
                                    }
                                    entry = entries.next()
                                } while (entry.value as Boolean || !PermissionRationale.shouldShow(this, entry.key as String))
                                (holder.third as AppScope).invoke(
                                    PermissionDenied
                                )
                                return@l1
                            }
                        }
                        (holder.third as AppScope).invoke(
                            PermissionBlocked
                        )
                        return@l1
                    }
                }
                (holder.third as AppScope).invoke(
                    PermissionGranted
                )
                return@l1
            }
        }
        // Runs on every path, including when the activity was collected, and replaces holder.third
        // after any state has been delivered.
        holder.third = FunctionDispatcher(7)
    }

    /**
     * Creates an object reflectively: kind 24 calls the target no-arg Constructor, and any other
     * kind passes the target Class to Allocator.shared.
     */
    override fun createInstance(): Any? {
        when (kind) {
            24 -> {
                val constructor = target as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionDescriptions.describe(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // The InvocationTargetException's cause is passed on, so the constructor's own
                    // exception becomes the cause of the wrapper.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionDescriptions.describe(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson " + "2.13.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e)
                }
            }
            else -> {
                val type = target as Class<*>
                try {
                    // Any exception from allocation is wrapped in a RuntimeException naming the
                    // type.
                    return Allocator.shared.allocate(type) as Any?
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type + ". Registering an InstanceCreator" + " or a TypeAdapter for this type, or adding a no-args constructor" + " may fix this problem.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Kind 5 passes the provider to CrashlyticsNativeComponentDeferredProxy.b with the target.
     * Every other kind passes it to RemoteConfigDeferredProxy.a with the target cast to
     * CrashlyticsRemoteConfigListener.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            5 -> {
                CrashlyticsNativeComponentDeferredProxy.b(
                    target as CrashlyticsNativeComponentDeferredProxy,
                    provider
                )
                return
            }
            else -> {
                RemoteConfigDeferredProxy.a(
                    target as CrashlyticsRemoteConfigListener,
                    provider
                )

            }
        }
    }

    /**
     * Forwards insets to the tracker only while it reports the keyboard as not visible, then
     * returns them unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsState): InsetsState {
        (insets as Any?).apply {
            val tracker = target as KeyboardHeightTracker
            if (!tracker.keyboardVisible) {
                tracker.onImeHeightChanged(insets)
            }
        }
        return insets
    }

    /**
     * Chooses a completion handler by kind. Kind 1 closes the level-complete screen with rewards
     * whatever the task outcome, kind 2 prepares an in-app review, and other kinds store promo
     * settings from remote config.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val fragment = target as LevelCompleteFragment
                fragment.closeWithRewards()
                return
            }
            2 -> {
                val viewModel = target as LevelCompleteViewModel
                // On success, a non-null review manager and the task's ReviewInfo set the state to
                // ReviewReady, and a null manager gives ReviewUnavailable. On failure, the stack
                // trace is printed and reviewState stays as it was.
                if (task.isSuccessful()) {
                    val manager = viewModel.reviewManager.value as com.google.android.play.core.review.b_2?
                    if (manager != null) {
                        viewModel.reviewState = ReviewReady(manager, task.result as ReviewInfo)
                    } else {
                        viewModel.reviewState = ReviewUnavailable
                    }
                } else {
                    val exception = task.exception
                    exception?.printStackTrace()
                }
                return
            }
            else -> {
                val store = (target as PromoConfigListener).repository
                // Both values come from the same brain_code_enable_absurd_ad JSON parameter,
                // parsed twice. An exception or a null result falls back to false and an empty
                // package.
                if (task.isSuccessful()) {
                    var z = false
                    var str = ""
                    try {
                        val string1 = Firebase.remoteConfig["brain_code_enable_absurd_ad"].asString()
                        val mapper = JsonMapper()
                        val pojo = mapper.parse(
                            ShowAbsurdPromo::class.java,
                            string1
                        ) as ShowAbsurdPromo?
                        if (pojo != null) {
                            z = pojo.getEnableAbsurdPromo()
                        }
                    } catch (e: Exception) {
                        z = false
                    }
                    try {
                        val string2 = Firebase.remoteConfig["brain_code_enable_absurd_ad"].asString()
                        val mapper2 = JsonMapper()
                        val pojo2 = mapper2.parse(
                            ShowAbsurdPromo::class.java,
                            string2
                        ) as ShowAbsurdPromo?
                        if (pojo2 != null) {
                            str = pojo2.getPromoAppPackage()
                        }
                    } catch (e: Exception) {
                        str = ""
                    }
                    // These preferences are written even when parsing failed, so the fallbacks
                    // replace any stored values.
                    val prefs = (store as LevelProgressRepository).prefs
                    prefs.putPref(
                        PrefKey.ShowAbsurdPromo,
                        java.lang.Boolean.valueOf(z)
                    )
                    val repository = store as LevelProgressRepository
                    repository.prefs.putPref(PrefKey.PromoAppPackage, str)
                } else {
                    // A failed task leaves both preferences untouched.
                    val exception = task.exception
                    exception?.printStackTrace()
                }
            }
        }
    }

    /**
     * The error is ignored; any consent update failure simply runs the target action.
     */
    override fun onConsentInfoUpdateFailure(error: ConsentError) {
        val action = target as Action
        action.invoke()
    }

    /**
     * Ignores kind and delegates to ConfigFetchHandler.b with the target fetch response and the
     * input cast to ConfigContainer, returning its Task.
     */
    override fun then(o: Any?): Task<Any?> {
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o as ConfigContainer) as Task<Any?>
    }

    /**
     * Each kind hands the task to a static helper with the target cast to what that helper takes:
     * 7 a SessionReportingCoordinator, 8 a CountDownLatch, 9 a Runnable, 10 a SuccessContinuation,
     * and any other kind a Task for FirebaseRemoteConfig.e.
     */
    @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                return SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            }
            8 -> {
                return Utils.a(target as CountDownLatch, task)
            }
            9 -> {
                return CrashlyticsWorker.d(target as Runnable, task)
            }
            10 -> {
                return CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
            }
            else -> {
                return FirebaseRemoteConfig.e(target as Task<*>, task)
            }
        }
    }
}
