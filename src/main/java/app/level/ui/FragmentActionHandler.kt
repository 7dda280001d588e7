package app.level.ui

import ads.AdLoader
import transition.TransitionType

/**
 * actionType 0 closes the host fragment, fading it first when it uses the reveal transition. Any
 * other type refreshes ads when value is true.
 */
class FragmentActionHandler(
    private val host: BaseLevelFragment,
    private val actionType: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                if (host.getAnimationType() == TransitionType.Reveal) {
                    host.fadeView()
                }
                host.postCloseEvent()
                host.levelController?.closeFragment(host)
            }

            else -> {
                // value must be a Boolean here. A null or any other type makes the cast throw.
                if (value as Boolean) {
                    AdLoader.updateAds(
                        host.getRootLayout(),
                        host.getViewModel().hasPlatinumPass() == true,
                        true
                    )
                }
            }
        }
    }
}
