/*
 * Kotlin Function1 click action that TipFragment creates once per button with a kind number;
 * invoking it either navigates to the shop or hands a TipType to TipFragment.applyTip, and always
 * returns Unit.INSTANCE.
 */
package tips;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.ui.fragment.FragmentNavigator;

// kind 0 opens the shop; 1, 2 and 3 buy a small tip, a big tip and a level skip.
public final class TipClickListener implements Function1 {
   public final int kind;
   public final TipFragment fragment;

   public TipClickListener(TipFragment tipFragment, int kind) {
      this.kind = kind;
      this.fragment = tipFragment;
   }

   @Override
   public final Object invoke(Object view) {
      TipType tipType;
      switch (this.kind) {
         case 0:
            FragmentNavigator navigator = this.fragment.navigator;
            // With no navigator attached the click does nothing.
            if (navigator != null) {
               navigator.navigate("ShopFragment");
            }

            return Unit.INSTANCE;
         case 1:
            tipType = TipType.SmallTip;
            this.fragment.applyTip(tipType);
            break;
         case 2:
            tipType = TipType.BigTip;
            this.fragment.applyTip(tipType);
            break;
         // Any kind other than 0, 1 or 2 lands here, so it buys a level skip.
         default:
            tipType = TipType.LevelSkip;
            this.fragment.applyTip(tipType);
      }

      return Unit.INSTANCE;
   }
}
