/*
 * Draws a circular water-fill gauge with two offset sine waves, and an optional ring border that
 * grows or shrinks symmetrically from the bottom. onSizeChanged renders both waves once into a
 * bitmap shader. onDraw then only moves and scales that shader through a matrix driven by the
 * shift, amplitude and water-level ratios. startWaveAnimations runs animators that fade the border
 * and push the level and progress toward full, while the shift and amplitude loop forever. The
 * property setters redraw only on change. saveState and restoreState keep progress and border
 * state in a bundle under id-prefixed keys and restart the wave animations when they were running.
 */
package com.kk.braincode.ui.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import o7.dp2px
import r6.SquareStateHost
import r6.WaveAnimatorListener
import r6.WaveCallback
import r6.WaveShape
import s5.WaveStyleable

/**
 * 圆形水波视图
 *
 *     振幅比：amplitudeRatio
 *
 *     波动偏移率：waveShiftRatio
 *
 *     水位等级：waterLevelRatio
 *
 *     动画初始化开始：startWaveAnimations();
 *
 *     显示边框：showBorder();
 *
 *     边框动画：startBorderAnimation()；
 *
 */
class WaveView(context: Context?, attrs: AttributeSet) : View(context, attrs), SquareStateHost {
    /**
     * Fixed reference values: the bitmap is drawn at these, and onDraw scales relative to them, so
     * amplitudeFactor is the baseline that amplitudeRatio is compared against.
     */
    private val amplitudeFactor = DEFAULT_AMPLITUDE_RATIO
    private val waterLevelFactor = DEFAULT_WATER_LEVEL_RATIO
    private val frequency = DEFAULT_WAVE_NUMBER  // 波浪宽度为屏幕宽度
    val DEFAULT_BEHIND_WAVE_COLOR = Color.parseColor("#4057c3a4") // 背波
    val DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#CC57c3a4") // 前波
    val DEFAULT_WAVE_SHAPE = WaveShape.CIRCLE

    //波浪画笔
    private var wavePaint=Paint()
    private val borderPaint=Paint()
    private var angularFrequency // 角频率
            = 0.0
    private var amplitudeRatio = DEFAULT_AMPLITUDE_RATIO // 振幅

        set(amplitudeRatio) {
            // Redraws only on a real change; postInvalidateOnAnimation defers the redraw to the
            // next animation frame, so several property changes in one frame cost one draw.
            if (field != amplitudeRatio) {
                field = amplitudeRatio
                postInvalidateOnAnimation()
            }
        }

    //波浪宽度：等于视图宽度
    private var waveWidth = 0f
    private var waterLevelRatio = DEFAULT_WATER_LEVEL_RATIO
        set(waterLevelRatio) {
            if (field != waterLevelRatio) {
                field = waterLevelRatio
                postInvalidateOnAnimation()
            }
        }
    private var waterLevelPx = 0f // 水位换算
    private var progress = 0     // 当前进度
    private var showWave = false // 是否显示波
    private var waveAmplitudePx // 波幅换算
            = 0.0f
    private var waveShiftRatio = DEFAULT_WAVE_SHIFT_RATIO // 波浪偏移率：0-1：随着变化率波动会有一个水平滑动变化
        set(waveShiftRatio) {
            if (field != waveShiftRatio) {
                field = waveShiftRatio
                postInvalidateOnAnimation()
            }
        }
    private var waveScaleX = DEFAULT_WAVE_NUMBER // 波浪水平缩放
    private var behindWaveColor = DEFAULT_BEHIND_WAVE_COLOR // 背波
    private var frontWaveColor = DEFAULT_FRONT_WAVE_COLOR  // 前波
    private var shader // 波浪着色器
            : BitmapShader? = null
    private var matrix // 水波坐标矩阵
            : Matrix? = Matrix()
    private var shiftAnimator // 偏移动画：随着偏移率变化时向右或者左水平滑动
            : ValueAnimator? = null
    private var amplitudeAnimator // 波浪振幅动画：随着振幅改变控制震荡范围幅度波动
            : ValueAnimator? = null
    private var levelAnimator // 水位高低动画：水面的位置上下变化
            : ValueAnimator? = null

    /**
     *  进度动画
     */
    private var progressAnimator
            : ValueAnimator? = null
    /**
     * Saved and restored with the state, and forced to true when a paused progress animation is
     * restored.
     */
    private var stopOn33 = true // 33态监听开启
    /**
     * Set only when detaching paused the shift loop, so attaching resumes only loops that this
     * view paused itself.
     */
    private var pausedOnDetach = false // 脱离窗口时暂停了循环动画
    private var borderAnimator // 圆环显示动画：范围角度转动
            : ValueAnimator? = null
    /**
     * Half the sweep of the border arc in degrees: 0 draws nothing, and 180 draws a full ring.
     */
    private var borderAngle = DEFAULT_BORDER_ANGLE // 范围角度
    /**
     * Canvas angles run clockwise from the positive x-axis, so 90 is the bottom of the circle, and
     * the arc spreads evenly to both sides of it.
     */
    private val arcStartAngle = 90f // 圆弧起始角度
    var callback // 回调
            : WaveCallback? = null

    init {
        // Border stroke width, converted through dp2px from 6.
        val strokeWidth = dp2px(6F).toInt()
        val color = Color.parseColor("#777777")
        //创建画笔
        wavePaint.isAntiAlias = true
        borderPaint.isAntiAlias = true
        borderPaint.style = Paint.Style.STROKE // 空心
        borderPaint.strokeCap = Paint.Cap.ROUND
        borderPaint.color = color
        borderPaint.strokeWidth = strokeWidth.toFloat()
        invalidate()

        /*初始化属性值*/
        val typedArray =
            this.context.theme.obtainStyledAttributes(attrs, WaveStyleable.WaveView, unset, unset)
        // Indices 0 to 6 follow the order of the WaveStyleable.WaveView attribute array. Each
        // falls back to the companion default, and showWave defaults to hidden.
        amplitudeRatio = typedArray.getFloat(0, DEFAULT_AMPLITUDE_RATIO)
        waterLevelRatio = typedArray.getFloat(6, DEFAULT_WATER_LEVEL_RATIO)
        waveScaleX = typedArray.getFloat(4, DEFAULT_WAVE_NUMBER)
        waveShiftRatio = typedArray.getFloat(5, DEFAULT_WAVE_SHIFT_RATIO)
        frontWaveColor = typedArray.getColor(2, DEFAULT_FRONT_WAVE_COLOR)
        behindWaveColor = typedArray.getColor(1, DEFAULT_BEHIND_WAVE_COLOR)
        showWave = typedArray.getBoolean(3, false)
        // The typed array must be recycled once it has been read.
        typedArray.recycle()
    }

    /**
     * Keys are prefixed with the view id, so several views can share one bundle without clashing.
     */
    override fun saveState(
        id: Int,
        bundle: Bundle
    ) {
        bundle.putBoolean(id.toString() + "_isShowWave", showWave) // 是否显示波
        bundle.putInt(id.toString() + "_progress", progress) // 当前进度
        bundle.putBoolean(
            id.toString() + "_startAnim",
            progressAnimator != null && progressAnimator!!.isRunning
        ) // 动画开始？
        bundle.putBoolean(
            id.toString() + "_pausedAnim",
            progressAnimator != null && progressAnimator!!.isPaused
        ) //动画开始状态停止？
        bundle.putBoolean(id.toString() + "_stopOn33", stopOn33) // 是否设置了33态进度开始监听
        bundle.putInt(id.toString() + "_border_alpha", borderPaint.alpha) // 边界画笔颜色透明度
        bundle.putFloat(id.toString() + "_borderAngle", borderAngle) //范围角度
    }

    override fun restoreState(
        id: Int,
        bundle: Bundle
    ) {
        // Every lookup falls back to the current value, so a key missing from the bundle leaves
        // that field unchanged.
        showWave =
            bundle.getBoolean(id.toString() + "_isShowWave", showWave) // 是否显示波：默认的是否显示波
        progress = bundle.getInt(id.toString() + "_progress", progress) //当前进度
        borderPaint.alpha =
            bundle.getInt(id.toString() + "_border_alpha", borderPaint.alpha) // 边界画笔颜色透明度
        borderAngle = bundle.getFloat(id.toString() + "_borderAngle", borderAngle) // 范围角度
        val start =
            bundle.getBoolean(id.toString() + "_startAnim", progressAnimator != null && progressAnimator!!.isRunning) // 动画开始状态
        val paused =
            bundle.getBoolean(id.toString() + "_pausedAnim", progressAnimator != null && progressAnimator!!.isPaused) // 动画开始状态停止？
        stopOn33 = bundle.getBoolean(id.toString() + "_stopOn33", stopOn33) // 33态监听
        /*-----------------------*/

        // if in border animation
        if (borderPaint.alpha != 0 && borderAngle != 180f) {
            postInvalidateOnAnimation()
            return
        }


        // Level is derived from the saved progress, e.g. progress 40 gives a ratio of 0.4.
        waterLevelRatio = progress / 100f // 水面高低率

        // 继续执行动画
        if (start) {
            // Both branches restart the waves from the restored progress; the paused case also
            // forces stopOn33 back on.
            if (paused) {

                stopOn33 = true
                startWaveAnimations()
            } else {
                startWaveAnimations() // 唤醒波浪动画开始
            }
        }
    }


    // 显示边框：边框角度转到180
    fun showBorder() {
        // Makes the border fully opaque at once; only the angle is animated.
        borderPaint.alpha = 255 // 边框完全不透明
        /*设置界面边框渲染动态*/borderAnimator = ValueAnimator.ofFloat(borderAngle, 180f)
        borderAnimator!!.interpolator = LinearInterpolator() // 线性插值
        borderAnimator!!.addUpdateListener(WaveAnimatorListener(this, 1)) // 添加动画更新监听
        borderAnimator!!.interpolator = AccelerateDecelerateInterpolator() // 渐近渐远插值
        // Duration scales with the angle still to cover: from 90 degrees the remaining 90 take 500
        // ms, and at 180 it is 0 ms.
        borderAnimator!!.duration =
            (1000 * (180f - borderAngle) / 180).toLong() // 按剩余角度比例计算时长
        borderAnimator!!.start()
    }

    // 开启界面波：边框淡出，波浪偏移、水位、振幅、进度动画开始
    fun startWaveAnimations() {
        // Starts five animators together: a 200 ms border fade, an endless shift, a level climb,
        // an endless amplitude swing and a progress count to 100.
        showWave = true // 显示波
        /*动画初始化边界透明度*/borderAnimator =
            ValueAnimator.ofInt(borderPaint.alpha, 0)
        borderAnimator!!.interpolator = LinearInterpolator()
        borderAnimator!!.addUpdateListener(WaveAnimatorListener(this, 6))
        borderAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        borderAnimator!!.duration = 200

        /*动画初始化偏移率*/
        borderAnimator!!.start()
        // Runs 0 to 1 every 5 s and restarts. Because the shader tiles horizontally, a shift of
        // one full width looks like continuous motion.
        shiftAnimator = ValueAnimator.ofFloat(0f, 1f)
        shiftAnimator!!.interpolator = LinearInterpolator()
        shiftAnimator!!.addUpdateListener(WaveAnimatorListener(this, 2))
        shiftAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        shiftAnimator!!.repeatCount = ValueAnimator.INFINITE
        shiftAnimator!!.duration = 5000
        /*动画初始化水位率*/
        shiftAnimator!!.start()
        // With zero progress the level starts from empty rather than the default half-full ratio.
        levelAnimator =
          // 由当前水位开始
            ValueAnimator.ofFloat(
                if (progress == 0) 0f else waterLevelRatio,
                1f
            )
        levelAnimator!!.interpolator = LinearInterpolator()
        levelAnimator!!.addUpdateListener(WaveAnimatorListener(this, 3))
        levelAnimator!!.interpolator = LinearInterpolator()
        // Time is proportional to the distance left, e.g. progress 40 gives 30000 × 0.6 = 18000
        // ms, and progress 100 gives 0 ms. The progress animator below uses the same time.
        levelAnimator!!.duration =
            (30000 * if (progress == 0) 1f else 1f - progress / 100f).toLong()
        levelAnimator!!.start()

        /*动画初始化振幅率高低*/
        amplitudeAnimator =
            // 上0.07下0.035
            ValueAnimator.ofFloat(0.035f, 0.07f)
        amplitudeAnimator!!.interpolator = LinearInterpolator()
        amplitudeAnimator!!.addUpdateListener(WaveAnimatorListener(this, 4))
        amplitudeAnimator!!.repeatCount = ValueAnimator.INFINITE // 无限循环
        amplitudeAnimator!!.repeatMode = ValueAnimator.REVERSE
        amplitudeAnimator!!.duration = 5000
        amplitudeAnimator!!.start()
        progressAnimator =
            /*动画初始化进度*/ValueAnimator.ofInt(progress, 100) // 由当前进度到100
        progressAnimator!!.interpolator = LinearInterpolator()
        progressAnimator!!.addUpdateListener(WaveAnimatorListener(this, 5))
        progressAnimator!!.interpolator = DecelerateInterpolator()
        progressAnimator!!.duration =
            (30000 * if (progress != 0) 1f - progress / 100f else 1f).toLong()
        progressAnimator!!.start()
    }

    fun startBorderAnimation() {
        /*设置界面边框渐变：动态*/
        borderAnimator = ValueAnimator.ofFloat(borderAngle, 0f)
        borderAnimator!!.interpolator = LinearInterpolator() // 线性插值
        borderAnimator!!.addUpdateListener(WaveAnimatorListener(this, 0)) // 添加动画更新监听
        borderAnimator!!.interpolator = AccelerateDecelerateInterpolator() // 渐近渐远插值
        // An angle of 180 takes 1000 ms to shrink to 0; smaller angles take proportionally less,
        // e.g. 90 takes 500 ms.
        borderAnimator!!.duration =
            (1000 * if (borderAngle == 180f) 1f else borderAngle / 180).toLong()
        borderAnimator!!.start()
    }

    // 暂停波浪动画
    fun pauseAnimations() {
        // Pauses only the four wave animators; the border animator has its own pause method.
        if (shiftAnimator != null) {
            shiftAnimator!!.pause()
        }
        if (levelAnimator != null) {
            levelAnimator!!.pause()
        }
        if (amplitudeAnimator != null) {
            amplitudeAnimator!!.pause()
        }
        if (progressAnimator != null) {
            progressAnimator!!.pause()
        }
    }

    // 暂停边框动画
    fun pauseBorderAnimation() {
        if (borderAnimator != null && borderAnimator!!.isRunning) {
            borderAnimator!!.pause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only the two endless loops that onDetachedFromWindow paused.
        if (pausedOnDetach) {
            pausedOnDetach = false
            shiftAnimator?.resume()
            amplitudeAnimator?.resume()
        }
    }

    override fun onDetachedFromWindow() {
        // Pauses only when the shift loop is actually running, which keeps pausedOnDetach from
        // being set for an idle or already paused view.
        if (shiftAnimator?.isStarted == true && shiftAnimator?.isPaused == false) {
            pausedOnDetach = true
            shiftAnimator?.pause()
            amplitudeAnimator?.pause()
        }
        super.onDetachedFromWindow()
    }

    /**
     * 产生水波形状
     *
     * @param canvas
     */
    override fun onDraw(canvas: Canvas) {
        if (showWave && shader != null) {
            // sure view is reseted when resume to this
            if (wavePaint.shader == null) {
                wavePaint.shader = shader
            }
            // modify paint shader according to new bounds
            matrix?.setScale(
                waveScaleX / frequency,
                amplitudeRatio / amplitudeFactor,
                0f,
                waterLevelPx
            )
            // Moves the water line from its drawn half-height position to the current level: with
            // height 200 and a ratio of 0.8 the shift is (0.5 - 0.8) × 200 = -60, so the line
            // rises from y 100 to y 40.
            matrix?.postTranslate(waveShiftRatio * width, (waterLevelFactor - waterLevelRatio) * height)
            shader?.setLocalMatrix(matrix)
            val cRadius = width.toFloat() / 2 - 0
            // Drawing a circle with the bitmap shader clips the waves to the round shape.
            canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, cRadius, wavePaint)
        }else {
            wavePaint.shader = null
        }

        // 边框，颜色#777777
        val strokeWidth = borderPaint.strokeWidth // 边线宽度
        if (borderAngle != 0f) {
            // Starts borderAngle before the bottom and sweeps twice that angle, so 180 gives a
            // start of -90 and a full 360-degree ring.
            val initAngle = arcStartAngle - borderAngle // 起始角度
            // Insetting by half the stroke keeps the whole stroke inside the view bounds.
            val left = strokeWidth / 2
            val top = strokeWidth / 2
            val right = width.toFloat() - left - 0.5f
            val bottom = height.toFloat() - top - 0.5f
            /*绘制边框圆弧*/canvas.drawArc(
                left,
                top,
                right,
                bottom,
                initAngle,
                (borderAngle + 0) * 2,
                false,
                borderPaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        /*在初始化波浪大小时计算公式并保存值*/

        angularFrequency = 2 * Math.PI / frequency / width
        waveAmplitudePx = height * amplitudeFactor // 波幅率
        waterLevelPx = height * waterLevelFactor  // 水位率
        waveWidth = width.toFloat()

        // 创建新的位图绘制不同波浪
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val BmpCanvas = Canvas(bitmap)
        // This local paint shadows the field; it is used only for rendering into the bitmap.
        val wavePaint = Paint()
        wavePaint.strokeWidth = 2f

        // 消除锯齿
        wavePaint.isAntiAlias = true

        // 绘制后波浪
        // 形状以正弦函数来纵向绘制，所以叫正弦波
        val wHeight = height + 1
        val wWidth = width + 1
        val points = FloatArray(wWidth)
        wavePaint.color = behindWaveColor
        // Each column is filled from the sine value at that x down to the bottom, which paints
        // solid water under the curve.
        for (i in 0 until wWidth) {
            val angle = i * angularFrequency
            val y = waterLevelPx + waveAmplitudePx * Math.sin(angle)
            BmpCanvas.drawLine(i.toFloat(), y.toFloat(), i.toFloat(), wHeight.toFloat(), wavePaint)
            points[i] = y.toFloat()
        }

        // 绘制前波浪：相对后波浪错开四分之一宽度
        wavePaint.color = frontWaveColor
        // The front wave reuses the back wave's samples shifted by a quarter width, a quarter
        // period: with width 400, column 0 takes sample 100, and the modulo wraps the indices near
        // the end.
        val wave4 = (waveWidth / 4).toInt()
        for (i in 0 until wWidth) {
            BmpCanvas.drawLine(
                i.toFloat(),
                points[(wave4 + i) % wWidth],
                i.toFloat(),
                wHeight.toFloat(),
                wavePaint
            )
        }
        // REPEAT tiles the bitmap horizontally for the shift animation, and CLAMP stretches the
        // edge rows when the level translation moves the bitmap vertically.
        shader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
        this.wavePaint.shader = shader
    }

    companion object {
        private const val DEFAULT_BORDER_ANGLE = 0f // 四角角度
        private const val DEFAULT_WATER_LEVEL_RATIO = 0.5f // 水面高低率
        private const val DEFAULT_AMPLITUDE_RATIO = 0.05f // 波浪幅度高低率：默认0.05
        private const val DEFAULT_WAVE_SHIFT_RATIO = 0f// 波浪偏移率：默认0
        private const val DEFAULT_WAVE_NUMBER = 1f // 波浪水平缩放：默认1
        const val unset = 0


        /*-----------------动画回调方法-----------------*/
        @JvmStatic
        fun updateWaterLevel(
            waveView: WaveView,
            waterLevelAnimator: ValueAnimator
        ) {
            // Each helper reads the animator's value cast to Float, so it fits only animators
            // built with ofFloat.
            waveView.waterLevelRatio = waterLevelAnimator.animatedValue as Float
        }

        @JvmStatic
        fun updateAmplitude(
            waveView: WaveView,
            amplitudeAnimator: ValueAnimator
        ) {
            waveView.amplitudeRatio = amplitudeAnimator.animatedValue as Float
        }

        @JvmStatic
        fun updateWaveShift(
            waveView: WaveView,
            shiftAnimator: ValueAnimator
        ) {
            waveView.waveShiftRatio = shiftAnimator.animatedValue as Float
        }
    }
}
