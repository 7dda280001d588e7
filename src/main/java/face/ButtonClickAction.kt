/*
 * Handles a press on one of five keypad buttons, moving a step counter held by the fragment
 * forward only when presses come in the expected order. Index 0 always starts the sequence. Each
 * later index succeeds only when step equals its index, and any wrong press sets step back to 0
 * and resets the button colours.
 */
package face

import android.view.View
import com.kk.braincode.databinding.FragmentFaceDetectorBinding

/**
 * index is the button's place in the sequence. Values above 4 fall into the same branch as 4.
 */
class ButtonClickAction(val fragment: FaceDetectorFragment, val binding: FragmentFaceDetectorBinding, val index: Int) : (View) -> Unit {
    override fun invoke(view: View) {
                    with(fragment) {
                        when (index) {
                            0 -> {
                                step = 1
                                highlightButton(this@ButtonClickAction.binding.btnEight)
                            }
                            1 -> {
                                if (step == 1) {
                                    step++
                                    highlightButton(this@ButtonClickAction.binding.btnSeven)
                                } else {
                                    step = 0
                                    resetButtons()
                                }
                            }
                            2 -> {
                                if (step == 2) {
                                    step++
                                    highlightButton(this@ButtonClickAction.binding.btnNine)
                                } else {
                                    step = 0
                                    resetButtons()
                                }
                            }
                            3 -> {
                                if (step == 3) {
                                    step++
                                    highlightButton(this@ButtonClickAction.binding.btnOne)
                                } else {
                                    step = 0
                                    resetButtons()
                                }
                            }
                            else -> {
                                // A full trace: indexes 0, 1, 2, 3, 4 take step from 0 to 1, 2, 3,
                                // 4 and then 5. Pressing index 2 right after index 0 finds step 1,
                                // not 2, and starts over.
                                if (step == 4) {
                                    step++
                                    highlightButton(this@ButtonClickAction.binding.btnLast)
                                    // The fact is revealed only after a 500 ms fade. Step stays at
                                    // 5, so any later press except index 0 resets.
                                    fadeView(500L) {
                                        revealRandomFact()
                                    }
                                } else {
                                    step = 0
                                    resetButtons()
                                }
                            }
                        }
                    }
                }
}
