/*
 * Bundles six actions behind one class, picked by variant, with three untyped slots whose meaning
 * changes per variant. Some branches launch SuggestionsSwitchCoroutine, SaveFoodCoroutine or
 * RecipeDeleteCoroutine in a captured scope. The others update MutableState holders or call a
 * consumer directly.
 */
package app.onboarding;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class OnboardingActionLambda implements kotlin.jvm.functions.Function0 {
    public final Object value;

    /**
     * Branches: 0 launches SuggestionsSwitchCoroutine, 1 builds and saves a food, 2 hands over a
     * record, 3 handles a scan mode, 4 launches RecipeDeleteCoroutine, and any other value adds a
     * shopping item.
     */
    public final int variant;
    public final Object argument;
    public final Object extra;

    public OnboardingActionLambda(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.value = obj;
        this.argument = obj2;
        this.extra = obj3;
    }

    public OnboardingActionLambda(
            FoodLogFormState formState,
            kotlinx.coroutines.CoroutineScope coroutineScope,
            Context context
    ) {
        // Fixes variant 1 and puts the form state in value, the Context in argument and the scope
        // in extra, matching the casts in case 1.
        this.variant = 1;
        this.value = formState;
        this.extra = coroutineScope;
        this.argument = context;
    }

    @Override
    public final Object invoke() {
        Double parsed;
        switch (this.variant) {
            case 0:
                Context context = (Context) argument;
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) value;
                kotlinx.coroutines.BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuggestionsSwitchCoroutine(context, (MutableState) extra, (Continuation) null));
                return kotlin.Unit.INSTANCE;
            case 1:
                FoodLogFormState formState = (FoodLogFormState) value;
                // Each numeric field goes through toNonNegativeDoubleOrNull, and a field that parses
                // to null becomes NaN. isValidFoodEntry therefore sees NaN rather than zero for
                // such input.
                UserBarcodeFood food = new UserBarcodeFood(formState.getBarcode(), StringsKt.trim((CharSequence) formState.getNewFoodName()).toString(), (parsed = FoodLogScreenKt.toNonNegativeDoubleOrNull(formState.getNewFoodCalories())) != null ? parsed.doubleValue() : Double.NaN, (parsed = FoodLogScreenKt.toNonNegativeDoubleOrNull(formState.getNewFoodProtein())) != null ? parsed.doubleValue() : Double.NaN, (parsed = FoodLogScreenKt.toNonNegativeDoubleOrNull(formState.getNewFoodCarbs())) != null ? parsed.doubleValue() : Double.NaN, (parsed = FoodLogScreenKt.toNonNegativeDoubleOrNull(formState.getNewFoodFat())) != null ? parsed.doubleValue() : Double.NaN);
                Context context2 = (Context) argument;
                // Only a valid entry is saved, in a coroutine launched on the captured scope. An
                // invalid one sets a localized error on the form, and nothing is launched.
                if (NutritionScreens.isValidFoodEntry(food)) {
                    kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) extra, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveFoodCoroutine(context2, food, formState, (Continuation) null));
                } else {
                    formState.setErrorMessage(context2.getString(R.string.invalid_or_incomplete_food_data));
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                MutableState mutableState = (MutableState) extra;
                // The holder is cleared before the consumer receives the record.
                mutableState.setValue(null);
                MealRecord contactRecord = (MealRecord) argument;
                ((Function1) value).invoke(contactRecord);
                return kotlin.Unit.INSTANCE;
            case 3:
                ScanMode mode = (ScanMode) value;
                // ScanMode.Scan flips a Boolean holder instead of being passed on. Any other mode
                // goes to the consumer.
                if (mode == ScanMode.Scan) {
                    MutableState scanState = (MutableState) extra;
                    scanState.setValue(
                            Boolean.valueOf(
                                    !((Boolean) scanState.getValue()).booleanValue()));
                } else {
                    ((Function1) argument).invoke(mode);
                }
                return kotlin.Unit.INSTANCE;
            case 4:
                kotlinx.coroutines.CoroutineScope scope2 = (kotlinx.coroutines.CoroutineScope) value;
                Context context3 = (Context) argument;
                kotlinx.coroutines.BuildersKt.launch(scope2, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecipeDeleteCoroutine(context3, (LocalRecipe) extra));
                return kotlin.Unit.INSTANCE;
            default:
                MutableState mutableState2 = (MutableState) extra;
                String stringValue = StringsKt.trim((CharSequence) mutableState2.getValue()).toString();
                // The trimmed text must be non-empty, otherwise nothing is added. Input "  milk "
                // is stored as "milk", the whole list is saved with the Context, and the input
                // holder is reset to an empty string.
                if (stringValue.length() > 0) {
                    ((List) value).add(stringValue);
                    NutritionScreens.saveShoppingItems(
                            (List) value,
                            (Context) argument
                    );
                    mutableState2.setValue("");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
