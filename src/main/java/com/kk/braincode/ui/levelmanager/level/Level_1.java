/*
 * Level 1, solved by turning tvNine a half turn. attachToActivity looks up tvNine and makes it the
 * active view before delegating to the base attach. The completion check, the solution text and
 * the first tip all read tvNine's rotation, so they need attachToActivity to have run first.
 * Otherwise the field is null and they throw.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.databinding.Level1Binding;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import commands.CommandManager;

import helpers.DensityUtils;

import levels.LevelManager;

import progress.LevelRepository;

import java.util.ArrayList;

public final class Level_1 extends Level<Level1Binding> {
    private AppCompatTextView tvNine;

    @Keep
    public Level_1(Context context, CommandManager cm, LevelManager lm, int levelNumber, LevelRepository repo) {
        super(Level_1$1.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    private final int getSolutionAngle() {
        // Gives the degrees still needed to reach upside down. A rotation of 90 needs 180 - 90 =
        // 90, 270 needs 540 - 270 = 270, and -90 needs 180 + 90 = 270. Fractional degrees are
        // truncated by the int cast.
        return (int) (this.tvNine.getRotation() > 180.0f ? 540.0f - this.tvNine.getRotation() : 180.0f - this.tvNine.getRotation());
    }

    @Override // com.kk.braincode.ui.levelmanager.level.Level
    public void attachToActivity(ViewGroup view, boolean view2, KeyboardView keyboard, TagView inputView, View btnTip, RecyclerView rvLastCommands) {
        View findViewById = findViewById(R.id.tvNine);
        this.tvNine = (AppCompatTextView) findViewById;
        // The view is stored and made active before the base attach runs.
        setActiveView(this.tvNine);
        super.attachToActivity(view, view2, keyboard, inputView, btnTip, rvLastCommands);
    }

    @Override
    public String getLevelCompleteHeader() {
        return DensityUtils.formatHeader(this, R.string.level_completed, getLevelNumber());
    }

    @Override
    public String getLevelCompleteTip() {
        return DensityUtils.formatTip(this, R.string.level_1_complete_tip);
    }

    @Override
    public String getLevelSolution() {
        String string = getContext().getString(R.string.level_1_solution_tip, Integer.valueOf(getSolutionAngle()));
        return string;
    }

    @Override
    public ArrayList<String> getLevelTips() {
        // The first tip embeds the same angle as the solution, so both change as the nine is
        // rotated.
        return DensityUtils.toArrayList(getContext().getString(R.string.level_1_tip_2, Integer.valueOf(getSolutionAngle())), getContext().getString(R.string.level_1_tip_3));
    }

    // Completed when the nine is turned upside down: a half turn, not a full one
    @Override
    public boolean isLevelCompleted() {
        // Traces: 180 gives 180 % 360 = 180 and 180 % 180 = 0, so true. 540 also reduces to 180,
        // so true. 360 reduces to 0, so false. 90 leaves 90 % 180 = 90, so false. -180 gives -180
        // ≠ 0 and abs(0) = 0, so true.
        return this.tvNine.getRotation() % ((float) 360) != 0.0f && Math.abs((this.tvNine.getRotation() % ((float) 360)) % 180.0f) == 0.0f;
    }

    @Override
    public int getLevelNumber() {
        return 1;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_0_line_6;
    }
}
