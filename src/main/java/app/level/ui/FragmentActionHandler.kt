/*
 * A single callback class that serves two roles, chosen by actionType. Action 0 posts the close
 * event and closes the host. Any other value loads a banner into the host's root layout when
 * invoked with true.
 */
package app.level.ui

import ads.AdLoader

class FragmentActionHandler(
    private val host: BaseLevelFragment<*>,
    private val actionType: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (actionType) {
            0 -> {
                host.postCloseEvent()
                // Reveal fragments fade out first; fadeView itself closes them through the
                // navigator.
                if (host.animationType == TransitionType.Reveal) {
                    host.fadeView()
                } else {
                    host.navigator?.closeFragment(host)
                }
            }

            else -> {
                if (value as Boolean) {
                    AdLoader.loadBanner(
                        host.getRootLayout(),
                        host.viewModel.hasPlatinumPass() == true,
                        true
                    )
                }
            }
        }
    }
}
