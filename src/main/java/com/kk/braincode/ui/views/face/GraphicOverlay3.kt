/*
 * Draws a tic-tac-toe board over a camera preview and runs the game. The player places O by
 * keeping a detected face on one cell, and the computer answers with X. Face graphics sit in a set
 * guarded by lock: removeFace clears the selection when the last face leaves, and onDraw turns the
 * hold time on selectedCell into an O fade-in, committing the O after holdDurationMs.
 * makeComputerMove and the draw loop both call checkWinner and report through the callback, which
 * they cast to SyleRioFragment. The nine cells and their drawables are created in init, and
 * setupPaths must run once the view has a size and offsetX and gridWidth are set, because the grid
 * lines are built from them.
 */
package com.kk.braincode.ui.views.face

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.hardware.Camera
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.kk.braincode.databinding.FragmentFaceTicaTacBinding
import app.sylerio.DelayedCallback
import app.sylerio.SyleRioFragment
import com.kk.braincode.R
import face.graphic.Cell
import face.graphic.CellAnimation
import face.graphic.FaceDetectionListener
import face.graphic.FaceOverlay
import face.graphic.ItemState
import face.graphic.LevelResult
import face.graphic.OverlayMode
import face.graphic.SmoothFaceGraphic
import java.util.HashSet
import java.util.LinkedList
import kotlin.math.roundToInt
import app.util3.dpToPx

class GraphicOverlay3(context: Context?, attrs: AttributeSet?) : View(context, attrs), FaceOverlay {

    /**
     * Monitor shared by clearFaces, removeFace and onDraw, so faces and the selected cell are not
     * changed while a frame is reading them.
     */
    val lock = Any()
    /**
     * Index of the cell the face points at, 0 to 8, or null when there is none; removeFace also
     * accepts -1 as meaning no cell.
     */
    var selectedCell: Int? = null
    var callback: FaceDetectionListener? = null
    var imageWidth = 0
    var imageHeight = 0
    var offsetX = 0
    var gridWidth = 0
    var startX = 0F
    var startY = 0F
    /**
     * Ratio of view width to imageWidth, recomputed in every onDraw once both image sizes are
     * nonzero.
     */
    override var mWidthScaleFactor = 1.0f
    override var mHeightScaleFactor = 1.0f
    override var mFacing = Camera.CameraInfo.CAMERA_FACING_FRONT
    val faces = HashSet<SmoothFaceGraphic>()
    val pendingFaces = LinkedList<Float>()
    val removedFaces = LinkedList<Float>()

    val gridPaint: Paint = Paint() // paint for the vertical grid lines
    val dividerPaint: Paint = Paint() // paint for the horizontal grid lines
    val highlightPaint = Paint()
    val cellAnimations = mutableListOf<CellAnimation>()
    val cells = mutableListOf<Cell>()

    /**
     * Every triple lists its indices in ascending order. makeComputerMove depends on this, because
     * it maps a position in the filtered states back through the same triple.
     */
    val winningLines = arrayListOf(
        intArrayOf(0, 1, 2),
        intArrayOf(0, 3, 6),
        intArrayOf(2, 5, 8),
        intArrayOf(6, 7, 8),
        intArrayOf(0, 4, 8),
        intArrayOf(2, 4, 6),
        intArrayOf(1, 4, 7),
        intArrayOf(3, 4, 5)
    )

    /**
     * Highlight bounds for each cell, read with the selected index in onDraw.
     */
    val cellRects = mutableListOf<Rect>()

    val firstVerticalLine = Path()
    val secondVerticalLine = Path()
    val firstHorizontalLine = Path()
    val secondHorizontalLine = Path()

    val lineWidth = 5
    val gridMargin = 50f.dpToPx()
    val faceMargin = 48f.dpToPx()
    /**
     * Milliseconds a face must stay on one cell before an O is placed there.
     */
    val holdDurationMs = 2000

    /**
     * NONE suppresses all board drawing and stops the redraw loop; PLAYER_TURN enables the
     * hold-to-place logic in onDraw.
     */
    var turn: OverlayMode = OverlayMode.NONE

    fun clearFaces() {
        synchronized(lock) {
            faces.clear()
        }

        // postInvalidate allows this to be called from a thread other than the UI thread.
        postInvalidate()
    }

    /**
     * Returns not-won with IDLE while the board is not built, or while any cell is free and no
     * line is complete; a full board with no complete line counts as a win for X. Example: O on
     * cells 0, 4 and 8 returns (true, O) at the fifth triple.
     */
    fun checkWinner(): LevelResult {
        if (cells.size < 9) {
            return LevelResult(false, ItemState.IDLE)
        }

        for (indexes in winningLines) {
            // filterIndexed keeps the cells in index order, so states follows the ascending order
            // of the triple.
            val states = cells.filterIndexed { index, _ -> index in indexes }.map { it.state }

            // Check for 3 O's
            if (states.filter { it == ItemState.O }.size == 3)
                return LevelResult(true, ItemState.O)

            // Check for 3 x's
            if (states.filter { it == ItemState.X }.size == 3)
                return LevelResult(true, ItemState.X)
        }

        // If there are no free spots, X wins
        for (cell in cells) {
            // The first free cell found means the game goes on, so the result is not-won.
            if (cell.state == ItemState.IDLE) {
                return LevelResult(false, cell.state)
            }
        }

        return LevelResult(true, ItemState.X)
    }

    /**
     * The computer plays X. Completing its own X line comes first, blocking two O's comes second,
     * and otherwise it picks a random free cell. The callback, when set, must be a
     * SyleRioFragment or the cast throws.
     */
    fun makeComputerMove() {
        // Free cell on a line where O already has two cells
        val doublePos = when {
            // Yields the free index of the first matching triple, or -1 when no line has two O's
            // and an empty cell.
            cells.size >= 9 -> run {
                for (indexes in winningLines) {
                    val states = cells.filterIndexed { index, _ -> index in indexes }.map { it.state }
                    if (states.filter { it == ItemState.O }.size == 2 &&
                        states.indexOfFirst { it == ItemState.IDLE } > -1
                    ) {
                        // Example: triple 2, 4, 6 with states O, IDLE, O gives position 1, so cell
                        // 4 is chosen.
                        return@run indexes[states.indexOfFirst { it == ItemState.IDLE }]
                    }
                }
                -1
            }
            else -> -1
        }
        // Free cell on a line where X already has two cells
        val blockPos = when {
            cells.size >= 9 -> run {
                for (indexes in winningLines) {
                    val states = cells.filterIndexed { index, _ -> index in indexes }.map { it.state }
                    if (states.filter { it == ItemState.X }.size == 2 &&
                        states.indexOfFirst { it == ItemState.IDLE } > -1
                    ) {
                        return@run indexes[states.indexOfFirst { it == ItemState.IDLE }]
                    }
                }
                -1
            }
            else -> -1
        }

        // blockPos is tried first, so completing an X line takes priority over blocking O.
        if (blockPos > -1) {
            cells[blockPos].state = ItemState.X
            // Setting full alpha is what makes the X appear; the draw pass only renders the
            // drawables with their current alpha.
            cellAnimations[blockPos].xDrawable.alpha = 255

            postInvalidateOnAnimation()

            // A win is passed to onLevelResult; otherwise the fragment is asked to show its title
            // after a delay.
            val result = checkWinner()
            if (result.won) {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.onLevelResult(result)
                }
            } else {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.showTitleInDelayed()
                }
            }
        } else if (doublePos > -1) {
            cells[doublePos].state = ItemState.X
            cellAnimations[doublePos].xDrawable.alpha = 255

            postInvalidateOnAnimation()

            val result = checkWinner()
            if (result.won) {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.onLevelResult(result)
                }
            } else {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.showTitleInDelayed()
                }
            }
        } else {
            // Draws again by recursion until it lands on a free cell.
            val randomIndex = (0..8).random()
            if (cells[randomIndex].state != ItemState.IDLE) {
                makeComputerMove()
                return
            }

            cells[randomIndex].state = ItemState.X
            cellAnimations[randomIndex].xDrawable.alpha = 255

            postInvalidateOnAnimation()

            val result = checkWinner()
            if (result.won) {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.onLevelResult(result)
                }
            } else {
                callback?.let {
                    val fragment = it as SyleRioFragment
                    fragment.showTitleInDelayed()
                }
            }
        }
    }

    /**
     * When the last face is gone, a selected cell that is still free has its partial O cleared and
     * its start time set to now. The selection is then cleared, so the next PLAYER_TURN frame
     * resets every free cell.
     */
    fun removeFace(faceGraphic: SmoothFaceGraphic?) {
        synchronized(lock) {
            faces.remove(faceGraphic)

            if (faces.isEmpty()) {
                selectedCell?.let {
                    if (it != -1) {
                        // Only free cells are reset, so an O that has already been placed keeps
                        // its full alpha.
                        if (cells[it].state == ItemState.IDLE) {
                            cellAnimations[it].oDrawable.alpha = 0
                            cellAnimations[it].alpha = 0
                            cellAnimations[it].startTime = System.currentTimeMillis()
                        }
                    }
                }
                selectedCell = null
            }
        }
        postInvalidate()
    }

    /**
     * Builds each frame. While turn is PLAYER_TURN it advances the hold on selectedCell, and it
     * keeps requesting frames with postInvalidateOnAnimation except during PC_TURN.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (imageWidth != 0 && imageHeight != 0) {
            mWidthScaleFactor = width.toFloat() / imageWidth
            mHeightScaleFactor = height.toFloat() / imageHeight
        }

        // With turn NONE nothing is drawn and no further frame is requested.
        if (turn != OverlayMode.NONE) {
            synchronized(lock) {
                for (graphic in faces) {
                    graphic.face?.let { face ->
                        val x = face.position.x
                        val w = face.width
                        val xDelta = graphic.overlay?.let {
                            if (it.mFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                it.width * it.mWidthScaleFactor - x
                            } else {
                                x * it.mWidthScaleFactor
                            }
                        } ?: 0f

                        val y = face.position.y
                        val h = face.height
                        val yDelta = graphic.overlay?.mHeightScaleFactor?.let {
                            y * it
                        } ?: 0f
                    }
                }
            }

            if (turn == OverlayMode.PLAYER_TURN) synchronized(lock) {
                selectedCell?.let {
                    if (cells[it].state == ItemState.IDLE) {
                        canvas.drawRect(cellRects[it], highlightPaint)

                        // A startTime of 0 means no hold is running, so no O can be committed and
                        // the fade stays at zero.
                        val holdTime = System.currentTimeMillis() - cellAnimations[it].startTime
                        if (cellAnimations[it].startTime > 0 && holdTime >= holdDurationMs) {
                            cells[it].state = ItemState.O
                            cellAnimations[it].oDrawable.alpha = 255
                            cellAnimations[it].alpha = 100
                            // turn ends as IDLE, so frames keep coming but no hold is processed
                            // until turn is set back to PLAYER_TURN.
                            turn = OverlayMode.PC_TURN
                            turn = OverlayMode.IDLE

                            val result = checkWinner()
                            if (result.won) {
                                callback?.let { clb ->
                                    val ff = clb as SyleRioFragment
                                    ff.onLevelResult(result)
                                }
                                // Returning here skips the grid and drawables and does not request
                                // another frame.
                                return
                            } else {
                                // Sets the status text to the your-turn string and fades it in
                                // over 300 ms after a 700 ms delay, then runs DelayedCallback for
                                // the fragment.
                                callback?.let { clb ->
                                    val ff = clb as SyleRioFragment
                                    (ff.binding as FragmentFaceTicaTacBinding?)?.let { binding ->
                                        binding.statusText.setText(R.string.game_your_turn)
                                    }
                                    (ff.binding as FragmentFaceTicaTacBinding?)?.let { binding ->
                                        binding.statusText.animate()?.alpha(1f)?.setDuration(300)
                                            ?.setStartDelay(700)
                                            ?.withEndAction(DelayedCallback(ff, 0))
                                            ?.start()
                                    }
                                }
                            }
                        } else {
                            // Hold progress as a percentage: 500 ms of 2000 gives 25, and 25 ×
                            // 2.55 rounds to an O alpha of 64; 100 maps to 255.
                            cellAnimations[it].alpha = if (cellAnimations[it].startTime > 0) {
                                ((holdTime * 100f) / holdDurationMs).roundToInt()
                            } else {
                                0
                            }
                            cellAnimations[it].oDrawable.alpha = (cellAnimations[it].alpha * 2.55f).roundToInt()
                        }
                    }
                } ?: run {
                    // With no selection, every free cell loses its partial O and its start time,
                    // so a later hold starts from zero.
                    for (i in cells.indices) {
                        if (cells[i].state == ItemState.IDLE) {
                            cellAnimations[i].oDrawable.alpha = 0
                            cellAnimations[i].alpha = 0
                            cellAnimations[i].startTime = 0
                        }
                    }
                }
            }

            // Draw grid lines
            canvas.drawPath(firstVerticalLine, gridPaint)
            canvas.drawPath(secondVerticalLine, gridPaint)
            canvas.drawPath(firstHorizontalLine, dividerPaint)
            canvas.drawPath(secondHorizontalLine, dividerPaint)

            for (anim in cellAnimations) {
                anim.oDrawable.draw(canvas)
                anim.xDrawable.draw(canvas)
            }

            if (turn != OverlayMode.PC_TURN) {
                postInvalidateOnAnimation()
            }
        }
    }

    fun setOverlayCallback(callback: FaceDetectionListener) {
        this.callback = callback
    }

    init {
        // Makes sure onDraw is called for this view; the hardware layer backs its drawing.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)

        // Initialize resources
        highlightPaint.apply {
            color = if (context != null) ContextCompat.getColor(context, R.color.colorHighlight) else Color.GREEN
            style = Paint.Style.FILL_AND_STROKE
            // Alpha 85 out of 255, about a third of full opacity, so the highlight stays
            // translucent.
            alpha = 85f.roundToInt()
            strokeCap = Paint.Cap.ROUND
        }

        // A missing drawable or constant state ends setup early and leaves fewer than nine cells,
        // and checkWinner then reports no result.
        run {
            if (context == null) return@run
            val dOver = ContextCompat.getDrawable(context, R.drawable.ic_over) ?: return@run
            val dFinished = ContextCompat.getDrawable(context, R.drawable.ic_snake) ?: return@run

            cellAnimations.clear()
            val dOverState = dOver.constantState ?: return@run
            val dFinishedState = dFinished.constantState ?: return@run
            for (index in 0..8) {
                val cell = Cell()
                cell.state = ItemState.IDLE
                cells.add(cell)

                // newDrawable().mutate() gives each cell its own drawable state, so changing one
                // cell's alpha does not change the others.
                val dPlayer = dOverState.newDrawable().mutate().apply {
                    alpha = 0
                }
                val dOpponent = dFinishedState.newDrawable().mutate().apply {
                    alpha = 0
                }
                cellAnimations.add(CellAnimation(dPlayer, dOpponent))
            }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
        /**
         * Call after layout and after offsetX and gridWidth are set, because the line positions
         * are computed from them and from height.
         */
        fun setupPaths(graphicOverlay: GraphicOverlay3) {
            graphicOverlay.run { setLeftRight(graphicOverlay) }
        }

        private fun setLeftRight(graphicOverlay: GraphicOverlay3) {
            // Set up paints
            graphicOverlay.dividerPaint.apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = 5f.dpToPx()
                strokeCap = Paint.Cap.ROUND
            }
            graphicOverlay.gridPaint.apply {
                color = Color.WHITE
                style = Paint.Style.STROKE
                strokeWidth = 5f.dpToPx()
                strokeCap = Paint.Cap.ROUND
            }

            // Set up paths and get path measure
            graphicOverlay.firstVerticalLine.apply {
                // Vertical line from the top margin down to the bottom margin
                moveTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth / 3f,
                    graphicOverlay.gridMargin
                )
                // Example: offsetX 90 and gridWidth 900 put the two vertical lines at x 390 and x
                // 690, each inset by gridMargin from the top and bottom.
                lineTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth / 3f,
                    graphicOverlay.height - graphicOverlay.gridMargin
                )
            }
            graphicOverlay.secondVerticalLine.apply {
                moveTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth / 3f * 2f,
                    graphicOverlay.gridMargin
                )
                lineTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth / 3f * 2f,
                    graphicOverlay.height - graphicOverlay.gridMargin
                )
            }

            // The horizontal lines sit at one third and two thirds of the view height, inset by
            // gridMargin from both sides of the grid.
            graphicOverlay.firstHorizontalLine.apply {
                moveTo(graphicOverlay.offsetX + graphicOverlay.gridMargin, graphicOverlay.height / 3f)
                lineTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth - graphicOverlay.gridMargin,
                    graphicOverlay.height / 3f
                )
            }
            graphicOverlay.secondHorizontalLine.apply {
                moveTo(
                    graphicOverlay.offsetX + graphicOverlay.gridMargin,
                    graphicOverlay.height / 3f * 2f
                )
                lineTo(
                    graphicOverlay.offsetX + graphicOverlay.gridWidth - graphicOverlay.gridMargin,
                    graphicOverlay.height / 3f * 2f
                )
            }

            // PathMeasure gives each line's length, which becomes both its dash size and its gap
            // size.
            val pathMeasure1 = PathMeasure(graphicOverlay.firstVerticalLine, false)
            val pathMeasure2 = PathMeasure(graphicOverlay.firstHorizontalLine, false)

            graphicOverlay.gridPaint.pathEffect = createDashEffect(pathMeasure1.length, 1f)
            graphicOverlay.dividerPaint.pathEffect = createDashEffect(pathMeasure2.length, 1f)
        }

        /**
         * Dash and gap both equal length, and the phase is length × progress, clamped at zero.
         * Example: length 600 and progress 0.5 give a phase of 300, which shifts the pattern by
         * half a dash.
         */
        fun createDashEffect(length: Float, progress: Float): DashPathEffect {
            return (length * progress).let { div ->
                DashPathEffect(
                    floatArrayOf(length, length),
                    if (div < 0f) 0f else div
                )
            }
        }
    }
}
