/*
 * Level 51 screen that hides the keyboard, input and tip button and shows navigation targets whose
 * visibility depends on the stored absurd-mode preference. attachToActivity reads Prefs, which are
 * resolved through PrefsInjector and getKoin. It then sets visibility and tip text and gives each
 * tappable view a handler that asks the level manager's navigator for one LevelAction. Next it
 * hides the input controls, and only after that does it call the base attachToActivity.
 * isLevelCompleted always returns false. The small tip, the tip list and the solution all use the
 * level_31_desc string.
 */
package com.kk.braincode.ui.levelmanager.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.KeyboardView;
import com.kk.braincode.ui.views.TagView;

import commands.CommandManager;

import databinding.Level51Binding;

import f7.l_2;

import g7.j_2;

import j8.a_2;

import java.util.ArrayList;

import levels.LevelAction;
import levels.LevelManager;

import o7.t_2;

import prefs.Prefs;
import prefs.PrefsRepo;

import repository.LevelRepository;

import v6.d_2;
import v6.k_2;

import w6.v_2;

import x6.c_2;

/**
 * Implementing j8's a_2 is what lets this level be passed to PrefsInjector as its component, and
 * getKoin below is that interface's method.
 */
public final class Level_51 extends Level<Level51Binding> implements a_2 {

    // Prefs are resolved lazily through Koin
    private final d_2 prefsDelegate = v_2.L(new PrefsInjector(this, null, null));

    /**
     * Set in attachToActivity and null until that runs; the handlers below read the field when
     * they are created.
     */
    private AppCompatTextView menu;
    private AppCompatTextView rateApp;
    private View mainLay;

    @Keep
    public Level_51(
            Context context,
            CommandManager cm,
            LevelManager lm,
            int levelNumber,
            LevelRepository repo
    ) {
        super(Level51Inflater.INSTANCE, context, cm, lm, levelNumber, repo);
    }

    @Override
    public void attachToActivity(ViewGroup view,
                                 boolean readyForAnimation,
                                 KeyboardView keyboardView,
                                 TagView inputView,
                                 View btnTip,
                                 RecyclerView rvLastCommands) {
        // Absurd mode shows ivTelegram2, ivInst2 and btnAbsurdApp and hides ivTelegram and ivInst;
        // otherwise the reverse happens and btnAbsurdApp is hidden. Visibility 8 is View.GONE and
        // 0 is View.VISIBLE. The cast requires the resolved Prefs to be a PrefsRepo.
        if (((PrefsRepo) this.getPrefs()).isAbsurdMode()) {
            ((Level51Binding) this.getBinding()).ivTelegram.setVisibility(8);
            ((Level51Binding) this.getBinding()).ivInst.setVisibility(8);
            ((Level51Binding) this.getBinding()).ivTelegram2.setVisibility(View.VISIBLE);
            ((Level51Binding) this.getBinding()).ivInst2.setVisibility(View.VISIBLE);
            ((Level51Binding) this.getBinding()).btnAbsurdApp.setVisibility(0);
            CardView btnAbsurdApp = ((Level51Binding) this.getBinding()).btnAbsurdApp;
            // All the local handler classes here have the same shape: the untyped invoke casts its
            // argument to View, runs the typed invoke and returns k_2.a. The typed invoke ignores
            // the view and asks the navigator for a single LevelAction.
            final class AbsurdClick extends j_2 implements l_2 {
                @Override
                public Object invoke(Object p) {
                    this.invoke((View) p);
                    return k_2.a;
                }

                public final void invoke(View it) {
                    Level_51.this.getLevelManager().navigator.navigate(LevelAction.Absurd);
                }

                AbsurdClick() {
                    super(1);
                }
            }
            // btnAbsurdApp gets its handler only in absurd mode; in normal mode it is hidden and
            // nothing is passed to t_2.s0 for it.
            t_2.s0(btnAbsurdApp, new AbsurdClick());
        } else {
            ((Level51Binding) this.getBinding()).ivTelegram.setVisibility(View.VISIBLE);
            ((Level51Binding) this.getBinding()).ivInst.setVisibility(View.VISIBLE);
            ((Level51Binding) this.getBinding()).ivTelegram2.setVisibility(8);
            ((Level51Binding) this.getBinding()).ivInst2.setVisibility(8);
            ((Level51Binding) this.getBinding()).btnAbsurdApp.setVisibility(8);
        }

        ((Level51Binding) this.getBinding()).tvAbsurd.setVisibility(((PrefsRepo) this.getPrefs()).isAbsurdMode() ? 0 : 8);
        ((Level51Binding) this.getBinding()).tvTip.setText(((PrefsRepo) this.getPrefs()).isAbsurdMode() ? R.string.level_31_tip_absurd : R.string.level_31_tip);

        // The binding does not carry menu or rateApp, so they are fetched by id through
        // findViewById on this level and kept in fields for the handlers below.
        View found = this.findViewById(R.id.menu);
        this.menu = (AppCompatTextView) found;

        found = this.findViewById(R.id.rateApp);
        this.rateApp = (AppCompatTextView) found;

        found = this.findViewById(R.id.mainLay);
        this.mainLay = found;

        final class MenuClick extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                this.invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Menu);
            }

            MenuClick() {
                super(1);
            }
        }
        // menu and rateApp get handlers in both modes, leading to LevelAction.Menu and
        // LevelAction.Rate.
        t_2.s0(this.menu, new MenuClick());

        final class RateClick extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                this.invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Rate);
            }

            RateClick() {
                super(1);
            }
        }
        t_2.s0(this.rateApp, new RateClick());

        // Both icon pairs get handlers whatever the mode. ivTelegram and ivTelegram2 both lead to
        // LevelAction.Telegram, and ivInst and ivInst2 both lead to LevelAction.Instagram, so
        // whichever pair is visible behaves the same.
        AppCompatImageView ivTelegram = ((Level51Binding) this.getBinding()).ivTelegram;
        final class TelegramClick extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Telegram);
            }

            TelegramClick() {
                super(1);
            }
        }
        t_2.s0(ivTelegram, new TelegramClick());

        AppCompatImageView ivInst = ((Level51Binding) this.getBinding()).ivInst;
        final class InstagramClick extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Instagram);
            }

            InstagramClick() {
                super(1);
            }
        }
        t_2.s0(ivInst, new InstagramClick());

        AppCompatImageView ivTelegram2 = ((Level51Binding) this.getBinding()).ivTelegram2;
        final class Telegram2Click extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Telegram);
            }

            Telegram2Click() {
                super(1);
            }
        }
        t_2.s0(ivTelegram2, new Telegram2Click());

        AppCompatImageView ivInst2 = ((Level51Binding) this.getBinding()).ivInst2;
        final class Instagram2Click extends j_2 implements l_2 {
            @Override
            public Object invoke(Object p) {
                invoke((View) p);
                return k_2.a;
            }

            public final void invoke(View it) {
                Level_51.this.getLevelManager().navigator.navigate(LevelAction.Instagram);
            }

            Instagram2Click() {
                super(1);
            }
        }
        t_2.s0(ivInst2, new Instagram2Click());

        // The level's own view, not a child view, is handed to setActiveView.
        this.setActiveView((View) this);

        // Hides the keyboard, input and tip button. Alpha goes to 0, visibility to GONE, then
        // alpha back to 1, so the views are not left transparent if something later makes them
        // visible again.
        keyboardView.setAlpha(0.0F);
        inputView.setAlpha(0.0F);
        btnTip.setAlpha(0.0F);
        keyboardView.setVisibility(8);
        inputView.setVisibility(8);
        btnTip.setVisibility(8);
        keyboardView.setAlpha(1.0F);
        inputView.setAlpha(1.0F);
        btnTip.setAlpha(1.0F);

        // The base attach runs last, after the level-specific visibility, text and handlers are in
        // place.
        super.attachToActivity(view, readyForAnimation, keyboardView, inputView, btnTip, rvLastCommands);
    }

    /**
     * PrefsInjector calls this on its component, so the Koin returned by c_2.m() is the one that
     * resolves Prefs for this level.
     */
    @Override
    public i8.a_2 getKoin() {
        return c_2.m();
    }

    @Override
    public int getLevelNumber() {
        // Fixed at 51 whatever levelNumber the constructor received; getLevelCompleteHeader passes
        // this value along with the level_completed string id.
        return 51;
    }

    @Override
    public int getSmallTip() {
        return R.string.level_31_desc;
    }

    @Override
    public void setupLevel() {
        // Same hide sequence as in attachToActivity, but applied through the base getters instead
        // of the views passed in.
        this.getKeyboard().setAlpha(0.0F);
        this.getInputView().setAlpha(0.0F);
        this.getBtnTip().setAlpha(0.0F);
        this.getKeyboard().setVisibility(8);
        this.getInputView().setVisibility(8);
        this.getBtnTip().setVisibility(8);
        this.getKeyboard().setAlpha(1.0F);
        this.getInputView().setAlpha(1.0F);
        this.getBtnTip().setAlpha(1.0F);
    }

    @Override
    public boolean isLevelCompleted() {
        return false;
    }

    public String getLevelCompleteHeader() {
        return t_2.V(this, R.string.level_completed, this.getLevelNumber());
    }

    public String getLevelCompleteTip() {
        return t_2.U(this, R.string.level_31_desc);
    }

    public void onLevelCompleteNextPress() {
    }

    /**
     * Same string as getSmallTip, getLevelCompleteTip and the single tip below.
     */
    public String getLevelSolution() {
        Context context = this.getContext();
        String solution = context.getString(R.string.level_31_desc);
        return solution;
    }

    /**
     * The placeholder is overwritten at once, so the array passed to t_2.e holds exactly one
     * element, the level_31_desc text.
     */
    public ArrayList<String> getLevelTips() {
        String[] tips = new String[]{""};
        Context context = this.getContext();
        String tip = context.getString(R.string.level_31_desc);
        tips[0] = tip;
        return t_2.e(tips);
    }

    /**
     * attachToActivity calls this up to three times per attach, and each call goes through
     * prefsDelegate's getValue.
     */
    private final Prefs getPrefs() {
        return (Prefs) this.prefsDelegate.getValue();
    }
}
