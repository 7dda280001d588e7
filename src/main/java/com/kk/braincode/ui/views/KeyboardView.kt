/*
 * Builds a code-entry keyboard in code as five rows of buttons inside a vertical layout, with a
 * popup layered over them in this RelativeLayout. The init block fills rows 1–4 from KeyLayouts in
 * one shared loop of eleven slots per row, hiding unused slots. It then builds the bottom row from
 * row5Keys and applies the saved language, which rewrites the text and tags of rows 2–4 and stores
 * the choice in shared preferences. Buttons report to KeyClickListener, KeyLongClickListener and
 * KeyTouchListener instances that hold this view. The keys tagged in hideableKeyTags can be hidden
 * or re-enabled, and hiddenViewCache tracks those buttons.
 */
package com.kk.braincode.ui.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.google.firebase.messaging.l_2
import com.kk.braincode.R
import extensions.alterColorFromAttributes
import keyboard.KeyClickListener
import keyboard.KeyLayouts
import keyboard.KeyLongClickListener
import keyboard.KeyboardClickListener
import keyboard.KeyboardLanguage
import keyboard.KeyboardPopup
import listeners.KeyTouchListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import storage.Prefs
import storage.PrefsRepo
import vibration.LegacyVibration

/**
 * Implements KoinComponent so that `prefs` can be obtained through inject(). The two-argument
 * constructor is the one used when the view is inflated from XML.
 */
class KeyboardView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), KoinComponent {

    /**
     * Resolved lazily on first access, which happens during init. Several methods cast it to
     * PrefsRepo to reach sharedPreferences, so any other Prefs implementation makes those casts
     * throw ClassCastException.
     */
    val prefs: Prefs by inject()
    /**
     * Cast to a nullable type, so a missing service yields null and the safe calls in vibrate then
     * do nothing.
     */
    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    private val hideableKeyTags = arrayListOf("s", "d", "w", "i", "g", "k", "v")

    /**
     * Rows 1–4 each receive exactly eleven children from the init loop. setKeyboardLanguage
     * addresses row 2–4 children by index 0..10 and depends on that count.
     */
    private lateinit var row1: LinearLayout
    private lateinit var row2: LinearLayout
    private lateinit var row3: LinearLayout
    private lateinit var row4: LinearLayout
    private lateinit var row5: LinearLayout
    private lateinit var mainView: LinearLayout

    private lateinit var delButton: AppCompatImageButton
    private lateinit var langButton: AppCompatImageButton
    private lateinit var spaceButton: AppCompatButton
    private lateinit var bgAnim: View

    private lateinit var keyboardPopUp: KeyboardPopup
    /**
     * Holds references to the hideable buttons only. Their hidden state lives on the buttons
     * themselves as alpha and isEnabled, so clearing this list never un-hides a key.
     */
    private var hiddenViewCache: ArrayList<AppCompatButton> = ArrayList()

    private var clickListener: KeyboardClickListener? = null
    private var currentLanguage: KeyboardLanguage = KeyboardLanguage.ENG
    /**
     * Only stored and exposed through isKeyPressed/setKeyPressed; nothing in this class reads it.
     */
    private var keyPressed = false
    /**
     * Overwritten in init by the lang_verifier string. It decides isExtendedLanguage and the
     * language that toggleLanguage switches to from English.
     */
    private var languageCode = "english"

    /**
     * One shared instance of each listener is attached to every row 2–4 key whose tag matches a
     * KeyLayouts.keyEntries tag.
     */
    private val longClickListener = KeyLongClickListener(this, 0)
    private val touchListener = KeyTouchListener(this, 1)

    /**
     * API 29+ takes the effect from l_2.v() and API 26–28 from LegacyVibration. Older devices get
     * null, which makes vibrate use the duration-based call.
     */
    private val vibrationEffect: VibrationEffect? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> l_2.v()
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> LegacyVibration.createEffect()
        else -> null
    }

    init {
        // Starts from an empty layout, so the views added below are this view's only children.
        removeAllViews()
        languageCode = context.getString(R.string.lang_verifier)

        val row1Keys = KeyLayouts.row1Keys
        val buttonHeight = resources.getDimensionPixelSize(R.dimen.default_button_height_no_ads)
        // A single LayoutParams object is shared by all five rows, so mutating it later would
        // resize every row at once.
        val rowLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight).apply {
            setMargins(0, resources.getDimensionPixelSize(R.dimen.offset_5dp), 0, 0)
        }

        val textColor = context.alterColorFromAttributes(R.attr.keyboard_button_text_color)

        // Emptied so that the first getHiddenViews call scans the finished view tree.
        hiddenViewCache.clear()

        // Pop-upビューの高さはdimens.xmlから取得し、親に対して絶対的な px 値として設定可能。
        keyboardPopUp = KeyboardPopup(context, prefs).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.keyboard_popup_total_height))
        }

        // Weighted 1.5 against the usual 1.0. It takes row 4's last slot only when row4Keys[10] is
        // "del", in place of the text button built for that slot.
        delButton = AppCompatImageButton(context).apply {
            stateListAnimator = null
            setPadding(0)
            setBackgroundResource(R.drawable.dr_keyboard_button_selector)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.5f)
            setImageResource(R.drawable.vec_delete)
            setOnClickListener(KeyClickListener(this@KeyboardView, 7))
            setOnLongClickListener(KeyLongClickListener(this@KeyboardView, 1))
        }

        // Visible only for extended languages, and resetLanguageLayout hides it again. It is
        // always added to row 5 so that the row's child order does not change.
        langButton = AppCompatImageButton(context).apply {
            stateListAnimator = null
            setPadding(0)
            setBackgroundResource(R.drawable.dr_keyboard_button_selector)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
            setImageResource(R.drawable.vec_worldwide)
            setOnClickListener(KeyClickListener(this@KeyboardView, 8))
        }

        row1 = LinearLayout(context).apply {
            isEnabled = true; isClickable = true; isFocusable = true
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
            this.layoutParams = rowLayoutParams
        }
        row2 = LinearLayout(context).apply {
            isEnabled = true; isClickable = true; isFocusable = true
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
            this.layoutParams = rowLayoutParams
        }
        row3 = LinearLayout(context).apply {
            isEnabled = true; isClickable = true; isFocusable = true
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
            this.layoutParams = rowLayoutParams
        }
        row4 = LinearLayout(context).apply {
            isEnabled = true; isClickable = true; isFocusable = true
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
            this.layoutParams = rowLayoutParams
        }
        row5 = LinearLayout(context).apply {
            isEnabled = true; isClickable = true; isFocusable = true
            orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER
            this.layoutParams = rowLayoutParams
            // The row declares a total weight of 10. When the language button is GONE, the space
            // key grows from weight 3 to 4, so the two together still take the same 4 units.
            weightSum = 10f
        }

        // Runs eleven times so each of rows 1–4 gets eleven slots, even though row 1 and row 2
        // fill only ten and row 3 only nine. For example, at i = 9 the row 3 button stays empty
        // and GONE, yet it exists for setKeyboardLanguage to fill when a language has more keys in
        // that row.
        for (i in 0..10) {
            val r1btn = AppCompatButton(context).apply {
                stateListAnimator = null
                setPadding(0)
                // The i < 10 guard stops indexing past row1Keys. The eleventh slot keeps a null
                // tag, so getHiddenViews never collects it.
                if (i < 10) { text = row1Keys[i]; tag = row1Keys[i] }
                textSize = 17f
                isAllCaps = false
                setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                gravity = Gravity.CENTER
                this.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                setTextColor(textColor)
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener(KeyClickListener(this@KeyboardView, 0))
            }

            val r2btn = AppCompatButton(context).apply {
                stateListAnimator = null
                setPadding(0)
                if (i < 10) { text = KeyLayouts.row2Keys[i]; tag = KeyLayouts.row2Keys[i] }
                textSize = 17f
                isAllCaps = false
                setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                gravity = Gravity.CENTER
                this.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                setTextColor(textColor)
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener(KeyClickListener(this@KeyboardView, 1))
                // A null tag compares as "". These handlers are decided once here from the initial
                // tags and are not re-checked when setKeyboardLanguage later changes the tags.
                if (KeyLayouts.keyEntries.any { it.tag == (tag as? String ?: "") }) {
                    setOnLongClickListener(longClickListener)
                    setOnTouchListener(touchListener)
                }
            }

            val r3btn = AppCompatButton(context).apply {
                stateListAnimator = null
                setPadding(0)
                if (i < 9) { text = KeyLayouts.row3Keys[i]; tag = KeyLayouts.row3Keys[i] }
                textSize = 17f
                isAllCaps = false
                setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                gravity = Gravity.CENTER
                this.layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                setTextColor(textColor)
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener(KeyClickListener(this@KeyboardView, 2))
                if (KeyLayouts.keyEntries.any { it.tag == (tag as? String ?: "") }) {
                    setOnLongClickListener(longClickListener)
                    setOnTouchListener(touchListener)
                }
            }

            val r4btn = AppCompatButton(context).apply {
                stateListAnimator = null
                setPadding(0)
                // Keys "/" and "del" get weight 1.5 and all others 1.0. This is the same 1.5 that
                // setKeyboardLanguage may later give the row's first and last children.
                val isDelete = if (i < 11) {
                    text = KeyLayouts.row4Keys[i]; tag = KeyLayouts.row4Keys[i]
                    KeyLayouts.row4Keys[i] == "/" || KeyLayouts.row4Keys[i] == "del"
                } else false
                textSize = 17f
                isAllCaps = false
                setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                gravity = Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, if (isDelete) 1.5f else 1.0f)
                setTextColor(textColor)
                typeface = Typeface.DEFAULT_BOLD
                setOnClickListener(KeyClickListener(this@KeyboardView, 3))
                if (KeyLayouts.keyEntries.any { it.tag == (tag as? String ?: "") }) {
                    setOnLongClickListener(longClickListener)
                    setOnTouchListener(touchListener)
                }
            }

            if (i >= 10) r1btn.visibility = View.GONE
            if (i >= 10) r2btn.visibility = View.GONE
            if (i >= 9) r3btn.visibility = View.GONE
            // A blank row4Keys entry leaves its slot in the row but GONE, so a layout can omit a
            // key without shifting the indices.
            if (i >= 11 || KeyLayouts.row4Keys[i].isBlank()) {
                r4btn.visibility = View.GONE
            }

            row1.addView(r1btn)
            row2.addView(r2btn)
            row3.addView(r3btn)
            // Because of this swap, row 4's child 10 may be an AppCompatImageButton rather than an
            // AppCompatButton. setKeyboardLanguage checks the child's type for that reason.
            row4.addView(if (i == 10 && KeyLayouts.row4Keys[i] == "del") delButton else r4btn)
        }

        // Builds the bottom row from the first six row5Keys. Each string picks its widget, and any
        // string not matched by the cases below becomes the run button, labelled with that string.
        for (i in 0 until 6) {
            val str = KeyLayouts.row5Keys[i]
            when (str) {
                "lang" -> {
                    if (!isExtendedLanguage()) langButton.visibility = View.GONE
                    row5.addView(langButton)
                }
                "space" -> {
                    // This lateinit field is assigned only when row5Keys contains "space".
                    // resetLanguageLayout reads it and requires it to have been set.
                    spaceButton = AppCompatButton(context).apply {
                        stateListAnimator = null
                        setPadding(0)
                        text = ""
                        textSize = 17f
                        isAllCaps = false
                        setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                        gravity = Gravity.CENTER
                        layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, if (isExtendedLanguage()) 3f else 4f)
                        setTextColor(textColor)
                        typeface = Typeface.DEFAULT_BOLD
                        setOnClickListener(KeyClickListener(this@KeyboardView, 5))
                    }
                    row5.addView(spaceButton)
                }
                "," , ":", "-" -> {
                    val strBtn = AppCompatButton(context).apply {
                        stateListAnimator = null
                        setPadding(0)
                        text = str
                        tag = str
                        textSize = 17f
                        isAllCaps = false
                        setBackgroundResource(R.drawable.dr_keyboard_button_selector)
                        gravity = Gravity.CENTER
                        // "-" is widened to 1.5 while "," and ":" stay at 1.0.
                        layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, if (str == "-") 1.5f else 1.0f)
                        setTextColor(textColor)
                        typeface = Typeface.DEFAULT_BOLD
                        setOnClickListener(KeyClickListener(this@KeyboardView, 4))
                    }
                    row5.addView(strBtn)
                }
                else -> {
                    // 実行ボタン（アニメーション背景付き）
                    val animDrawableBase = ContextCompat.getDrawable(context, R.drawable.dr_run_button_animation) as AnimationDrawable

                    // The run key is a FrameLayout that stacks the animated view under the actual
                    // button and carries the selector background itself.
                    val runWrapper = FrameLayout(context).apply {
                        setBackgroundResource(R.drawable.dr_run_selector)
                        gravity = Gravity.CENTER
                        layoutParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 2.5f)
                    }

                    // Kept as a field and started at alpha 0, so its running animation shows only
                    // once its alpha is raised.
                    bgAnim = View(context).apply {
                        background = animDrawableBase
                        gravity = Gravity.CENTER
                        alpha = 0f
                        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    }
                    // Frames fade in over 10 ms and out over 3000 ms. The animation starts at once
                    // even though the view is still transparent.
                    animDrawableBase.setEnterFadeDuration(10)
                    animDrawableBase.setExitFadeDuration(3000)
                    animDrawableBase.start()

                    val fr = AppCompatButton(context).apply {
                        stateListAnimator = null
                        setPadding(0)
                        text = str
                        textSize = 17f
                        isAllCaps = false
                        setBackgroundResource(R.drawable.dr_run_button_selector)
                        gravity = Gravity.CENTER
                        layoutParams = FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                        setTextColor(textColor)
                        typeface = Typeface.DEFAULT_BOLD
                        setOnClickListener(KeyClickListener(this@KeyboardView, 6))
                    }

                    // Order matters: bgAnim is added first, so the button is drawn on top and
                    // receives the clicks.
                    runWrapper.addView(bgAnim)
                    runWrapper.addView(fr)
                    row5.addView(runWrapper)
                }
            }
        }

        mainView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }

        // The popup is added after mainView, so it draws above the keys. Neither child has
        // position rules, so both sit at the top of this layout.
        addView(mainView)
        addView(keyboardPopUp)
        mainView.addView(row1)
        mainView.addView(row2)
        mainView.addView(row3)
        mainView.addView(row4)
        mainView.addView(row5)

        // currentLanguage starts as ENG, so a saved English choice returns early. The rows then
        // keep their KeyLayouts text and nothing is written back.
        setKeyboardLanguage(getSavedLanguage())
    }

    /**
     * Reads the "KeybordLanguage" preference and falls back to the lang_verifier string when it is
     * missing. It maps short codes to languages, so "rus" gives RUS, and any unrecognised value
     * such as "english" gives ENG.
     */
    private fun getSavedLanguage(): KeyboardLanguage {
        val prefsRepo = prefs as PrefsRepo
        val prefsContext = prefsRepo.context
        val code = prefsRepo.sharedPreferences.getString("KeybordLanguage", prefsContext.getString(R.string.lang_verifier))
            ?: prefsContext.getString(R.string.lang_verifier)
        return when (code) {
            "ger" -> KeyboardLanguage.GER
            "it" -> KeyboardLanguage.ITL
            "fr" -> KeyboardLanguage.FR
            "rus" -> KeyboardLanguage.RUS
            "uk" -> KeyboardLanguage.UA
            "prt" -> KeyboardLanguage.POR
            "es" -> KeyboardLanguage.ESP
            else -> KeyboardLanguage.ENG
        }
    }

    /**
     * Applies the same code mapping as getSavedLanguage, but to the app's languageCode instead of
     * the stored preference.
     */
    private fun getSecondaryLanguage(): KeyboardLanguage {
        return when (languageCode) {
            "ger" -> KeyboardLanguage.GER
            "it" -> KeyboardLanguage.ITL
            "fr" -> KeyboardLanguage.FR
            "rus" -> KeyboardLanguage.RUS
            "uk" -> KeyboardLanguage.UA
            "prt" -> KeyboardLanguage.POR
            "es" -> KeyboardLanguage.ESP
            else -> KeyboardLanguage.ENG
        }
    }

    /**
     * Persists the new code synchronously with commit() before touching any views. The language's
     * row1Keys, row2Keys and row3Keys go to view rows 2, 3 and 4 respectively, and view row 1 is
     * never changed here.
     */
    private fun setKeyboardLanguage(z1: KeyboardLanguage) {
        if (z1 == currentLanguage) return

        (prefs as PrefsRepo).sharedPreferences.edit().putString("KeybordLanguage", z1.code).commit()

        val topKeys = z1.row1Keys
        val topLength = topKeys.size
        val middleKeys = z1.row2Keys
        val middleLength = middleKeys.size
        val bottomKeys = z1.row3Keys
        val bottomLength = bottomKeys.size

        // Row 4's outer keys are weighted 1 when the language's bottom set has eleven entries, and
        // 1.5 otherwise. For example, a nine-key set widens the first and last child to 1.5 each.
        val row4StartBtn = row4.getChildAt(0).layoutParams as LinearLayout.LayoutParams
        row4StartBtn.weight = if (bottomLength == 11) 1f else 1.5f

        val row4EndBtn = row4.getChildAt(10).layoutParams as LinearLayout.LayoutParams
        row4EndBtn.weight = if (bottomLength == 11) 1f else 1.5f

        // Text and tag are rewritten only for indices inside the key arrays. Slots beyond them
        // keep their old text but become GONE.
        for (i in 0..10) {
            val row2Button = row2.getChildAt(i) as AppCompatButton
            if (i < topLength) {
                row2Button.text = topKeys[i]
                row2Button.tag = topKeys[i]
            }
            row2Button.visibility = if (i < topLength) View.VISIBLE else View.GONE

            val row3Button = row3.getChildAt(i) as AppCompatButton
            if (i < middleLength) {
                row3Button.text = middleKeys[i]
                row3Button.tag = middleKeys[i]
            }
            row3Button.visibility = if (i < middleLength) View.VISIBLE else View.GONE

            if (row4.getChildAt(i) is AppCompatButton) {
                val row4Button = row4.getChildAt(i) as AppCompatButton
                if (i < bottomLength) {
                    row4Button.text = bottomKeys[i]
                    row4Button.tag = bottomKeys[i]
                }
                // Blank entries hide the slot here too, matching the rule applied in init.
                row4Button.visibility = if (i < bottomLength && bottomKeys[i].isNotBlank()) View.VISIBLE else View.GONE
            } else {
                // The image button receives only the new tag; its icon is left unchanged.
                val button = row4.getChildAt(i) as AppCompatImageButton
                if (i < bottomLength) {
                    button.tag = bottomKeys[i]
                }
                button.visibility = if (i < bottomLength && bottomKeys[i].isNotBlank()) View.VISIBLE else View.GONE
            }
        }
        // Updated last, because the early return at the top compares against it.
        currentLanguage = z1
    }

    /**
     * Returns true for every languageCode except "english", "it" and "fr". init uses it to show
     * the language key and to size the space bar.
     */
    fun isExtendedLanguage(): Boolean {
        return languageCode != "english" && languageCode != "it" && languageCode != "fr"
    }

    /**
     * Hides every hideable key by making it fully transparent and unclickable.
     */
    fun disableHiddenViews() {
        hiddenViewCache = getHiddenViews()
        hiddenViewCache.forEach { v -> v.alpha = 0f; v.isEnabled = false }
    }

    /**
     * True only when each cached hideable key is both opaque and enabled. An empty cache also
     * returns true, because all() over nothing is true.
     */
    fun areAllKeysVisible(): Boolean {
        hiddenViewCache = getHiddenViews()
        return hiddenViewCache.all { it.alpha != 0f && it.isEnabled }
    }

    /**
     * Collapses the bottom row to the no-language-key layout with a space weight of 4. A current
     * language other than ENG, ITL or FR is toggled, which from any non-ENG language goes back to
     * ENG.
     */
    fun resetLanguageLayout() {
        langButton.visibility = View.GONE
        val spaceBtnParams = spaceButton.layoutParams as LinearLayout.LayoutParams
        spaceBtnParams.weight = 4f
        if (currentLanguage != KeyboardLanguage.ENG && currentLanguage != KeyboardLanguage.ITL && currentLanguage != KeyboardLanguage.FR) {
            toggleLanguage()
        }
    }

    /**
     * Expects a decimal character code. "100", for instance, becomes 'd', and the hideable button
     * tagged "d" is made opaque and enabled again. Null, non-numeric input or a tag outside the
     * cache changes nothing.
     */
    fun enableKey(s: String?) {
        hiddenViewCache = getHiddenViews()
        val char = s?.toIntOrNull()?.toChar()
        if (char != null) {
            val button = hiddenViewCache.find { it.tag as? String == char.toString() }
            button?.apply { alpha = 1f; isEnabled = true }
        }
    }

    /**
     * Each string is matched against the cached buttons only, so strings that are not hideable
     * tags have no effect.
     */
    fun disableKeys(list: ArrayList<String>) {
        hiddenViewCache = getHiddenViews()
        for (s in list) {
            hiddenViewCache.filter { it.tag == s }.forEach { v -> v.alpha = 0f; v.isEnabled = false }
        }
    }

    /**
     * Switches between ENG and the languageCode language. If languageCode maps to ENG as well, the
     * call returns early and nothing changes.
     */
    fun toggleLanguage() {
        if (currentLanguage == KeyboardLanguage.ENG) {
            setKeyboardLanguage(getSecondaryLanguage())
        } else {
            setKeyboardLanguage(KeyboardLanguage.ENG)
        }
        // The tags were just rewritten, so the cache is emptied to force a rescan on the next use.
        hiddenViewCache.clear()
    }

    fun setClickListener(listener: KeyboardClickListener?) { clickListener = listener }
    fun getClickListener(): KeyboardClickListener? = clickListener
    fun getKeyboardPopup(): KeyboardPopup = keyboardPopUp
    fun isKeyPressed(): Boolean = keyPressed
    fun setKeyPressed(z: Boolean) { keyPressed = z }

    /**
     * Returns the tags of cached keys whose alpha is 0. Keys that are disabled but still visible
     * are not included.
     */
    fun getHiddenKeys(): ArrayList<String> {
        hiddenViewCache = getHiddenViews()
        return hiddenViewCache.filter { it.alpha == 0f }.mapTo(arrayListOf()) { it.tag as? String ?: "" }
    }

    /**
     * Reuses the cache when it holds exactly seven buttons; otherwise it rescans the direct
     * children of each row. The run button inside its FrameLayout and the image buttons are never
     * collected. If the scan matches a count other than seven, the next call scans again.
     */
    fun getHiddenViews(): ArrayList<AppCompatButton> {
        if (hiddenViewCache.isNotEmpty() && hiddenViewCache.size == hideableKeyTags.size) return hiddenViewCache
        hiddenViewCache.clear()

        for (i in 0 until mainView.childCount) {
            val child = mainView.getChildAt(i)
            if (child is ViewGroup) {
                for (j in 0 until child.childCount) {
                    val button = child.getChildAt(j)
                    if (button is AppCompatButton) {
                        val tag = button.tag?.toString()
                        val shouldHide = tag?.let { hideableKeyTags.contains(it) } ?: false
                        if (shouldHide) {
                            hiddenViewCache.add(button)
                        }
                    }
                }
            }
        }
        return hiddenViewCache
    }

    @Suppress("DEPRECATION")
    fun vibrate() {
        try {
            if (!prefs.isVibrateEnabled()) return
        } catch (unused: Exception) { return }

        val vibratorCopy = vibrator
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && vibrationEffect != null) {
                vibratorCopy?.vibrate(vibrationEffect)
                return
            }
            vibratorCopy?.vibrate(20L)
        } catch (unused2: Exception) { }
    }

}
