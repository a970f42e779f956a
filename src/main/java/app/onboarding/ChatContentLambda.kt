/*
 * Shows one of thirteen pieces of content, chosen by caseIndex and all tied to the single
 * valueState. Case 0 passes the state's text and a String callback to G.i_2.a. Cases 5, 6 and 9
 * turn the value into one string resource and pass it to M.l1_2.b. The remaining cases give
 * M.S_2.e a click lambda and a NutritionScreens content lambda. Every callback starts from what
 * composer.K() returns and, when rebuilt, is handed to composer.d0.
 */
package app.onboarding

/**
 * The type valueState must hold depends on the case: a String for 0 and 9, and a Number for 5 and
 * 6.
 */
class ChatContentLambda(
    val caseIndex: Int,
    val valueState: P.X_2<Any?>
) : (P.p_2, Int) -> Unit {
    override fun invoke(composer: P.p_2, changed: Int) {
        // Nothing to draw again when the composer may skip this group.
        if ((changed and 3) == 2 && composer.B()) {
            composer.P()
            return
        }
        when (caseIndex) {
            0 -> {
                // The cast throws if valueState holds null or any non-String, so the state must
                // already hold text when this case runs.
                val coachInput = valueState.value as String
                var onValueChange = composer.K()
                // The ChatLambda is built only when composer.K() returns the very object P.l_2.a;
                // any other returned value is used unchanged as the change callback.
                if (onValueChange === P.l_2.a) {
                    onValueChange = ChatLambda(12, valueState)
                    composer.d0(onValueChange)
                }
                val fieldModifier = androidx.compose.foundation.layout.c_2.f(
                    androidx.compose.foundation.layout.c_2.c(b0.l_2.a, 1.0f),
                    120f,
                    Float.NaN
                )
                val background = ThemeColors.background
                // The same 12f goes to F.e_2.a inside the background call and to b_2.e around it,
                // so changing it alters both at once.
                val spacing = 12f
                // Besides the text and callback, this call receives the padded background
                // modifier, ThemeColors.foreground styling at size 15 and a
                // TextFieldDecorationLambda over the same valueState.
                G.i_2.a(
                    coachInput,
                    onValueChange as (String) -> Unit,
                    androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.a_2.b(fieldModifier, background, F.e_2.a(spacing)),
                        spacing
                    ),
                    false,
                    J0.H_2(ThemeColors.foreground, u5.a_2.i(15), null, null, 0L, 0, 0L, 16777212),
                    null, null, false, 0, 0, null, null, null, null,
                    X.f_2.b(59972176, TextFieldDecorationLambda(1, valueState), composer),
                    composer, 48, 196608, 32728
                )
            }
            1 -> {
                var onClick = composer.K()
                // Cases 1, 2, 3 and the else branch rebuild their lambda only on the P.l_2.a
                // match, so a different valueState object does not by itself cause a new one.
                if (onClick === P.l_2.a) {
                    onClick = ActionLambda(3, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda4, composer, 0x30000006, 0x1FE)
            }
            2 -> {
                var onClick = composer.K()
                if (onClick === P.l_2.a) {
                    onClick = ActionLambda(2, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda2, composer, 0x30000006, 0x1FE)
            }
            3 -> {
                var onClick = composer.K()
                if (onClick === P.l_2.a) {
                    onClick = ActionLambda(8, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda11, composer, 0x30000006, 0x1FE)
            }
            4 -> {
                val addBmiAction = valueState
                // Here composer.f is consulted as well: a true result rebuilds the ActionLambda
                // even when composer.K() returned something else. Cases 7, 8, 10 and 11 follow the
                // same rule.
                val stateChanged = composer.f(addBmiAction)
                var onClick = composer.K()
                if (stateChanged || onClick === P.l_2.a) {
                    onClick = ActionLambda(18, addBmiAction)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda16, composer, 805306368, 510)
            }
            5 -> {
                // The Number is truncated before the comparison, so 1.7 also counts as 1 and picks
                // the first resource, while 0 or 2 picks the second.
                val bmiGoalRes = w2.b_2.q(if ((valueState.value as Number).toInt() == 1) 2131820784 else 2131820785, composer)
                M.l1_2.b(bmiGoalRes, null, ThemeColors.foreground, 0L, O0.t_2.l, AuthScreens.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1769472, 0, 130970)
            }
            6 -> {
                val bmiText = w2.b_2.q(if ((valueState.value as Number).toInt() == 1) 2131820782 else 2131820783, composer)
                M.l1_2.b(bmiText, null, ThemeColors.foreground, u5.a_2.i(14), null, AuthScreens.fontFamily, 0L, null, u5.a_2.i(21), 0, false, 0, 0, null, composer, 1575936, 6, 129970)
            }
            7 -> {
                val stateChanged = composer.f(valueState)
                var onClick = composer.K()
                if (stateChanged || onClick === P.l_2.a) {
                    onClick = ActionLambda(19, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda17, composer, 0x30000000, 0x1FE)
            }
            8 -> {
                val stateChanged = composer.f(valueState)
                var onClick = composer.K()
                if (stateChanged || onClick === P.l_2.a) {
                    onClick = ActionLambda(17, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda18, composer, 0x30000000, 0x1FE)
            }
            9 -> {
                val rememberActionLabel = valueState.value as String
                // The comparison is exact: "facebook" and "email" each map to their own resource,
                // and any other text, including "Facebook" with a capital, falls to the third.
                val actionStringRes = w2.b_2.q(if (rememberActionLabel == "facebook") 2131820799 else if (rememberActionLabel == "email") 2131820791 else 2131820803, composer)
                M.l1_2.b(actionStringRes, null, ThemeColors.foreground, 0L, O0.t_2.l, AuthScreens.fontFamily, 0L, null, 0L, 0, false, 0, 0, null, composer, 1769472, 0, 130970)
            }
            10 -> {
                val stateChanged = composer.f(valueState)
                var onClick = composer.K()
                if (stateChanged || onClick === P.l_2.a) {
                    onClick = ActionLambda(14, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda19, composer, 0x30000000, 0x1FE)
            }
            11 -> {
                val stateChanged = composer.f(valueState)
                var onClick = composer.K()
                if (stateChanged || onClick === P.l_2.a) {
                    onClick = ActionLambda(13, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda20, composer, 0x30000000, 0x1FE)
            }
            else -> {
                // This branch covers every caseIndex outside 0 to 11, including negatives, and
                // builds a DeleteLambda instead of an ActionLambda.
                var onClick = composer.K()
                if (onClick === P.l_2.a) {
                    onClick = DeleteLambda(19, valueState)
                    composer.d0(onClick)
                }
                M.S_2.e(onClick as () -> Unit, null, false, null, null, null, NutritionScreens.composableLambda27, composer, 0x30000006, 0x1FE)
            }
        }
    }
}
