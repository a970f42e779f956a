/*
 * Builds the initial UI state for one profile field, chosen by kind, from the ClubProfile as it is
 * when invoke runs. Kinds 0 to 9 produce editable values that are blank when the profile has no
 * usable value. Kinds 10 to 15 always start filled, using a fallback such as 170 for height, so
 * the form opens with a complete profile. Kind 11 is the only one built with mutableIntOf rather
 * than mutableStateOf.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class ProfileFieldLabelProvider implements Function0 {
    public final int kind;

    public final ClubProfile profile;

    public ProfileFieldLabelProvider(ClubProfile profile, int kind) {
        this.kind = kind;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Integer fat = this.profile.targetFat;
                // A null target becomes empty text, so the field starts blank rather than showing
                // "null" or 0.
                String value = fat != null ? String.valueOf(fat.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 1: {
                int age = this.profile.age;
                // Zero or a negative age counts as unset, so 0 gives an empty field and 27 gives
                // "27".
                Integer value = age > 0 ? Integer.valueOf(age) : null;
                String str = value != null ? String.valueOf(value.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 2: {
                int height = this.profile.heightCm;
                Integer value = height > 0 ? Integer.valueOf(height) : null;
                String str = value != null ? String.valueOf(value.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 3: {
                double weight = this.profile.weightKg;
                Double value = null;
                // Only a positive weight is shown. Locale.ROOT with "%.1f" always uses a dot and
                // one decimal, so 68.5 gives "68.5" even on a device whose locale writes commas.
                if (weight > 0.0d) {
                    value = weight;
                }
                String str = value != null ? String.format(Locale.ROOT, "%.1f", value) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 4: {
                // Sex and activity are wrapped as they are, null or blank included. Kinds 10 and
                // 14 substitute a default instead.
                return SnapshotStateKt.mutableStateOf(this.profile.sex, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 5: {
                return SnapshotStateKt.mutableStateOf(this.profile.activity, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 6: {
                String goal = this.profile.goal;
                // The goal passes through normalizeGoal, so this state holds the normalized form
                // rather than the stored string.
                return SnapshotStateKt.mutableStateOf(NutritionScreens.normalizeGoal(goal), SnapshotStateKt.structuralEqualityPolicy());
            }
            case 7: {
                Integer calories = this.profile.targetCalories;
                String str = calories != null ? String.valueOf(calories.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 8: {
                Integer protein = this.profile.targetProtein;
                String str = protein != null ? String.valueOf(protein.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 9: {
                Integer carbs = this.profile.targetCarbs;
                String str = carbs != null ? String.valueOf(carbs.intValue()) : "";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 10: {
                String sex = this.profile.sex;
                if (sex == null || StringsKt.isBlank(sex)) {
                    // A null or blank sex falls back to "Hombre".
                    sex = "Hombre";
                }
                return SnapshotStateKt.mutableStateOf(sex, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 11: {
                int age = this.profile.age;
                Integer value = age > 0 ? Integer.valueOf(age) : null;
                // An unset age gives an int state of 30. For example, age 0 becomes 30 and age 45
                // stays 45.
                return SnapshotIntStateKt.mutableIntStateOf(value != null ? value.intValue() : 30);
            }
            case 12: {
                int height = this.profile.heightCm;
                Integer value = height > 0 ? Integer.valueOf(height) : null;
                // An unset height, meaning 0 or less, starts as "170".
                String str = value != null ? String.valueOf(value.intValue()) : "170";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 13: {
                double weight = this.profile.weightKg;
                Double value = null;
                // This is stricter than kind 3: only weights from 35 to 300 inclusive are kept.
                // For example, 20.0 becomes "70" and 80.0 becomes "80.0".
                if (35.0d <= weight && weight <= 300.0d) {
                    value = weight;
                }
                String str = value != null ? String.format(Locale.ROOT, "%.1f", value) : "70";
                return SnapshotStateKt.mutableStateOf(str, SnapshotStateKt.structuralEqualityPolicy());
            }
            case 14: {
                String activity = this.profile.activity;
                if (activity == null || StringsKt.isBlank(activity)) {
                    activity = "Moderada";
                }
                return SnapshotStateKt.mutableStateOf(activity, SnapshotStateKt.structuralEqualityPolicy());
            }
            // Covers kind 15 and every unlisted kind, falling back to "Bajar grasa" for a blank
            // goal. Unlike kind 6, the goal here is not passed through normalizeGoal.
            default: {
                String goal = this.profile.goal;
                if (goal == null || StringsKt.isBlank(goal)) {
                    goal = "Bajar grasa";
                }
                return SnapshotStateKt.mutableStateOf(goal, SnapshotStateKt.structuralEqualityPolicy());
            }
        }
    }
}
