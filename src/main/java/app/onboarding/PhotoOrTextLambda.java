/*
 * Wraps a string for deferred composable rendering, and invoke branches on the mode set by the
 * constructor. Only the text-drawing path reads the second argument; the photo path ignores it.
 */
package app.onboarding;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhotoOrTextLambda implements kotlin.jvm.functions.Function2 {
    // 0 renders ProductPhoto, 1 renders the text itself
    public final int mode;
    public final String text;

    public PhotoOrTextLambda(String text) {
        this.mode = 1;
        this.text = text;
    }

    public PhotoOrTextLambda(String text, int changed) {
        this.mode = 0;
        this.text = text;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)object;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                FoodLogScreenKt.ProductPhoto(this.text, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer)object;
                // When the low two bits of the second argument equal 2 (for example 6) and
                // getSkipping() returns true, only skipToGroupEnd() is called and no text is emitted.
                if((((Integer)object2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return kotlin.Unit.INSTANCE;
                }
                long foreground = ThemeColors.getForeground();
                androidx.compose.ui.text.font.FontFamily fontFamily = AuthScreens.fontFamily;
                long fontSize = u5.a_2.i(14);
                // The values 14 and 21 go through u5.a_2.i to give the font size and the line
                // height passed below.
                long lineHeight = u5.a_2.i(21);
                M.l1_2.b(this.text, null, foreground, fontSize, null, fontFamily, 0L, null, lineHeight, 0, false, 0, 0, null, composer2, 1575936, 6, 129970);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
