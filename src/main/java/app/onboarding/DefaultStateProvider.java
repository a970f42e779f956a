/*
 * Factory for the initial values of many screen fields, selected by kind. Most kinds return a new
 * mutable state seeded with a default such as an empty string, false, zero, null or a fixed label.
 * Two kinds only read a static field so that its class is loaded, and return the unit value. Each
 * call creates a new state, so two fields using the same kind still get independent states.
 */
package app.onboarding;

import java.time.LocalDate;

import kotlin.jvm.functions.Function0;
import runtime.ComposeDefaults;
import runtime.ComposerUtils;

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
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 1:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 2:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 3:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 4:
                return ComposerUtils.mutableStateOf(ProgressRange.MONTH, ComposeDefaults.defaultPolicy);
            case 5:
                // Today's date as yyyy-MM-dd text, taken when invoke runs rather than when the
                // class loads. Kind 11 does the same.
                return ComposerUtils.mutableStateOf(LocalDate.now().toString(), ComposeDefaults.defaultPolicy);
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
                return ComposerUtils.mutableIntOf(0);
            case 9:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 10:
                return ComposerUtils.mutableStateOf(InputMethod.Text, ComposeDefaults.defaultPolicy);
            case 11:
                return ComposerUtils.mutableStateOf(LocalDate.now().toString(), ComposeDefaults.defaultPolicy);
            case 12:
                return ComposerUtils.mutableStateOf(0, ComposeDefaults.defaultPolicy);
            case 13:
                // Kinds 13, 18 and 22 start as null, so readers must handle a missing value until
                // the state is first written.
                return ComposerUtils.mutableStateOf(null, ComposeDefaults.defaultPolicy);
            case 14:
                // Kinds 14, 19 and 20 seed literal strings ("Plan", "Welcome", "google"), which
                // the matching states hold until they are first written.
                return ComposerUtils.mutableStateOf("Plan", ComposeDefaults.defaultPolicy);
            case 15:
                return ComposerUtils.mutableStateOf(0, ComposeDefaults.defaultPolicy);
            case 16:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 17:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 18:
                return ComposerUtils.mutableStateOf(null, ComposeDefaults.defaultPolicy);
            case 19:
                return ComposerUtils.mutableStateOf("Welcome", ComposeDefaults.defaultPolicy);
            case 20:
                return ComposerUtils.mutableStateOf("google", ComposeDefaults.defaultPolicy);
            case 21:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 22:
                return ComposerUtils.mutableStateOf(null, ComposeDefaults.defaultPolicy);
            case 23:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 24:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            case 25:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 26:
                return ComposerUtils.mutableStateOf(Boolean.FALSE, ComposeDefaults.defaultPolicy);
            case 27:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
            // Kind 27 and every unlisted kind, including negative ones, yield an empty-string
            // state. A wrong kind therefore gives a plausible state instead of throwing.
            default:
                return ComposerUtils.mutableStateOf("", ComposeDefaults.defaultPolicy);
        }
    }
}
