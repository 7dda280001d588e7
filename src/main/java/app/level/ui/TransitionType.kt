package app.level.ui

/**
 * How a level fragment comes and goes: Default fades with the enter/exit animation pair, Reveal
 * runs its own circular reveal on the root view and uses no fragment animation.
 */
enum class TransitionType(val animations: Pair<Int, Int>) {
    Default(Pair(android.R.anim.fade_in, android.R.anim.fade_out)),
    Reveal(Pair(0, 0))
}
