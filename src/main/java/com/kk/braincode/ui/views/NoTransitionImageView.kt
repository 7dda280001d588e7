package com.kk.braincode.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that may only be lifted straight up: the move command keeps it at x = 0 and never
 * below its place (CommandMove clamps it). Level 22's rabbit and fruits are such images.
 */
class NoTransitionImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs)
