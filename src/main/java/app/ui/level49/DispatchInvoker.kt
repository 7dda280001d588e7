/*
 * Maps an integer type code to one action on a single stored payload, and each branch casts the
 * payload to the type that code expects, so a code paired with the wrong payload fails with a
 * ClassCastException when invoked. Codes 0 to 28 each return from their own branch, and any other
 * code falls through to building a PurchaseDao. The branches cover fragment view-model lookup,
 * dialog dismissal, SQLite helper setup, factories for animators and a stroke paint, an HTTP/2
 * ping, and delegation to static level helpers. The largest branch, code 28, gathers classpath
 * directory roots and opens each jar as a read-only zip file system. It does this by parsing the
 * jar's end-of-central-directory record, an optional zip64 record and the central directory. No
 * state is kept between calls, so each invocation redoes its work from the two constructor values.
 */
package app.ui.level49

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Paint
import android.graphics.PathMeasure
import android.net.ConnectivityManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.S_2
import androidx.lifecycle.c0_2
import app.ui.level.UpdateAnimationListener
import app.ui.callbacks.BubbleDirection
import app.ui.callbacks.BubbleUpdateListener
import com.google.android.play.core.review.b_2
import com.kk.braincode.repository.db.PurchaseDatabase_Impl
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.Level10
import com.kk.braincode.ui.levelmanager.level.Level21
import com.kk.braincode.ui.levelmanager.level.Level36
import com.kk.braincode.ui.levelmanager.level.Level37
import com.kk.braincode.ui.levelmanager.level.Level39
import com.kk.braincode.ui.levelmanager.level.Level47
import com.kk.braincode.ui.views.AddCommandView
import com.kk.braincode.ui.views.BubbleLevel
import com.kk.braincode.ui.views.BubbleView
import com.kk.braincode.ui.views.Cable
import com.kk.braincode.ui.views.CableView
import com.kk.braincode.ui.views.RadialView
import com.kk.braincode.ui.views.RocketLaunchView
import com.kk.braincode.ui.views.TutorialRotatingView
import com.kk.braincode.ui.views.add_edit_command.CommandEditText
import app.ui.level.AnimatorAdapter
import common.AnimatorUpdateHandler
import app.ui.level.PurchaseSuccessDialog
import components.LifecycleComponent
import components.LifecycleObserverAdapter
import database.AppSqliteOpenHelper
import database.SqliteOpenConfig
import app.dialog2.ProgressPickerDialog
import errors.Throwables
import app.event.DialogEvent
import files.EndOfCentralDirectory
import app.files.FileEntry
import files.ZipFiles
import app.files.ZipPathRoots
import filesystem.ZipBufferedSource
import filesystem.ZipFileSystem
import filesystem.ZipFileSystemBase
import filesystem.ZipPath
import app.game.GameActivityCallback
import http2.Http2Connection
import http2.Http2ErrorCode
import app.levelcomplete.LevelCompleteViewModel
import app.media.VibrationHelper
import app.billing.NetworkMonitor
import paths.ListBuilder
import purchases.PurchaseDao
import review.ReviewClient
import sqlite.SqlOpenHelperCallback
import face.GameState
import streams.Streams
import tips.TipFragment
import app.util3.AndroidUtils
import viewmodels.ViewModelResolver
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Runs one of several deferred actions, selected by [type], on [payload].
 */
class DispatchInvoker(
    val payload: Any?,
    val type: Int,
) : Function0<Any?> {

    /**
     * Every branch reads only payload and type, so calling this twice repeats the whole action,
     * for example reopening and reparsing every classpath jar for code 28.
     */
    override fun invoke(): Any? {
        val target = payload
        val unit = Unit
        // Codes 0 to 28 all return inside their branch; a negative code or one above 28 leaves the
        // when and reaches the PurchaseDao fallback at the end.
        when (type) {
            0 -> {
                val dialog = target as Level49LooseDialog
                return try {
                    // requireParentFragment throws when the dialog has no parent fragment; that,
                    // like any failure while resolving GameState through Koin from the parent's
                    // view-model store, is caught and turns into null.
                    val parent = dialog.requireParentFragment()
                    val viewModelStore = parent.viewModelStore
                    val creationExtras = parent.defaultViewModelCreationExtras
                    val scope = AndroidUtils.getKoinScope(parent)
                    ViewModelResolver.resolve(
                        GameState::class,
                        viewModelStore,
                        creationExtras,
                        null,
                        scope,
                        null
                    ) as GameState
                } catch (e: Exception) {
                    null
                }
            }
            1 -> {
                val owner = target as LifecycleComponent
                owner.lifecycle.a(LifecycleObserverAdapter(owner, 0))
                // Unit is returned because this action is run only for its effect on the owner's
                // lifecycle.
                return unit
            }
            2 -> {
                (target as PurchaseSuccessDialog).dismiss()
                return unit
            }
            3 -> {
                val helper: SQLiteOpenHelper
                val configuration = target as SqliteOpenConfig
                val errorHandler = configuration.errorHandler
                val context = configuration.context
                val name = configuration.name
                // The no-backup directory is used only when a name exists and noBackup is set; for
                // example, name "x.db" becomes an absolute path inside noBackupFilesDir, while a
                // null name or noBackup false passes the name through unchanged.
                if (name != null && configuration.noBackup) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    val callback = SqlOpenHelperCallback(4)
                    helper = AppSqliteOpenHelper(context, absolutePath, callback, errorHandler)
                } else {
                    val callback = SqlOpenHelperCallback(4)
                    helper = AppSqliteOpenHelper(context, name, callback, errorHandler)
                }
                // Write-ahead logging is set after construction on either branch, so both paths
                // follow the configuration flag.
                helper.setWriteAheadLoggingEnabled(configuration.writeAheadLogging)
                return helper
            }
            // A new VibrationHelper is built from the picker dialog's context on every call.
            4 -> return VibrationHelper((target as ProgressPickerDialog).context)
            5 -> {
                val activity = target as GameActivity
                val success = GameActivityCallback(activity, 3)
                return NetworkMonitor(success, activity)
            }
            6 -> {
                val viewModel = target as LevelCompleteViewModel
                // Only a DialogEvent rate strategy produces a review wrapper; any other strategy
                // yields null.
                return if (viewModel.rateStrategy is DialogEvent) {
                    val value = viewModel.lazyContext.value
                    val applicationContext = value.applicationContext
                    // The application context is preferred so the review client is not tied to the
                    // context it was looked up from; if applicationContext is null, that context
                    // itself is used.
                    val context = applicationContext ?: value
                    b_2(ReviewClient(context))
                } else {
                    null
                }
            }
            // Codes 7 to 12 each pass the level object to a static helper on its own class and
            // return whatever that helper produces.
            7 -> {
                val coin = target as Level10
                return Level10.createAnimator(coin)
            }
            8 -> {
                val level21 = target as Level21
                return Level21.createAnimator(level21)
            }
            9 -> {
                val level36 = target as Level36
                return Level36.onCommandProceedHandler(level36)
            }
            10 -> {
                val level37 = target as Level37
                return Level37.clickableSpanHandler(level37)
            }
            11 -> {
                val level39 = target as Level39
                return Level39.onExitButtonClicked(level39)
            }
            12 -> {
                val level47 = target as Level47
                return Level47.createAnimator(level47)
            }

            // The payload is run as a thunk expected to return a list. An
            // SSLPeerUnverifiedException from it becomes an empty list, while any other exception
            // or a non-list result reaches the caller.
            13 -> {
                return try {
                    (target as Function0<*>).invoke() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }

            14 -> {
                // The payload list is returned as is, without copying.
                val list = target as List<*>
                return list
            }
            15 -> {
                val fragment = target as TipFragment
                val binding = fragment.binding
                // Scrolls to the last adapter position; nothing happens while the binding is null
                // or the RecyclerView has no layout manager.
                if (binding != null) {
                    val layoutManager = binding.recyclerView.layoutManager
                    if (layoutManager != null) {
                        layoutManager.scrollToPosition(fragment.adapter.itemCount() - 1)
                    }
                }
                return unit
            }
            16 -> {
                val owner = target as c0_2
                return S_2.e(owner)
            }
            17 -> {
                val connection = target as Http2Connection
                try {
                    // Writes a ping through the connection writer with arguments 2, 0 and false; a
                    // write IOException fails the whole connection, passing PROTOCOL_ERROR as both
                    // error codes and the exception as the cause.
                    connection.writer.ping(2, 0, false)
                } catch (e: IOException) {
                    val errorCode = Http2ErrorCode.PROTOCOL_ERROR
                    connection.failConnection(errorCode, errorCode, e)
                }
                return unit
            }
            18 -> {
                val addCommandView = target as AddCommandView
                // Delegates to the static showResult with the view as its argument.
                AddCommandView.showResult(addCommandView)
                return unit
            }
            19 -> {
                val bubbleLevel = target as BubbleLevel
                val tween = AnimatorSet()
                // The first value runs from a third to half of the width and the second from two
                // thirds to half of the height; for a 300 by 600 view, that is 100 to 150 and 400
                // to 300.
                val update1 = ValueAnimator.ofFloat(
                    bubbleLevel.width / 3.0f,
                    bubbleLevel.width / 2.0f
                )
                update1.interpolator = LinearInterpolator()
                update1.addUpdateListener(BubbleUpdateListener(bubbleLevel, 0))
                val update2 = ValueAnimator.ofFloat(
                    bubbleLevel.height - bubbleLevel.height / 3.0f,
                    bubbleLevel.height / 2.0f
                )
                update2.interpolator = LinearInterpolator()
                update2.addUpdateListener(BubbleUpdateListener(bubbleLevel, 1))
                // Only the second animator gets the AnimatorAdapter listener. Both animators run
                // together over the same duration, so its callbacks mark the end of the whole
                // move.
                update2.addListener(AnimatorAdapter(bubbleLevel, 1))
                tween.playTogether(update1, update2)
                // The duration set on the AnimatorSet overrides each child's own duration, so both
                // animators last exactly 1000 ms.
                tween.setDuration(1000L)
                return tween
            }
            20 -> {
                val view = target as BubbleView
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(UpdateAnimationListener(view, 5))
                // Any mode other than LINEAR runs in 700 ms; LINEAR mode gets 1000 ms.
                animator.duration = if (view.mode != BubbleDirection.LINEAR) 700L else 1000L
                return animator
            }

            21 -> {
                val cable = target as Cable
                val paint = Paint()
                paint.color = cable.color
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = cable.strokeWidth
                // Alpha 255 keeps the stroke fully opaque in the cable's color and width.
                paint.alpha = 255
                val path = cable.path
                // The path effect is sized from the full length of the cable's path measured open,
                // since forceClosed is false, with 1.0f as the second argument.
                paint.pathEffect = Cable.createPathEffect(PathMeasure(path, false).length, 1.0f)
                return paint
            }
            22 -> {
                (target as CableView).cableListener?.onCableConnected()
                return unit
            }
            23 -> {
                val radialView = target as RadialView
                val animator = ValueAnimator.ofInt(200, 255)
                animator.interpolator = LinearInterpolator()
                // A repeatCount of -1 is ValueAnimator.INFINITE and a repeatMode of 2 is REVERSE,
                // so the value pulses from 200 to 255 and back forever, taking 3400 ms each way.
                animator.repeatCount = -1
                animator.repeatMode = 2
                animator.duration = 3400L
                animator.addUpdateListener(UpdateAnimationListener(radialView, 8))
                return animator
            }
            24 -> {
                val rocketLaunchView = target as RocketLaunchView
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.addUpdateListener(UpdateAnimationListener(rocketLaunchView, 9))
                animator.duration = 200L
                // The animation repeats forever with the default restart mode, so the value jumps
                // back to 0 every 200 ms.
                animator.repeatCount = -1
                return animator
            }
            25 -> {
                val rotatingView = target as TutorialRotatingView
                // Linear 0 to 360 over 5000 ms, repeated forever, gives one steady full turn every
                // five seconds with no easing at the loop point.
                val animator = ValueAnimator.ofInt(0, 360)
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener(UpdateAnimationListener(rotatingView, 13))
                animator.repeatCount = -1
                animator.duration = 5000L
                return animator
            }

            26 -> {
                val editText = target as CommandEditText
                // No interpolator is set, so ValueAnimator's default accelerate-decelerate easing
                // applies over the 500 ms; the handler also receives the animator itself.
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.addUpdateListener(AnimatorUpdateHandler(4, animator, editText))
                animator.duration = 500L
                return animator
            }
            // The string matches Context.CONNECTIVITY_SERVICE; the result is null when the
            // monitor's context is null or the service is not a ConnectivityManager.
            27 -> return (target as NetworkMonitor).context?.getSystemService("connectivity") as? ConnectivityManager
            28 -> {
                val roots = target as ZipPathRoots
                val classLoader = roots.classLoader
                val fileSystem = roots.fileSystemBase
                // getResources("") lists the classpath resource roots; only those with the file
                // protocol become paths on the base file system, and all others are dropped.
                val list = Collections.list(
                    classLoader.getResources("")
                )

                val fileRoots = ArrayList<Pair<ZipFileSystemBase, ZipPath>>()
                for (url in list) {
                    val element: Pair<ZipFileSystemBase, ZipPath>? = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(fileSystem, ListBuilder.pathOf(File(url.toURI())))
                    }
                    if (element != null) {
                        fileRoots.add(element)
                    }
                }
                // Each MANIFEST.MF on the classpath is examined, but only URLs starting with
                // jar:file: and containing a "!" separator are opened as archives.
                val list2 = Collections.list(
                    classLoader.getResources("META-INF/MANIFEST.MF")
                )
                val jarRoots = ArrayList<Pair<ZipFileSystemBase, ZipPath>>()
                for (url in list2) {
                    val urlStr: String = url.toString()
                    var element2: Pair<ZipFileSystemBase, ZipPath>? = null
                    if (urlStr.startsWith("jar:file:")) {
                        val lastIndexOf = urlStr.lastIndexOf("!")
                        if (lastIndexOf != -1) {
                            // substring(4, lastIndexOf) removes the "jar:" prefix and everything
                            // from the "!" on; for example,
                            // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" becomes "file:/a/b.jar",
                            // which URI.create and File turn into the archive path.
                            val zipPath = ListBuilder.pathOf(File(URI.create(urlStr.substring(4, lastIndexOf))))
                            // This read-only handle is closed on both the success and failure
                            // paths below.
                            val handle = fileSystem.openReadOnly(zipPath)
                            val zipFileSystem = try {
                                // Scanning starts 22 bytes before the end and moves back one byte
                                // per try, going no further than 65536 bytes before that start. A
                                // 100-byte file is tried from offset 78 down to 0, and a file
                                // shorter than 22 bytes is rejected at once.
                                var scanOffset = handle.size() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var source: ZipBufferedSource
                                var diskNumber = 0
                                var directoryDisk = 0
                                var entriesOnDisk = 0L
                                var totalEntries = 0L
                                // Scan backwards for the end of central directory signature.
                                while (true) {
                                    // Each try opens a fresh buffered source at the candidate
                                    // offset and closes it unless it matched. On a match the
                                    // source stays open so the fields after the signature can be
                                    // read from it.
                                    source = Streams.buffer(handle.source(scanOffset))
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            // The four 16-bit fields are read little-endian and
                                            // masked with 0xffff, so values above 32767 stay
                                            // positive instead of becoming negative.
                                            diskNumber = source.readShortLe().toInt() and 0xffff
                                            directoryDisk = source.readShortLe().toInt() and 0xffff
                                            entriesOnDisk = (source.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntries = (source.readShortLe().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        source.close()
                                        throw e
                                    }
                                    source.close()
                                    // A 22-byte file gives a scanOffset of 0 and a stopOffset of
                                    // 0: there is one try at 0, then -1 falls below the stop and
                                    // the signature-not-found error is thrown.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                var commentLength = 0
                                var record = try {
                                    // Archives spread over several disks are refused: the two
                                    // entry counts must match and both disk numbers must be 0.
                                    if (entriesOnDisk != totalEntries || diskNumber != 0 || directoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips one 4-byte field and reads the central directory
                                    // offset as an unsigned 32-bit value. The comment text is read
                                    // only to consume it and is then discarded, but its length is
                                    // kept.
                                    source.skip(4L)
                                    val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    val endRecord = EndOfCentralDirectory(entriesOnDisk, directoryOffset, commentLength)
                                    source.readUtf8(commentLength)
                                    endRecord
                                } catch (e: Throwable) {
                                    source.close()
                                    throw e
                                }
                                source.close()
                                // A zip64 locator, if present, precedes the end of central directory record.
                                val locatorOffset = scanOffset - 20
                                // The locator is checked only when this offset, 20 bytes before
                                // the matched record, is above 0.
                                if (locatorOffset > 0L) {
                                    val locator = Streams.buffer(handle.source(locatorOffset))
                                    var locatorFailure: Throwable? = null
                                    try {
                                        if (locator.readIntLe() == 117853008) {
                                            val recordDisk = locator.readIntLe()
                                            val recordOffset = locator.readLongLe()
                                            // The locator must report exactly 1 disk in total and
                                            // disk 0 for the zip64 record; otherwise the archive
                                            // is refused as spanned.
                                            if (locator.readIntLe() != 1 || recordDisk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The zip64 record is read at the absolute offset
                                            // taken from the locator and must begin with its own
                                            // signature.
                                            val zip64Source = Streams.buffer(handle.source(recordOffset))
                                            var zip64Failure: Throwable? = null
                                            try {
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipFiles.hex(101075792) +
                                                            " but was " + ZipFiles.hex(signature)
                                                    )
                                                }
                                                zip64Source.skip(12L)
                                                val zip64Disk = zip64Source.readIntLe()
                                                val zip64DirectoryDisk = zip64Source.readIntLe()
                                                val zip64EntriesOnDisk = zip64Source.readLongLe()
                                                // As with the first record, the two 64-bit entry
                                                // counts must match and both disk numbers must be 0.
                                                if (zip64EntriesOnDisk != zip64Source.readLongLe() ||
                                                    zip64Disk != 0 || zip64DirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // After 8 more bytes are skipped, the 64-bit
                                                // directory offset and entry count replace the
                                                // 32-bit values, while the comment length from the
                                                // first record is kept.
                                                zip64Source.skip(8L)
                                                val zip64DirectoryOffset = zip64Source.readLongLe()
                                                record = EndOfCentralDirectory(
                                                    zip64EntriesOnDisk,
                                                    zip64DirectoryOffset,
                                                    commentLength
                                                )
                                            } catch (e: Throwable) {
                                                // Failures are held rather than thrown at once so
                                                // the source still gets closed. A close error is
                                                // attached as suppressed to an earlier failure, or
                                                // becomes the failure itself.
                                                zip64Failure = e
                                            }
                                            try {
                                                zip64Source.close()
                                            } catch (e: Throwable) {
                                                if (zip64Failure == null) {
                                                    zip64Failure = e
                                                } else {
                                                    Throwables.addSuppressed(zip64Failure, e)
                                                }
                                            }
                                            if (zip64Failure != null) {
                                                throw zip64Failure
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        // The locator uses the same hold, close and rethrow
                                        // pattern, so a zip64 failure surfaces only after the
                                        // locator has been closed too.
                                        locatorFailure = e
                                    }
                                    try {
                                        locator.close()
                                    } catch (e: Throwable) {
                                        if (locatorFailure == null) {
                                            locatorFailure = e
                                        } else {
                                            Throwables.addSuppressed(locatorFailure, e)
                                        }
                                    }
                                    if (locatorFailure != null) {
                                        throw locatorFailure
                                    }
                                }
                                val entries = ArrayList<FileEntry>()
                                val directory = Streams.buffer(handle.source(record.centralDirectoryOffset))
                                var directoryFailure: Throwable? = null
                                try {
                                    val entryCount = record.entryCount
                                    var index = 0L
                                    // Reads entryCount records one after another, starting at the
                                    // central directory offset.
                                    while (index < entryCount) {
                                        val entry = ZipFiles.readEntry(directory)
                                        // A local header offset at or past the start of the
                                        // central directory is rejected as a bad archive, which
                                        // aborts the whole call.
                                        if (entry.offset >= record.centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries that ListBuilder.accepts rejects are still read,
                                        // which keeps the stream lined up for the next record, but
                                        // they are left out of the index.
                                        if (ListBuilder.accepts(entry.path)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                } catch (e: Throwable) {
                                    directoryFailure = e
                                }
                                try {
                                    directory.close()
                                } catch (e: Throwable) {
                                    if (directoryFailure == null) {
                                        directoryFailure = e
                                    } else {
                                        Throwables.addSuppressed(directoryFailure, e)
                                    }
                                }
                                if (directoryFailure != null) {
                                    throw directoryFailure
                                }
                                // The kept entries are indexed by ZipFiles.buildIndex, and the
                                // resulting zip file system is tied to the archive path on the
                                // base file system.
                                val map = ZipFiles.buildIndex(entries)
                                ZipFileSystem(zipPath, fileSystem, map)
                            } catch (e: Throwable) {
                                try {
                                    handle.close()
                                } catch (closeError: Throwable) {
                                    Throwables.addSuppressed(e, closeError)
                                }
                                throw e
                            }
                            try {
                                handle.close()
                            } catch (e: Throwable) {
                                // A failure to close the archive handle is ignored.
                            }
                            // Each opened jar is paired with ZipPathRoots.ROOT.
                            element2 = Pair(zipFileSystem, ZipPathRoots.ROOT)
                        }
                    }

                    if (element2 != null) {
                        jarRoots.add(element2)
                    }
                }
                // Jar roots come before directory roots in the returned list.
                return jarRoots + fileRoots
            }
        }
        // This fallback serves every code outside 0 to 28: the payload must then be a
        // PurchaseDatabase_Impl, which is wrapped in a new PurchaseDao.
        val database = target as PurchaseDatabase_Impl
        return PurchaseDao(database)
    }
}
