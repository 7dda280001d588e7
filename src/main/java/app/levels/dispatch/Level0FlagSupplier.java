/*
 * Wraps a Level0 step, or for other kinds another target, together with a boolean so it can be
 * passed around as a Kotlin no-argument function. The kind fixed at construction picks the branch
 * on each invoke. Kinds 0 and 1 pass target and flag to Level0's step methods, and any other kind
 * builds a timeout message from target.
 */
package app.levels.dispatch;

import android.database.SQLException;

import com.kk.braincode.ui.levelmanager.level.Level0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Level0FlagSupplier implements Function0 {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Always builds kind 1, so invoke goes to proceedToStep3; kind 0 is reachable only through the
     * three-argument constructor.
     */
    public Level0FlagSupplier(Level0 level0, boolean flag) {
        kind = 1;
        this.flag = flag;
        this.target = level0;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Level0.proceedToStep2((Level0) this.target, flag);
            case 1:
                return Level0.proceedToStep3((Level0) this.target, flag);
            default:
                {
                    // Any kind other than 0 or 1 casts target to z0.e_2, so pairing a Level0 with
                    // such a kind fails with ClassCastException.
                    z0.e_2 pools = (z0.e_2) this.target;
                    String connectionType = flag ? "reader" : "writer";
                    StringBuilder builder = new StringBuilder();
                    builder.append("Timed out attempting to acquire a " + connectionType + " connection.");
                    builder.append("\n\nWriter pool:\n");
                    pools.k.d(builder);
                    builder.append("Reader pool:");
                    builder.append('\n');
                    pools.j.d(builder);
                    String message = builder.toString();
                    try {
                        y5.c_2.d0(5, message);
                        throw null;
                    } catch (SQLException e) {
                        e.printStackTrace();
                        return Unit.INSTANCE;
                    }
                }
        }
    }

    public Level0FlagSupplier(Object target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
}
