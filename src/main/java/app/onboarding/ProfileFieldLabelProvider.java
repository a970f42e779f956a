/*
 * Builds the initial UI state for one profile field, chosen by kind, from the ClubProfile as it is
 * when invoke runs. Kinds 0 to 9 produce editable values that are blank when the profile has no
 * usable value. Kinds 10 to 15 always start filled, using a fallback such as 170 for height, so
 * the form opens with a complete profile. Kind 11 is the only one built with mutableIntOf rather
 * than mutableStateOf.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import runtime.ComposeDefaults;
import runtime.ComposerUtils;
import text.StringExt;

import java.util.Arrays;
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
                return ComposerUtils.mutableStateOf(value, ComposeDefaults.defaultPolicy);
            }
            case 1: {
                int age = this.profile.age;
                // Zero or a negative age counts as unset, so 0 gives an empty field and 27 gives
                // "27".
                Integer value = age > 0 ? Integer.valueOf(age) : null;
                String str = value != null ? String.valueOf(value.intValue()) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 2: {
                int height = this.profile.heightCm;
                Integer value = height > 0 ? Integer.valueOf(height) : null;
                String str = value != null ? String.valueOf(value.intValue()) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 3: {
                double weight = this.profile.weightKg;
                Double value = null;
                // Only a positive weight is shown. Locale.ROOT with "%.1f" always uses a dot and
                // one decimal, so 68.5 gives "68.5" even on a device whose locale writes commas.
                if (weight > 0.0d) {
                    value = weight;
                }
                String str = value != null ? String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(value.doubleValue())}, 1)) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 4: {
                // Sex and activity are wrapped as they are, null or blank included. Kinds 10 and
                // 14 substitute a default instead.
                return ComposerUtils.mutableStateOf(this.profile.sex, ComposeDefaults.defaultPolicy);
            }
            case 5: {
                return ComposerUtils.mutableStateOf(this.profile.activity, ComposeDefaults.defaultPolicy);
            }
            case 6: {
                String goal = this.profile.goal;
                // The goal passes through normalizeGoal, so this state holds the normalized form
                // rather than the stored string.
                return ComposerUtils.mutableStateOf(NutritionScreens.normalizeGoal(goal), ComposeDefaults.defaultPolicy);
            }
            case 7: {
                Integer calories = this.profile.targetCalories;
                String str = calories != null ? String.valueOf(calories.intValue()) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 8: {
                Integer protein = this.profile.targetProtein;
                String str = protein != null ? String.valueOf(protein.intValue()) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 9: {
                Integer carbs = this.profile.targetCarbs;
                String str = carbs != null ? String.valueOf(carbs.intValue()) : "";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 10: {
                String sex = this.profile.sex;
                if (StringExt.isNullOrBlank(sex)) {
                    // A null or blank sex falls back to "Hombre".
                    sex = "Hombre";
                }
                return ComposerUtils.mutableStateOf(sex, ComposeDefaults.defaultPolicy);
            }
            case 11: {
                int age = this.profile.age;
                Integer value = age > 0 ? Integer.valueOf(age) : null;
                // An unset age gives an int state of 30. For example, age 0 becomes 30 and age 45
                // stays 45.
                return ComposerUtils.mutableIntOf(value != null ? value.intValue() : 30);
            }
            case 12: {
                int height = this.profile.heightCm;
                Integer value = height > 0 ? Integer.valueOf(height) : null;
                // An unset height, meaning 0 or less, starts as "170".
                String str = value != null ? String.valueOf(value.intValue()) : "170";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 13: {
                double weight = this.profile.weightKg;
                Double value = null;
                // This is stricter than kind 3: only weights from 35 to 300 inclusive are kept.
                // For example, 20.0 becomes "70" and 80.0 becomes "80.0".
                if (35.0d <= weight && weight <= 300.0d) {
                    value = weight;
                }
                String str = value != null ? String.format(Locale.ROOT, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(value.doubleValue())}, 1)) : "70";
                return ComposerUtils.mutableStateOf(str, ComposeDefaults.defaultPolicy);
            }
            case 14: {
                String activity = this.profile.activity;
                if (StringExt.isNullOrBlank(activity)) {
                    activity = "Moderada";
                }
                return ComposerUtils.mutableStateOf(activity, ComposeDefaults.defaultPolicy);
            }
            // Covers kind 15 and every unlisted kind, falling back to "Bajar grasa" for a blank
            // goal. Unlike kind 6, the goal here is not passed through normalizeGoal.
            default: {
                String goal = this.profile.goal;
                if (StringExt.isNullOrBlank(goal)) {
                    goal = "Bajar grasa";
                }
                return ComposerUtils.mutableStateOf(goal, ComposeDefaults.defaultPolicy);
            }
        }
    }
}
