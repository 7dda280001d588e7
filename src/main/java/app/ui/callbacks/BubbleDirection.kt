package app.ui.callbacks

/**
 * How a BubbleView moves its bubbles: rising in vertical strips, or out from the centre. The
 * ordinal is the value of the bubbleDirection attribute.
 */
enum class BubbleDirection {
    LINEAR,
    RADIAL,
}
