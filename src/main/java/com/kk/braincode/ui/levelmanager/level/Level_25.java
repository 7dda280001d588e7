/*
 * Runs level 25, which shows a QR code made from the current language's level header and completes
 * when the tag matches any of the eight localized headers. The constructor normalizes the headers
 * into correctAnswers. attachToActivity uses getHeader to encode the current-language entry into
 * the ivQRcode image. onScanReceived normalizes a scan result into the tag and checks it with
 * isLevelCompleted. Stored answers and candidates are all lower-cased, trimmed and stripped of
 * spaces, so the match ignores case and spacing.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import java.util.ArrayList;

import e6.LevelRepository;

import k2.CommonUtils;

import l4.StringFormatUtils;

import l6.CommandManager;

import m4.EncodeHintKey;

import n6.LevelManager;

import n7.StringExtensions;

import o7.DensityUtils;

import u3.QrCodeEncoder;

import v6.EncodeHint;

import w5.Level25Binding;

import w6.NullChecksKt;

public final class Level_25 extends Level<Level25Binding> implements ScanReactingFragment {
    /**
     * Set in attachToActivity from the inflated layout; it stays null until then, and the check
     * before setImageBitmap turns a null into an uninitialized-property error.
     */
    private AppCompatImageView ivQRcode;
    /**
     * Normalized headers indexed by language: 0 ENG, 1 RUS, 2 GER, 3 ESP, 4 POR, 5 FRA, 6 UA, 7
     * ITL. getHeader relies on this order, while isLevelCompleted accepts any entry, so an answer
     * in another language also passes.
     */
    private final ArrayList<String> correctAnswers;

    @Keep
    public Level_25(Context context, CommandManager cm, LevelManager lm, int progress, LevelRepository repo) {
        super(Level25Inflater.INSTANCE, context, cm, lm, progress, repo);
        StringFormatUtils.checkParametersNotNull(context, "context", cm, "cm", lm, "lm", repo, "repo");

        // Each localized header, lower-cased, trimmed and without spaces
        String[] headers = new String[8];
        // The slot order of this array fixes the indexes getHeader uses; a new language needs both
        // a new slot and a matching case there.
        String headerEng = DensityUtils.getString(this, R.string.level_25_header_eng).toLowerCase();
        headers[0] = StringExtensions.replace(StringExtensions.trim(headerEng).toString(), " ", "");
        String headerRus = DensityUtils.getString(this, R.string.level_25_header_rus).toLowerCase();
        headers[1] = StringExtensions.replace(StringExtensions.trim(headerRus).toString(), " ", "");
        String headerGe = DensityUtils.getString(this, R.string.level_25_header_ge).toLowerCase();
        headers[2] = StringExtensions.replace(StringExtensions.trim(headerGe).toString(), " ", "");
        String headerEs = DensityUtils.getString(this, R.string.level_25_header_es).toLowerCase();
        headers[3] = StringExtensions.replace(StringExtensions.trim(headerEs).toString(), " ", "");
        String headerPt = DensityUtils.getString(this, R.string.level_25_header_pt).toLowerCase();
        headers[4] = StringExtensions.replace(StringExtensions.trim(headerPt).toString(), " ", "");
        String headerFr = DensityUtils.getString(this, R.string.level_25_header_fr).toLowerCase();
        headers[5] = StringExtensions.replace(StringExtensions.trim(headerFr).toString(), " ", "");
        String headerUa = DensityUtils.getString(this, R.string.level_25_header_ua).toLowerCase();
        headers[6] = StringExtensions.replace(StringExtensions.trim(headerUa).toString(), " ", "");
        String headerIt = DensityUtils.getString(this, R.string.level_25_header_it).toLowerCase();
        headers[7] = StringExtensions.replace(StringExtensions.trim(headerIt).toString(), " ", "");
        this.correctAnswers = DensityUtils.toArrayList(headers);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean blockControlButtons, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        NullChecksKt.checkParameterNotNull(view, "view");
        NullChecksKt.checkParameterNotNull(keyboard, "keyboard");
        NullChecksKt.checkParameterNotNull(inputView, "inputView");
        NullChecksKt.checkParameterNotNull(btnTip, "btnTip");
        NullChecksKt.checkParameterNotNull(rvLastCommands, "rvLastCommands");
        // Looked up on attach, before the QR image is drawn into it.
        View foundView = findViewById(R.id.ivQRcode);
        NullChecksKt.checkValueNotNull(foundView, "findViewById(...)");
        this.ivQRcode = (AppCompatImageView) foundView;
        try {
            // Encodes the normalized header for the current language, so the QR content is
            // lower-case and has no spaces; the UTF-8 hint lets non-ASCII characters be encoded.
            Bitmap qrBitmap = QrCodeEncoder.encode(getHeader(), CommonUtils.toMap(new EncodeHint(EncodeHintKey.CHARACTER_SET, "UTF-8")));
            AppCompatImageView appCompatImageView = this.ivQRcode;
            if (appCompatImageView == null) {
                NullChecksKt.throwUninitializedProperty("ivQRcode");
                throw null;
            }
            appCompatImageView.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            // If the QR code cannot be drawn, the level counts as completed
            postEventOnLevelComplete();
        }
        setActiveView(this);
        super.attachToActivity(view, blockControlButtons, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteHeader() {
        // Fills level_completed with 25, taken from getLevelNumber.
        return DensityUtils.getFormattedString(this, R.string.level_completed, Integer.valueOf(getLevelNumber()));
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelCompleteTip() {
        return DensityUtils.getString(this, R.string.level_25_complete_tip);
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_25_solution_tip);
        NullChecksKt.checkValueNotNull(string, "getString(...)");
        return string;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public ArrayList<String> getLevelTips() {
        // Five tips, tip_1 to tip_5, read from the context on every call.
        return DensityUtils.toArrayList(new String[]{getContext().getString(R.string.level_25_tip_1), getContext().getString(R.string.level_25_tip_2), getContext().getString(R.string.level_25_tip_3), getContext().getString(R.string.level_25_tip_4), getContext().getString(R.string.level_25_tip_5)});
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public boolean isLevelCompleted() {
        ArrayList<String> arrayList = this.correctAnswers;
        // A null tag is treated as empty text, so lower-casing never runs on null.
        String tag = (String) getTag();
        String lowerCase = (tag == null ? "" : tag).toLowerCase();
        NullChecksKt.checkValueNotNull(lowerCase, "this as java.lang.String).toLowerCase()");
        // Same normalization as the constructor: for example, "  Brain Code " becomes "  brain
        // code ", then "brain code", then "braincode", and contains then compares it exactly.
        return arrayList.contains(StringExtensions.replace(StringExtensions.trim(lowerCase).toString(), " ", ""));
    }

    /**
     * Every scan overwrites the tag, even one that does not match. A match posts the nice_job
     * message and then calls onCommandCompleted; otherwise nothing else happens.
     */
    @Override // com.kk.braincode.ui.levelmanager.level.ScanReactingFragment
    public void onScanReceived(String result) {
        NullChecksKt.checkParameterNotNull(result, "result");
        String lowerCase = result.toLowerCase();
        NullChecksKt.checkValueNotNull(lowerCase, "this as java.lang.String).toLowerCase()");
        setTag(StringExtensions.replace(StringExtensions.trim(lowerCase).toString(), " ", ""));
        if (isLevelCompleted()) {
            postCustomMessage(DensityUtils.getString(this, R.string.nice_job));
            onCommandCompleted();
        }
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getLevelNumber() {
        return 25;
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public int getSmallTip() {
        // Uses the shared level_0_line_6 string as its small tip.
        return R.string.level_0_line_6;
    }

    /**
     * Maps the current language to its correctAnswers slot; any language value not listed throws
     * y_2, and a null entry fails checkNotNull.
     */
    private final String getHeader() {
        String header;
        switch (getCurrentLang()) {
            case ENG:
                header = this.correctAnswers.get(0);
                break;
            case RUS:
                header = this.correctAnswers.get(1);
                break;
            case GER:
                header = this.correctAnswers.get(2);
                break;
            case ESP:
                header = this.correctAnswers.get(3);
                break;
            case POR:
                header = this.correctAnswers.get(4);
                break;
            case FRA:
                header = this.correctAnswers.get(5);
                break;
            case UA:
                header = this.correctAnswers.get(6);
                break;
            case ITL:
                header = this.correctAnswers.get(7);
                break;
            default:
                throw new y_2();
        }
        NullChecksKt.checkNotNull(header);
        return header;
    }

    /**
     * Nothing to prepare here; the QR image is built in attachToActivity.
     */
    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void setupLevel() {
    }
}
