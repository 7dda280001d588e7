/*
 * Shows a QR code built from a locale-specific string resource and completes when a scanned code
 * matches one of the accepted answers. A scan is lowercased, trimmed and stripped of spaces before
 * it is stored and checked. If the QR image cannot be built, the level is completed at once, so
 * the player is not left with a level that cannot be solved.
 */
package com.kk.braincode.ui.levelmanager.level

import android.content.Context
import androidx.annotation.Keep
import app.anim.getFormattedString
import app.soltatec.SoltatecUtils
import app.proto.QrCodeGenerator
import app.ui2.findResourceByName
import app.ui2.lowercaseNoSpaces
import app.ui2.matchesAnyNormalized
import com.google.zxing.EncodeHintType
import com.kk.braincode.R
import com.kk.braincode.databinding.Level25Binding
import java.util.ArrayList
import kotlin.Pair

class Level25 @Keep constructor(
    context: Context
) : Level<Level25Binding>(Level25Binding::inflate, context), HandleScanLevel {

    override fun initUI(isRestore: Boolean) {
        try {
            // The resource name ends in the current locale's lowercased language code, so "en"
            // gives "level_25_header_en".
            val bitmap = QrCodeGenerator.generate(
                context.findResourceByName(
                    "level_25_header_${SoltatecUtils.currentLocale().language.lowercase()}"
                ),
                mapOf(
                    Pair(EncodeHintType.CHARACTER_SET, "UTF-8")
                )
            )
            // Runs only if generation did not throw; any exception skips straight to level
            // completion.
            binding.ivQrCode.setImageBitmap(bitmap)
        } catch (e: Exception) {
            // qrcodegenerator画像生成失敗、レベルクリア
            postEventOnLevelComplete()
        }
    }


    override fun onScanReceived(code: String) {
        // Example: " Hello World " becomes "helloworld"; every scan replaces the previous answer.
        userAnswer = code
            .lowercase()
            .trim()
            .replace(" ", "")
        // A scan that does not match only updates userAnswer, with no message.
        if (isCompleted()) {
            showAppToast(getFormattedString(R.string.toast_level_24_correct))
            onCommandCompleted()
        }
    }


    override fun isCompleted(): Boolean =
        (userAnswer ?: "").lowercaseNoSpaces.matchesAnyNormalized(answers.level25Answers)

    override fun completeTip(): String = getFormattedString(R.string.level_25_complete_tip)
    override fun solution(): String =
        getFormattedString(R.string.level_25_solution_format)

    override fun tips(): ArrayList<String> =
        arrayListOf(getFormattedString(R.string.level_25_tip_1),
                    getFormattedString(R.string.level_25_tip_2),
                    getFormattedString(R.string.level_25_tip_3),
                    getFormattedString(R.string.level_25_tip_4),
                    getFormattedString(R.string.level_25_tip_5))
}
