/*
 * Moves a week view one step back or forward: it shifts the shared week counter through
 * weekState.h and weekState.i, then writes the neighbouring week's date into dateText in
 * LocalDate's ISO yyyy-MM-dd form.
 */
package app.onboarding;

import java.time.LocalDate;

public final class WeekShiftAction implements kotlin.jvm.functions.Function0 {
    public final int direction;
    public final LocalDate date;
    public final androidx.compose.runtime.MutableIntState weekState;
    public final androidx.compose.runtime.MutableState dateText;

    public WeekShiftAction(LocalDate date, androidx.compose.runtime.MutableIntState weekState, androidx.compose.runtime.MutableState dateText, int direction) {
        this.direction = direction;
        this.date = date;
        this.weekState = weekState;
        this.dateText = dateText;
    }

    @Override
    public final Object invoke() {
        // Direction 0 steps back; every other value, negatives included, steps forward. The text
        // comes from the captured date rather than the counter, so invoking one instance twice
        // moves the counter twice but writes the same text.
        switch (direction) {
            case 0: {
                androidx.compose.runtime.MutableIntState weekState = this.weekState;
                weekState.setIntValue(weekState.getIntValue() - 1);
                String text = date.minusWeeks(1).toString();
                dateText.setValue(text);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableIntState weekState = this.weekState;
                weekState.setIntValue(weekState.getIntValue() + 1);
                String text = date.plusWeeks(1).toString();
                dateText.setValue(text);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
