package tips

/** What the tip screen shows: the tips revealed so far (the solution last, once bought). */
data class TipState(
    val tips: List<String>,
    val isLocked: Boolean,
    val isLoading: Boolean,
)
