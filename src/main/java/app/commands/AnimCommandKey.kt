package app.commands

/**
 * The parameters of the anim command: anim:start, anim:stop and anim:launch.
 */
enum class AnimCommandKey(val key: String) {
    START("start"),
    STOP("stop"),
    LAUNCH("launch");

    companion object {
        @JvmStatic
        fun fromKey(key: String?): AnimCommandKey? =
            entries.firstOrNull { it.key.equals(key?.trim(), ignoreCase = true) }
    }
}
