/*
 * One action type serves many buttons. Each instance writes one fixed value, chosen by mode at
 * construction, into the state it captured, and every branch returns kotlin.Unit.INSTANCE.
 */
package app.onboarding;

import androidx.compose.runtime.MutableState;

public final class StateSetAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    /**
     * The value written depends only on mode, so each mode suits only a state whose readers expect
     * that kind of value: a Boolean for the flag modes, an Integer for 15 and 18, an
     * Screen for the step modes, and a String for 25, 27 and 28.
     */
    public final MutableState state;

    public StateSetAction(int mode, MutableState state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Modes 0, 9, 10 and 11 set TRUE. Modes 1, 2, 3, 5, 6, 12, 13 and 14 set FALSE. Modes 7,
        // 8, 16, 17 and 19 clear the state to null, and 15 and 18 reset it to 0.
        switch (mode) {
            case 0:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                // Mode 4 flips the current flag, so true becomes false and false becomes true. The
                // state must already hold a non-null Boolean: a null throws on unboxing and any
                // other type fails the cast.
                state.setValue(!((Boolean)state.getValue()));
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 8:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 9:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 10:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 11:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 15:
                state.setValue(0);
                return kotlin.Unit.INSTANCE;
            case 16:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 17:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(0);
                return kotlin.Unit.INSTANCE;
            case 19:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 20:
                // Modes 20 and 21 both go to Register. Mode 22 goes to Welcome, 23 to Features, 24
                // to Login and 26 to Paywall.
                state.setValue(Screen.Register);
                return kotlin.Unit.INSTANCE;
            case 21:
                state.setValue(Screen.Register);
                return kotlin.Unit.INSTANCE;
            case 22:
                state.setValue(Screen.Welcome);
                return kotlin.Unit.INSTANCE;
            case 23:
                state.setValue(Screen.Features);
                return kotlin.Unit.INSTANCE;
            case 24:
                state.setValue(Screen.Login);
                return kotlin.Unit.INSTANCE;
            case 25:
                // Modes 25 and 27 both write "Plan", and 28 writes "Progress".
                state.setValue("Plan");
                return kotlin.Unit.INSTANCE;
            case 26:
                state.setValue(Screen.Paywall);
                return kotlin.Unit.INSTANCE;
            case 27:
                state.setValue("Plan");
                return kotlin.Unit.INSTANCE;
            case 28:
                state.setValue("Progress");
                return kotlin.Unit.INSTANCE;
            default:
                // Every mode not listed above, including negatives and anything over 28, ends up
                // here and selects TrialOffer.
                state.setValue(Screen.TrialOffer);
                return kotlin.Unit.INSTANCE;
        }
    }
}
