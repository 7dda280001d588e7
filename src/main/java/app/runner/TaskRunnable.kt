package app.runner

import android.animation.ValueAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import app.barcode.ResultMetadataType
import app.callbacks.ActionCallback
import app.commands.AnimConstants
import app.contract.Function0
import app.executor.SerialExecutor
import app.scanner.CaptureHolder
import app.scanner.ScanEvent
import app.sqlite.SqlOpenHelperCallback
import app.tasks.TaskCallback
import app.tasks.TaskOwner
import app.tasks.TaskWrapper
import app.ui.level49.DispatchInvoker
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.kk.braincode.commands.BaseCommand
import com.kk.braincode.commands.CommandAnim
import com.kk.braincode.commands.CommandHelp
import com.kk.braincode.commands.CommandMove
import com.kk.braincode.commands.CommandRotate
import com.kk.braincode.commands.CommandSelect
import com.kk.braincode.commands.CommandText
import com.kk.braincode.ui.game.GameActivity
import com.kk.braincode.ui.levelmanager.level.HelpProceedLevel
import com.kk.braincode.ui.views.Cable
import com.kk.braincode.ui.views.GradientWriter
import com.kk.braincode.ui.views.add_edit_command.popup.AutoCompleteWindow
import face.FaceDetectorFragment
import help.HelpFragment
import app.databinding.GameBinding
import app.databinding.HelpBinding
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.abs

/**
 * Runs one of several deferred actions, chosen by [opcode], on the two captured values.
 */
class TaskRunnable(
    private val opcode: Int,
    private val first: Any?,
    private val second: Any?
) : Runnable {

    /**
     * Each opcode fixes the runtime types of first and second, and a mismatch throws
     * ClassCastException at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            0 -> {
                val callback = first as FontCallback
                val font = second as Typeface
                callback.onFontLoaded(font)
            }
            1 -> {
                val command = first as BaseCommand
                val activity = second as GameActivity
                val gameActivity = activity
                val binding = gameActivity.binding as GameBinding

                // Standalone commands run against the activity directly. Other commands go to the
                // current level and are dropped when there is no current level.
                if (command.isStandalone) {
                    val levelState = gameActivity.getLevelState()
                    if (command is CommandHelp) {
                        val level = levelState.getCurrentLevel()
                        // A help command on a HelpProceedLevel at progress 0 is handed to the
                        // level instead of executing itself.
                        if (level is HelpProceedLevel && level.getProgress() == 0) {
                            val current = gameActivity.getLevelState().getCurrentLevel()
                            current?.runCommand(command)
                        } else {
                            command.execute(gameActivity)
                        }
                    } else {
                        command.execute(gameActivity)
                    }
                } else {
                    val current = gameActivity.getLevelState().getCurrentLevel()
                    current?.runCommand(command)
                }

                // The input is reset on every path, even when no level received the command.
                binding.commandInput.reset()
            }
            2 -> {
                val textView = first as AppCompatTextView
                val fragment = second as FaceDetectorFragment
                val tintColor = fragment.mainTint.value as ColorStateList
                textView.setBackgroundTintList(tintColor)
                textView.setTextColor(Color.BLACK)
            }
            3 -> {
                val command = first as BaseCommand
                val fragment = second as HelpFragment
                if (command.isStandalone) {
                    command.execute(fragment.hostActivity())
                } else if (command is CommandText) {
                    val binding = fragment.binding as HelpBinding?
                    if (binding != null) {
                        binding.helpText.setText(command.text)
                    }
                } else if (command is CommandSelect) {
                    // Any target other than this string resource selects the second target. With a
                    // null binding, select receives null.
                    val target: View? = if (command.target == fragment.getString(2131886948)) {
                        (fragment.binding as HelpBinding?)?.firstTarget
                    } else {
                        (fragment.binding as HelpBinding?)?.secondTarget
                    }
                    fragment.select(target)
                } else if (command is CommandAnim) {
                    val selected = fragment.selectedView
                    val binding = fragment.binding as HelpBinding?
                    val animator: ValueAnimator = if (selected == binding?.firstTarget) {
                        fragment.firstAnimator
                    } else {
                        fragment.secondAnimator
                    }
                    // Any action other than START pauses the animator.
                    if (command.action == AnimConstants.START) {
                        animator.start()
                    } else {
                        animator.pause()
                    }
                } else if (command is CommandMove || command is CommandRotate) {
                    command.applyTo(fragment.selectedView, ActionCallback(6))
                }
                // The reset runs after every command branch and is skipped once the view binding
                // is gone.
                val binding = fragment.binding as HelpBinding?
                if (binding != null) {
                    binding.commandInput.reset()
                }
            }
            4 -> {
                val taskOwner = first as TaskOwner
                val callback = second as TaskCallback
                // The callback is wrapped with its owner and passed to the owner's dispatcher, not
                // run on this thread.
                taskOwner.dispatcher.dispatch(TaskWrapper(callback, taskOwner))
            }
            5 -> {
                val builder = first as UserMetadata
                val map = second as List<String?>?
                UserMetadata.b(builder, map)
            }
            6 -> {
                val cable = first as Cable
                val invoker = second as DispatchInvoker
                val measure = PathMeasure(cable.path, false)
                val animator = ValueAnimator.ofFloat(cable.progress, 0.0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                val progress = cable.progress
                // Duration scales with the remaining progress over 2000 ms, so a progress of 0.5
                // retracts in 1000 ms.
                animator.duration = ((if (progress == 1.0f) 1.0f else progress) * 2000.0f).toLong()
                // The PathMeasure is built once from the path at start and reused for every frame.
                animator.addUpdateListener { Cable.onRetractUpdate(cable, measure, invoker, it) }
                animator.start()
            }
            7 -> {
                val gradientWriter = first as GradientWriter
                val onAnimComplete = second as Function0?
                val text = gradientWriter.text
                // Null or blank text skips the animation and reports completion at once, if a
                // callback was given.
                if (!text.isNullOrBlank()) {
                    gradientWriter.isWriting = true
                    gradientWriter.writeAnimator.start()
                    val handler: Handler = gradientWriter.writeHandler
                    // All pending handler work is dropped before prepareWriting starts a new
                    // write.
                    handler.removeCallbacksAndMessages(null)
                    handler.removeCallbacks(gradientWriter.pendingRunnable)
                    gradientWriter.prepareWriting()
                    gradientWriter.postInvalidateOnAnimation()
                } else if (onAnimComplete != null) {
                    onAnimComplete.invoke()
                }
            }
            8 -> {
                val barcodeFragment = first as SqlOpenHelperCallback
                val event = second as ScanEvent
                val rawResult = event.result
                val captureHolder = barcodeFragment.owner as CaptureHolder
                val activity = captureHolder.activity

                var barcodeImagePath: String? = null
                // The frame is saved only when the capture asks for an image path. Otherwise no
                // SCAN_RESULT_IMAGE_PATH extra is added.
                if (captureHolder.returnImagePath) {
                    val yuvFrame = event.sourceData
                    val nv21Frame = yuvFrame.imageData
                    val rotation = yuvFrame.rotation

                    val sourceRect = Rect(0, 0, nv21Frame.width, nv21Frame.height)
                    val yuvImage = YuvImage(nv21Frame.bytes, yuvFrame.imageFormat, nv21Frame.width, nv21Frame.height, null as IntArray?)

                    val byteArrayStream = ByteArrayOutputStream()
                    // The frame is compressed at JPEG quality 90, then decoded at half width and
                    // height. A 1280x720 frame yields a 640x360 bitmap.
                    yuvImage.compressToJpeg(sourceRect, 90, byteArrayStream)
                    val jpegArray = byteArrayStream.toByteArray()

                    val bitmapOptions = BitmapFactory.Options()
                    bitmapOptions.inSampleSize = 2
                    var barcodeBitmap = BitmapFactory.decodeByteArray(jpegArray, 0, jpegArray.size, bitmapOptions)

                    // Rotation happens after downsampling. A rotation of 90 swaps the bitmap's
                    // width and height.
                    if (rotation != 0) {
                        val Rotate = Matrix()
                        Rotate.postRotate(rotation.toFloat())
                        barcodeBitmap = Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.width, barcodeBitmap.height, Rotate, false)
                    }

                    // On IOException the scan result is still returned, just without an image
                    // path.
                    try {
                        val t = File.createTempFile("barcodeimage", ".jpg", activity.cacheDir)
                        val imageStream = FileOutputStream(t)
                        barcodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, imageStream)
                        imageStream.close()
                        val barcodePath = t.absolutePath
                        barcodeImagePath = barcodePath
                    } catch (e: IOException) {
                        Log.w("k", "Unable to create temporary file and store bitmap! $e")
                    }
                }

                val intent = Intent("com.google.zxing.client.android.SCAN")
                intent.addFlags(524288)
                intent.putExtra("SCAN_RESULT", rawResult.text)
                intent.putExtra("SCAN_RESULT_FORMAT", rawResult.format.toString())

                val rawBytes = rawResult.rawBytes
                // Empty raw bytes are left out rather than sent as an empty array.
                if (rawBytes != null && rawBytes.size > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes)
                }

                val metadata = rawResult.metadata
                if (metadata != null) {
                    if (metadata.containsKey(ResultMetadataType.UPC_EAN_EXTENSION)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata[ResultMetadataType.UPC_EAN_EXTENSION].toString())
                    }
                    // Orientation may be stored as any Number and is sent as an Int.
                    val orientation = metadata[ResultMetadataType.ORIENTATION] as Number?
                    if (orientation != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", orientation.toInt())
                    }
                    val ecLevel = metadata[ResultMetadataType.ERROR_CORRECTION_LEVEL] as String?
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel)
                    }
                    val byteSegments = metadata[ResultMetadataType.BYTE_SEGMENTS] as Iterable<ByteArray>?
                    if (byteSegments != null) {
                        // Segments are numbered from 0 in iteration order:
                        // SCAN_RESULT_BYTE_SEGMENTS_0, SCAN_RESULT_BYTE_SEGMENTS_1, and so on.
                        var i = 0
                        for (segment in byteSegments) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_$i", segment)
                            i++
                        }
                    }
                }

                if (barcodeImagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", barcodeImagePath)
                }

                // setResult must happen before the activity finishes for the caller to receive the
                // intent.
                activity.setResult(Activity.RESULT_OK, intent)
                captureHolder.finishScan()
            }
            9 -> {
                val serialExecutor = first as SerialExecutor
                val task = second as Runnable
                // An exception from the task still propagates, but only after the next task has
                // been scheduled.
                try {
                    task.run()
                } finally {
                    // schedule next after the synchronous task completes
                    serialExecutor.scheduleNext()
                }
            }
            10 -> {
                val window = first as AutoCompleteWindow
                val onDismiss = second as Function0
                // The flag is cleared before the callback runs, so the callback sees the window as
                // closed.
                window.isShowing = false
                onDismiss.invoke()
            }
            11 -> {
                val view = first as View
                val onComplete = second as Function0?
                view.rotation = view.rotation % 360f
                if (view.rotation < 0) {
                    view.rotation = 360f - abs(view.rotation)
                }
                if (onComplete != null) {
                    onComplete.invoke()
                }
            }
            12 -> {
                val workScheduler = first as JobInfoSchedulerService
                val jobParamsSelf = second as JobParameters
                // Passing false tells JobScheduler not to reschedule this job.
                workScheduler.jobFinished(jobParamsSelf, false)
            }
            else -> {
                // This matches opcode 9 with first and second swapped. Any unlisted opcode lands
                // here and must carry a Runnable first.
                val task = first as Runnable
                val serialExecutor = second as SerialExecutor
                try {
                    task.run()
                } finally {
                    // Ensure we always schedule the next task (even if the running task throws)
                    serialExecutor.scheduleNext()
                }
            }
        }
    }
}
