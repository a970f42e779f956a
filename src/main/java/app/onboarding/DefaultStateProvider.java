/*
 * Factory for the initial values of many screen fields, selected by kind. Most kinds return a new
 * mutable state seeded with a default such as an empty string, false, zero, null or a fixed label.
 * Two kinds only read a static field so that its class is loaded, and return the unit value. Each
 * call creates a new state, so two fields using the same kind still get independent states.
 */
package app.onboarding;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

public final class DefaultStateProvider implements Function0<Object> {
    public final int kind;

    public DefaultStateProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Only kinds 6 and 7 return this unit value; every other kind returns a state object, so
        // callers must know which kind yields which type.
        Object unitValue = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return SnapshotStateKt.mutableStateOf(ProgressRange.MONTH, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                // Today's date as yyyy-MM-dd text, taken when invoke runs rather than when the
                // class loads. Kind 11 does the same.
                return SnapshotStateKt.mutableStateOf(LocalDate.now().toString(), SnapshotStateKt.structuralEqualityPolicy());
            case 6: {
                // Nothing is created for this kind.
                return unitValue;
            }
            case 7: {
                // Nothing is created for this kind.
                return unitValue;
            }
            case 8:
                // Kind 8 is the only kind built with mutableIntOf. Kinds 12 and 15 also start at 0
                // but go through mutableStateOf, so they hold a boxed Integer.
                return SnapshotIntStateKt.mutableIntStateOf(0);
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return SnapshotStateKt.mutableStateOf(InputMethod.Text, SnapshotStateKt.structuralEqualityPolicy());
            case 11:
                return SnapshotStateKt.mutableStateOf(LocalDate.now().toString(), SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                // Kinds 13, 18 and 22 start as null, so readers must handle a missing value until
                // the state is first written.
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                // Kinds 14, 19 and 20 seed literal strings ("Plan", "Welcome", "google"), which
                // the matching states hold until they are first written.
                return SnapshotStateKt.mutableStateOf("Plan", SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return SnapshotStateKt.mutableStateOf("Welcome", SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                return SnapshotStateKt.mutableStateOf("google", SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 22:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 23:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 24:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 25:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 26:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            // Kind 27 and every unlisted kind, including negative ones, yield an empty-string
            // state. A wrong kind therefore gives a plausible state instead of throwing.
            default:
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
