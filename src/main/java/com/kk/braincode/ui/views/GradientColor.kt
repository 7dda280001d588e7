package com.kk.braincode.ui.views

/**
 * A colour GradientWriter shows a newly written character in before it fades into its own colour.
 */
class GradientColor {
    var color: Int = 0
}
