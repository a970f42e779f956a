/*
 * Runs a step-by-step onboarding questionnaire. The current step number selects one entry of
 * questions, and the screen builds one scrolling column from it: a header, an optional image, the
 * title, a body for that step and an optional bottom button. The step, chosen answers, six profile
 * fields, a validation flag and the open picker live in holders seeded from profile and
 * initialStep. Those holders are handed as a group to NextStepAction and PreferenceUpdateAction,
 * together with onSaveProfile and onComplete. Steps 20, 30 and 37 replace the option list with
 * body-data inputs, an estimated-targets summary and account buttons. A non-null picker value adds
 * a sheet after the column, ProfileInputField supplies the step 20 text fields, and
 * normalizeDecimal trims typed numbers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:JvmName("OnboardingScreenKt")

package app.onboarding

import M.*
import P.*
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Used for every text in OnboardingScreen and ProfileInputField. In ProfileInputField it fills one
 * color slot, unless it equals 16L, in which case that slot keeps its default.
 */
val textColor = i0.K_2.d(4279704601L)
/**
 * Fill behind the disclaimer note, which only steps 3, 6, 9 and 29 show.
 */
val noteBackgroundColor = i0.K_2.d(4294441205L)
/**
 * Outline for unselected options, the step 20 picker rows and the step 30 macro cards.
 * ProfileInputField also uses it for one color slot, unless it equals 16L.
 */
val borderColor = i0.K_2.d(4290297271L)

val backgroundBrush = i0.D_2(
    listOf(
        i0.u_2(i0.K_2.d(4293132224L)),
        i0.u_2(i0.K_2.d(4290903922L)),
        i0.u_2(i0.K_2.d(4289058911L)),
        i0.u_2(i0.K_2.d(4292345764L))
    )
)

/**
 * OnboardingScreen indexes this list directly with the step number, so its 39 entries are steps 0
 * to 38. Many numbers elsewhere depend on this order: steps 1 and 21 pre-mark options from the
 * stored goal and activity, steps 20, 30 and 37 have their own bodies, steps 3, 6, 9 and 29 show
 * the note, and the back arrow starts at step 20. Inserting or removing an entry shifts all of
 * them. The middle argument is 10 exactly where options are null, and 12 or 4 wherever options are
 * listed.
 */
@JvmField
val questions: List<OnboardingText> = listOf(
    OnboardingText("Arranquemos con tus objetivos", 10, null),
    OnboardingText(
        "¿Qué querés lograr?",
        12,
        listOf("Bajar grasa", "Ganar músculo", "Mantener mi peso")
    ),
    OnboardingText(
        "¿Qué te gustaría encontrar?",
        4,
        listOf("Un plan de comidas", "Ideas para mis comidas", "Calorías y macros", "Ayuno")
    ),
    OnboardingText("Cada proceso empieza con un primer paso", 10, null),
    OnboardingText(
        "¿Cómo sentís tus hábitos hoy?",
        12,
        listOf("Muy bien", "Bien", "Más o menos", "Me cuesta sostenerlos", "Quiero empezar")
    ),
    OnboardingText(
        "¿Qué se te hace más difícil?",
        4,
        listOf(
            "Organizar mis comidas",
            "Sostener una rutina",
            "Elegir porciones",
            "Tener tiempo",
            "Mantener la motivación",
            "Otro"
        )
    ),
    OnboardingText("Un registro constante te ayuda a ver tu propio recorrido", 10, null),
    OnboardingText(
        "¿Cuánta motivación tenés hoy?",
        12,
        listOf("Mucha", "Bastante", "Algo", "Estoy buscando motivación")
    ),
    OnboardingText(
        "¿Qué probaste hasta ahora?",
        4,
        listOf(
            "Cambiar mis comidas",
            "Contar calorías",
            "Seguir un plan",
            "Entrenar más",
            "Buscar consejos",
            "Todavía nada"
        )
    ),
    OnboardingText("Tus decisiones diarias forman parte de un proceso", 10, null),
    OnboardingText(
        "¿Cómo venís durmiendo?",
        12,
        listOf("Muy bien", "Bien", "Regular", " mal")
    ),
    OnboardingText("El descanso también forma parte de tu bienestar", 10, null),
    OnboardingText(
        "Podés anotar una comida escribiéndola, buscándola, con una foto o dictándola",
        10,
        null
    ),
    OnboardingText(
        "¿Te resulta tedioso registrar lo que comés?",
        12,
        listOf("Sí, bastante", "A veces", "No mucho")
    ),
    OnboardingText(
        "Vas a poder revisar lo que cargaste antes de guardarlo",
        10,
        null
    ),
    OnboardingText(
        "¿Qué importancia les das a los datos nutricionales?",
        12,
        listOf("Mucha", "Bastante", "Algo", "No estoy seguro")
    ),
    OnboardingText(
        "El catálogo local muestra el origen de sus datos disponibles",
        10,
        null
    ),
    OnboardingText(
        "¿Tenés claro qué comer para tu objetivo?",
        12,
        listOf("Sí", "Más o menos", "Necesito ideas")
    ),
    OnboardingText(
        "Podés organizar tus comidas con lo que sabés de tu perfil",
        10,
        null
    ),
    OnboardingText("Ahora carguemos tus datos para estimar tus metas", 10, null),
    OnboardingText("Sobre vos", 10, null),
    OnboardingText(
        "¿Cuánto te movés durante la semana?",
        12,
        listOf("No entreno", "1 o 2 días", "3 o 4 días", "5 o 6 días", "Todos los días")
    ),
    OnboardingText(
        "¿Hacés entrenamiento de fuerza?",
        12,
        listOf("Sí", "No")
    ),
    OnboardingText(
        "¿Cómo es la mayor parte de tu día?",
        12,
        listOf("Sentado", "Mayormente sentado", "Me muevo bastante", "Activo", "Trabajo físico intenso")
    ),
    OnboardingText(
        "¿Hay alguna condición de salud que debamos tener en cuenta?",
        12,
        listOf("Sí", "No")
    ),
    OnboardingText(
        "¿Qué estilo de alimentación preferís?",
        12,
        listOf("Variado", "Más proteínas", "Menos carbohidratos", "Keto", "Menos grasas")
    ),
    OnboardingText(
        "¿Qué comidas querés incluir?",
        4,
        listOf("Desayuno", "Almuerzo", "Merienda / Media tarde", "Cena")
    ),
    OnboardingText(
        "¿Qué cambio te gustaría buscar y a qué ritmo?",
        12,
        listOf("De a poco", "A un ritmo moderado", "Todavía no lo sé")
    ),
    OnboardingText(
        "¿Qué más te gustaría mejorar?",
        4,
        listOf("Mi energía", "Mi organización", "Mi relación con la comida", "Mi rendimiento", "Mi constancia", "Otro")
    ),
    OnboardingText("Tu plan se construye a partir de tus propios datos y elecciones", 10, null),
    OnboardingText("Esta es una estimación inicial de tus metas", 10, null),
    OnboardingText("Vas a poder revisar tu progreso con el tiempo", 10, null),
    OnboardingText("Estamos preparando tu resumen", 10, null),
    OnboardingText(
        "¿Cómo calificarías esta experiencia?",
        12,
        (1..10).map { it.toString() }
    ),
    OnboardingText(
        "¿Querés activar recordatorios?",
        12,
        listOf("Permitir recordatorios", "Tal vez después")
    ),
    OnboardingText(
        "Podés agregar un acceso directo más adelante",
        12,
        listOf("Continuar", "Ahora no")
    ),
    OnboardingText(
        "¿Cómo conociste Nutrivo?",
        4,
        listOf("Tienda", "Instagram", "TikTok", "Google", "Un amigo", "Gimnasio", "Otro", "No recuerdo")
    ),
    OnboardingText(
        "Ya casi está listo tu perfil",
        12,
        listOf("Continuar con Google", "Continuar con correo")
    ),
    OnboardingText("Listo para empezar", 10, null)
)

/**
 * profile seeds the six editable fields and initialStep seeds and keys the step holder. busy turns
 * off option clicks and, together with readOnly, the account buttons. autoSave adds a second
 * account button, and hasError is passed to an effect keyed on the step. onSaveProfile and
 * onComplete go into NextStepAction, while onAccount and onTerms are each wrapped in OptionAction.
 * changed carries the caller's argument bits, which the body extends into dirty.
 */
fun OnboardingScreen(
    profile: ClubProfile,
    initialStep: Int,
    busy: Boolean,
    readOnly: Boolean,
    autoSave: Boolean,
    hasError: Boolean,
    onSaveProfile: (Any?) -> Unit,
    onComplete: () -> Unit,
    onAccount: (Any?) -> Unit,
    onTerms: (Any?) -> Unit,
    composer: P.p_2,
    changed: Int
) {
    composer.V(13941579)
    // Each parameter gets a three-bit slot, starting at bits 1, 4, 7 and so on up to 28. When the
    // composer check for that argument returns true, the slot gets its high value (4, 32, 256 …
    // 536870912); otherwise it gets its low value (2, 16, 128 … 268435456). Later tests read
    // single slots. For example, (dirty and 0xe) == 4 means profile reported a change, and (dirty
    // and 0x70) == 32 means initialStep did.
    val dirty = changed or (if (composer.f(profile)) 4 else 2) or (if (composer.d(initialStep)) 32 else 16) or
        (if (composer.g(busy)) 256 else 128) or (if (composer.g(readOnly)) 2048 else 1024) or
        (if (composer.g(autoSave)) 16384 else 8192) or (if (composer.g(hasError)) 131072 else 65536) or
        (if (composer.h(onSaveProfile)) 1048576 else 524288) or (if (composer.h(onComplete)) 8388608 else 4194304) or
        (if (composer.h(onAccount)) 67108864 else 33554432) or (if (composer.h(onTerms)) 536870912 else 268435456)
    // Skip when nothing changed since the last composition
    if ((dirty and 0x12492493) == 306783378 && composer.B()) {
        // Reached only when the skip test matches. The mask 0x12492493 keeps bit 0 and the low bit
        // of every slot, and 306783378 equals 0x12492492, so all ten low values must be present
        // and bit 0 must be clear. If a single argument reports a change, for example profile
        // contributing 4 instead of 2, the equality fails and the whole body runs.
        composer.P()
    } else {
        val context = composer.k(LocalContext)
        val stepKeys = arrayOf<Any?>(initialStep)
        // Every composer.K() read below is compared with this marker. A match means nothing is
        // stored at that position yet, so a new object is built and passed to composer.d0;
        // otherwise the object that was read back is used as it is.
        val empty = P.l_2.a
        var stepInit = composer.K()
        // A new ProgressCountSupplier is built only on the first pass or when the initialStep slot
        // reads 32. initialStep is also the only key in stepKeys, so a different starting step
        // reaches both the key and the seed.
        if ((dirty and 0x70) == 32 || stepInit === empty) {
            stepInit = ProgressCountSupplier(initialStep)
            composer.d0(stepInit)
        }
        // Every step comparison in this function reads the holder through currentStep rather than
        // using initialStep again. Only the initial value depends on the parameter.
        val step = s0.c_2.o(stepKeys, null, stepInit as () -> Any?, composer, 0, 6) as P.b0_2
        var answersInit = composer.K()
        // The supplier is built once and never rebuilt from inputs. The answer set therefore
        // survives profile changes and is always read as a Set through readSet.
        if (answersInit === empty) {
            answersInit = FlowStateLambda(1)
            composer.d0(answersInit)
        }
        val selectedAnswers = s0.c_2.o(arrayOfNulls<Any>(0), null, answersInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        // True when the profile slot holds 4. It forces the six field seeds below to be rebuilt
        // from the new profile, while the step, the answers, the validation flag and the picker
        // keep their values.
        val profileChanged = (dirty and 0xe) == 4
        var sexInit = composer.K()
        if (profileChanged || sexInit === empty) {
            // The number picks which profile field the holder starts from. Codes 10 to 15 feed
            // sex, age, heightText, weightText, activity and goal in that order, matching how each
            // is read later: age through h() as a number, the rest through value as String.
            sexInit = ProfileFieldLabelProvider(profile, 10)
            composer.d0(sexInit)
        }
        val sex = s0.c_2.o(arrayOfNulls<Any>(0), null, sexInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var ageInit = composer.K()
        if (profileChanged || ageInit === empty) {
            ageInit = ProfileFieldLabelProvider(profile, 11)
            composer.d0(ageInit)
        }
        val age = s0.c_2.o(arrayOfNulls<Any>(0), null, ageInit as () -> Any?, composer, 0, 6) as P.b0_2
        var heightInit = composer.K()
        if (profileChanged || heightInit === empty) {
            heightInit = ProfileFieldLabelProvider(profile, 12)
            composer.d0(heightInit)
        }
        val heightText = s0.c_2.o(arrayOfNulls<Any>(0), null, heightInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var weightInit = composer.K()
        if (profileChanged || weightInit === empty) {
            weightInit = ProfileFieldLabelProvider(profile, 13)
            composer.d0(weightInit)
        }
        val weightText = s0.c_2.o(arrayOfNulls<Any>(0), null, weightInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var validationInit = composer.K()
        if (validationInit === empty) {
            // Seeded by FlowStateLambda(0) and read as a Boolean by isFlagSet. The range hint on
            // step 20 appears only when this is true and validBody is false.
            validationInit = FlowStateLambda(0)
            composer.d0(validationInit)
        }
        val showValidation = s0.c_2.o(arrayOfNulls<Any>(0), null, validationInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var activityInit = composer.K()
        if (profileChanged || activityInit === empty) {
            activityInit = ProfileFieldLabelProvider(profile, 14)
            composer.d0(activityInit)
        }
        val activity = s0.c_2.o(arrayOfNulls<Any>(0), null, activityInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var goalInit = composer.K()
        if (profileChanged || goalInit === empty) {
            goalInit = ProfileFieldLabelProvider(profile, 15)
            composer.d0(goalInit)
        }
        val goal = s0.c_2.o(arrayOfNulls<Any>(0), null, goalInit as () -> Any?, composer, 0, 6) as P.X_2<Any?>
        var pickerInit = composer.K()
        if (pickerInit === empty) {
            // Created directly with P.d_2.L(null) instead of through s0.c_2.o, and built only
            // once. It holds null while no picker sheet is open, or a string such as "edad" naming
            // the picker.
            pickerInit = P.d_2.L(null)
            composer.d0(pickerInit)
        }
        val openPicker = pickerInit as P.X_2<Any?>
        // A new ObjectRef is made on every pass. Its element is assigned from H3.b_2.t before any
        // option row is built, so each PreferenceUpdateAction created in this pass receives a ref
        // that is already filled.
        val launcherRef = Ref.ObjectRef<Any?>()
        val contract = ActivityResultContracts.RequestPermission()
        var resultCallback = composer.K()
        if (resultCallback === empty) {
            // Built once with MappingFunction(5) and paired with the permission request in the
            // H3.b_2.t call below.
            resultCallback = MappingFunction(5)
            composer.d0(resultCallback)
        }
        launcherRef.element = H3.b_2.t(contract, resultCallback as (Any?) -> Any?, composer, 48)
        // Throws IndexOutOfBoundsException if the step leaves 0..38. Every branch below reads
        // title, options, multiSelect and hasContinueButton from this one entry.
        val question = questions[currentStep(step)]
        val scrollState = a4.b_2.s(composer)
        val stepKey = currentStep(step)
        val scrollChanged = composer.f(scrollState)
        var scrollEffect = composer.K()
        if (scrollChanged || scrollEffect === empty) {
            // The effect object is rebuilt only when the scrollState check returns true. stepKey,
            // however, changes on every move, so going from step 4 to step 5 passes 5 instead of 4
            // to P.d_2.e.
            scrollEffect = DelayUntilResumeJob(scrollState, null)
            composer.d0(scrollEffect)
        }
        P.d_2.e(composer, stepKey, scrollEffect as (Any?, Any?) -> Any?)
        // Either parse can yield null, which makes validBody false. Worked example: a height of
        // "175" with a weight parsed as 72.5 is valid; "119" fails the 120..230 range; a weight of
        // 300.0 passes, but 300.1 fails the upper bound.
        val heightCm = parseAge(heightText.value as String)
        val weightKg = parseWeight(weightText.value as String)
        // Height 120..230 cm and weight 35..300 kg
        val validBody = heightCm != null && heightCm in 120..230 && weightKg != null && weightKg >= 35.0 && weightKg <= 300.0
        // NextStepAction is rebuilt when the onComplete slot reads 8388608, the onSaveProfile slot
        // reads 1048576, or the composer check returns true for step, validBody, showValidation,
        // any profile holder, either parsed number or selectedAnswers. The handler receives
        // validBody, heightCm and weightKg as values, so leaving a term out of this test would
        // leave it holding the earlier numbers.
        val nextChanged = ((dirty and 0x1c00000) == 8388608) or (composer.f(step) or composer.g(validBody) or
            composer.f(showValidation) or ((dirty and 0x380000) == 1048576) or composer.f(age) or
            composer.f(heightCm) or composer.f(weightKg) or composer.f(sex) or composer.f(activity) or
            composer.f(goal)) or composer.f(selectedAnswers)
        var nextAction = composer.K()
        if (nextChanged || nextAction === empty) {
            // This is the only next-step handler on the screen. The bottom button uses it
            // directly, and every PreferenceUpdateAction receives it as onNext, so option taps and
            // the button go through the same object.
            nextAction = NextStepAction(
                validBody,
                onSaveProfile,
                heightCm,
                weightKg,
                onComplete,
                step,
                showValidation,
                age,
                sex,
                activity,
                goal,
                selectedAnswers
            )
            composer.d0(nextAction)
        }
        val onNext = nextAction as () -> Any?
        val errorStepKey = currentStep(step)
        val errorKey: Boolean? = hasError
        // Rebuilt when the step check returns true or the hasError slot reads 131072. Both
        // hasError and step are passed into DelayedCursorAdvance, and their current values are
        // also passed as the keys.
        val errorChanged = composer.f(step) or ((dirty and 0x70000) == 131072)
        var errorEffect = composer.K()
        if (errorChanged || errorEffect === empty) {
            errorEffect = DelayedCursorAdvance(hasError, step, null)
            composer.d0(errorEffect)
        }
        P.d_2.f(errorStepKey, errorKey, errorEffect as (Any?, Any?) -> Any?, composer)
        val modifier = Modifier
        val fillMax = androidx.compose.foundation.layout.c_2.b()
        // The column scrolls with the scrollState that the step effect above also receives, and it
        // is filled with i0.u_2.d.
        val scrolled = a4.b_2.x(A.c_2.d(androidx.compose.foundation.a_2.c(i0.u_2.d, fillMax)), scrollState)
        // Used as the column's second padding value, and again as the corner size and padding of
        // the step 30 macro cards.
        val cardPadding = 14f
        val columnModifier = androidx.compose.foundation.layout.b_2.f(scrolled, 22f, cardPadding)
        val topArrangement = A.j.c
        val startAlignment = Alignment.Start
        val columnPolicy = A.s_2.a(topArrangement, startAlignment, composer, 0)
        val columnHash = P.d_2.E(composer)
        val columnLocals = composer.x()
        val columnNodeModifier = composer.materialize(columnModifier)
        val columnFactory = A0.j.a()
        // Every layout node in this file follows the same sequence: policy, hash, locals and
        // modifier first, then composer.X(), then either node creation or reuse depending on
        // composer.A(), then the setters, and finally a closing composer.r(). This column's
        // matching composer.r() comes only after the bottom button, so every step body is its
        // child.
        composer.X()
        if (composer.A()) {
            composer.l(columnFactory)
        } else {
            composer.g0()
        }
        val columnHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.g(composer, columnPolicy, composer, columnLocals)
        // The hash setter runs on the first pass, or whenever the stored value no longer equals
        // columnHash.
        if (composer.A() || composer.K() != columnHash) {
            com.google.android.gms.internal.mlkit_vision_label.a_2.r(columnHash, composer, columnHash, columnHashSetter)
        }
        P.d_2.S(composer, columnNodeModifier, A0.j.d())
        val headerModifier = androidx.compose.foundation.layout.c_2.d(modifier)
        val centerVertically = Alignment.CenterVertically
        // The header row centers its children vertically. It holds the optional back arrow, a gap
        // and the progress bar.
        val headerPolicy = A.P_2.a(A.j.a, centerVertically, composer, 48)
        val headerHash = P.d_2.E(composer)
        val headerLocals = composer.x()
        val headerNodeModifier = composer.materialize(headerModifier)
        val headerFactory = A0.j.a()
        composer.X()
        if (composer.A()) {
            composer.l(headerFactory)
        } else {
            composer.g0()
        }
        val headerHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.h(composer, headerPolicy, composer, headerLocals)
        if (composer.A() || composer.K() != headerHash) {
            com.google.android.gms.internal.mlkit_vision_label.a_2.r(headerHash, composer, headerHash, headerHashSetter)
        }
        P.d_2.S(composer, headerNodeModifier, A0.j.d())
        // The back arrow appears from step 20 onward, so steps 0 to 19 show only the progress bar.
        // Each branch opens a group with its own key, so the shared composer.s() that follows
        // always closes exactly one group.
        if (currentStep(step) >= 20) {
            composer.U(-1186174117)
            val backClip = androidx.compose.foundation.layout.c_2.j(modifier, 42f).clip(CircleShape)
            val backBackground = androidx.compose.foundation.a_2.c(i0.K_2.d(4293520360L), backClip)
            val backChanged = composer.f(step)
            var onBack = composer.K()
            if (backChanged || onBack === empty) {
                // StepProgressLambda with 0 becomes the arrow's click handler, and with 1 it feeds
                // the progress bar. Both capture the step holder and are rebuilt when the step
                // check returns true.
                onBack = StepProgressLambda(0, step)
                composer.d0(onBack)
            }
            val backModifier = androidx.compose.foundation.layout.c_2.q(
                androidx.compose.foundation.a_2.f(7, backBackground, null, onBack as () -> Any?, false)
            )
            // The arrow glyph is drawn at size 28 in textColor, inside a 42-sized clipped
            // background.
            val backSize = u5.a_2.i(28)
            M.l1_2.b(
                "‹",
                backModifier,
                textColor,
                backSize,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3462,
                0,
                131056
            )
        } else {
            composer.U(1874526173)
        }
        composer.s()
        val gap = 10f
        // Horizontal gap of 10 between the arrow and the progress bar. It is present even when the
        // arrow is absent.
        A.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(gap))
        val progressChanged = composer.f(step)
        var progress = composer.K()
        if (progressChanged || progress === empty) {
            progress = StepProgressLambda(1, step)
            composer.d0(progress)
        }
        // The bar receives the lambda itself rather than a number, together with a 3-high clipped
        // modifier and two colors.
        M.S0_2.b(
            progress as () -> Any?,
            androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier), 3f).clip(CircleShape),
            i0.K_2.d(4290903922L),
            i0.K_2.d(4293388773L),
            0,
            0.0f,
            null,
            composer,
            3456
        )
        composer.r()
        val sectionGap = 16f
        A.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, sectionGap))
        // Steps 0, 3, 6, 12 and 14 to 17 share one resource pair, steps 28 and 29 share another,
        // and steps 30 and 31 a third. Every other step shows no image, and its group stays empty.
        val illustration = when (currentStep(step)) {
            0, 3, 6, 12 -> 2131230949 to 2131230950
            14, 15, 16, 17 -> 2131230949 to 2131230950
            28, 29 -> 2131230945 to 2131230946
            30, 31 -> 2131230947 to 2131230948
            else -> null
        }
        if (illustration == null) {
            composer.U(-1928893599)
        } else {
            composer.U(-1928893598)
            IconImage(
                illustration.first,
                illustration.second,
                androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier), 142f),
                composer,
                384
            )
        }
        composer.s()
        val itemGap = 12f
        A.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, itemGap))
        val title = question.title
        // Title size 27 with line height 32, in bold.
        val titleSize = u5.a_2.i(27)
        val titleLineHeight = u5.a_2.i(32)
        val titleWeight = FontWeight.Bold
        M.l1_2.b(
            title,
            null,
            textColor,
            titleSize,
            titleWeight,
            null,
            0L,
            null,
            titleLineHeight,
            0,
            false,
            0,
            0,
            null,
            composer,
            200064,
            6,
            130002
        )
        val rowGap = 18f
        A.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, rowGap))
        // The step is read once here for the step 20 test. The later branches call currentStep
        // again, and they see the same value within one pass.
        val stepIndex = currentStep(step)
        val centerStart = Alignment.CenterVertically
        val multiSelect = question.multiSelect
        if (stepIndex == 20) {
            // Sex and age pickers plus height and weight fields
            composer.U(-1928556349)
            composer.U(-2001872768)
            // Two rows: index 0 for sex and index 1 for age. The index goes into FieldSelectAction,
            // and the age row shows age.h() followed by " años", for example "34 años".
            listOf(
                "Sexo" to (sex.value as String),
                "Edad" to "${age.h()} años"
            ).forEachIndexed { index, (label, value) ->
                val rowShape = RoundedCornerShape(rowGap.dp)
                val rowClip = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.d(modifier), 0.0f, 6f, 1)
                    .clip(rowShape)
                val rowBackground = androidx.compose.foundation.a_2.c(i0.u_2.d, rowClip)
                val rowBrush = i0.S_2(borderColor)
                // The row is clipped to an 18-rounded shape, filled, and outlined 1 wide with
                // borderColor.
                val rowBordered = rowBackground.then(BorderModifierNodeElement(1f, rowBrush, rowShape))
                // FieldSelectAction is rebuilt when the index check returns true. It captures
                // openPicker, so a tap can change which sheet is shown.
                val indexChanged = composer.d(index)
                var openRow = composer.K()
                if (indexChanged || openRow === empty) {
                    openRow = FieldSelectAction(index, openPicker)
                    composer.d0(openRow)
                }
                val rowModifier = androidx.compose.foundation.layout.b_2.e(
                    androidx.compose.foundation.a_2.f(7, rowBordered, null, openRow as () -> Any?, false),
                    rowGap
                )
                // Each row arranges the label and the value along A.j.a() and centers them
                // vertically.
                val rowPolicy = A.P_2.a(A.j.a(), centerStart, composer, 6)
                val rowHash = P.d_2.E(composer)
                val rowLocals = composer.x()
                val rowNodeModifier = composer.materialize(rowModifier)
                val rowFactory = A0.j.a()
                composer.X()
                if (composer.A()) {
                    composer.l(rowFactory)
                } else {
                    composer.g0()
                }
                val rowHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.h(composer, rowPolicy, composer, rowLocals)
                if (composer.A() || composer.K() != rowHash) {
                    com.google.android.gms.internal.mlkit_vision_label.a_2.r(rowHash, composer, rowHash, rowHashSetter)
                }
                P.d_2.S(composer, rowNodeModifier, A0.j.d())
                M.l1_2.b(
                    label,
                    null,
                    textColor,
                    0L,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    384,
                    0,
                    131066
                )
                // The shown value joins the field value with "  >", and is drawn
                // semi-bold.
                val valueText = "$value  >"
                M.l1_2.b(
                    valueText,
                    null,
                    textColor,
                    0L,
                    FontWeight.SemiBold,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    196992,
                    0,
                    131034
                )
                // Closes one row node. The composer.s() after the loop closes the group opened
                // before the two rows.
                composer.r()
            }
            composer.s()
            val height = heightText.value as String
            val heightChanged = composer.f(heightText)
            var onHeight = composer.K()
            if (heightChanged || onHeight === empty) {
                // StringPipeline(24) writes into heightText, and StringPipeline(25) below writes
                // into weightText. Each is rebuilt when its holder's check returns true, and the
                // field shows the holder's current text.
                onHeight = StringPipeline(24, heightText)
                composer.d0(onHeight)
            }
            // Keyboard type 3 for height and 9 for weight end up in G.X_2 inside
            // ProfileInputField. 3078 is the changed value passed for both fields.
            ProfileInputField("Altura (cm)", height, onHeight as (Any?) -> Unit, 3, composer, 3078)
            val weight = weightText.value as String
            val weightChanged = composer.f(weightText)
            var onWeight = composer.K()
            if (weightChanged || onWeight === empty) {
                onWeight = StringPipeline(25, weightText)
                composer.d0(onWeight)
            }
            ProfileInputField("Peso (kg)", weight, onWeight as (Any?) -> Unit, 9, composer, 3078)
            // The hint appears only after showValidation has been set and the numbers are still
            // out of range or unparsable. A height parse that yields null keeps the hint visible.
            if (isFlagSet(showValidation) && !validBody) {
                composer.U(-1927721550)
                val hintSize = u5.a_2.i(12)
                M.l1_2.b(
                    "Ingresá una altura de 120 a 230 cm y un peso de 35 a 300 kg.",
                    androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 6f, 0.0f, 0.0f, 13),
                    textColor,
                    hintSize,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3510,
                    0,
                    131056
                )
            } else {
                composer.U(-1938578463)
            }
            // The first composer.s() closes the hint group and the second closes the step 20
            // group.
            composer.s()
            composer.s()
        } else if (currentStep(step) == 30) {
            // Estimated daily calories and macros
            composer.U(-1927518655)
            // A null height or weight becomes 0 or 0.0, so calculateMacroTargets always receives
            // numbers. The goal goes through normalizeGoal, just as it does for the step 1 match.
            val targets = calculateMacroTargets(
                ClubProfile(
                    age = age.h(),
                    heightCm = heightCm ?: 0,
                    weightKg = weightKg ?: 0.0,
                    sex = sex.value as String,
                    activity = activity.value as String,
                    goal = normalizeGoal(goal.value as String)
                )
            )
            // Calories are shown at size 48 above the "kcal por día" line at size 18.
            M.l1_2.b(
                targets.calories.toString(),
                null,
                textColor,
                u5.a_2.i(48),
                FontWeight.Bold,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                200064,
                0,
                131026
            )
            M.l1_2.b(
                "kcal por día",
                null,
                textColor,
                u5.a_2.i(18),
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3462,
                0,
                131058
            )
            // The macro row spans the full width and is padded by rowGap before its three cards.
            val macroRowModifier = androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.c_2.d(modifier),
                0.0f,
                rowGap,
                0.0f,
                0.0f,
                13
            )
            val macroGap = 8f
            // macroGap spaces the cards; A.j.h builds the arrangement from that gap.
            val macroRowPolicy = A.P_2.a(A.j.h(macroGap), centerStart, composer, 6)
            val macroRowHash = P.d_2.E(composer)
            val macroRowLocals = composer.x()
            val macroRowNodeModifier = composer.materialize(macroRowModifier)
            val macroRowFactory = A0.j.a()
            composer.X()
            if (composer.A()) {
                composer.l(macroRowFactory)
            } else {
                composer.g0()
            }
            val macroRowHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.h(composer, macroRowPolicy, composer, macroRowLocals)
            if (composer.A() || composer.K() != macroRowHash) {
                com.google.android.gms.internal.mlkit_vision_label.a_2.r(macroRowHash, composer, macroRowHash, macroRowHashSetter)
            }
            P.d_2.S(composer, macroRowNodeModifier, A0.j.d())
            composer.U(-214493284)
            // Three fixed cards in the order protein, carbs, fat, each showing the grams and then
            // the label. For example, a protein value of 120 shows "120 g" above "Proteínas".
            for ((label, grams) in listOf(
                "Proteínas" to targets.protein,
                "Carbohidratos" to targets.carbs,
                "Grasas" to targets.fat
            )) {
                // Each card is rounded and padded by cardPadding and macroGap, and outlined 1 wide
                // with borderColor.
                val macroShape = RoundedCornerShape(cardPadding.dp)
                val macroClip = A.T_2.a().clip(macroShape)
                val macroBackground = androidx.compose.foundation.a_2.c(i0.u_2.d, macroClip)
                val macroBrush = i0.S_2(borderColor)
                val macroModifier = androidx.compose.foundation.layout.b_2.f(
                    macroBackground.then(BorderModifierNodeElement(1f, macroBrush, macroShape)),
                    macroGap,
                    cardPadding
                )
                val centerHorizontally = Alignment.CenterHorizontally
                // Card contents are stacked and centered horizontally.
                val macroPolicy = A.s_2.a(A.j.c, centerHorizontally, composer, 48)
                val macroHash = P.d_2.E(composer)
                val macroLocals = composer.x()
                val macroNodeModifier = composer.materialize(macroModifier)
                val macroFactory = A0.j.a()
                composer.X()
                if (composer.A()) {
                    composer.l(macroFactory)
                } else {
                    composer.g0()
                }
                val macroHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.g(composer, macroPolicy, composer, macroLocals)
                if (composer.A() || composer.K() != macroHash) {
                    com.google.android.gms.internal.mlkit_vision_label.a_2.r(macroHash, composer, macroHash, macroHashSetter)
                }
                P.d_2.S(composer, macroNodeModifier, A0.j.d())
                val gramsText = "$grams g"
                val gramsWeight = FontWeight.Bold
                val gramsSize = u5.a_2.i(18)
                M.l1_2.b(
                    gramsText,
                    null,
                    textColor,
                    gramsSize,
                    gramsWeight,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    200064,
                    0,
                    131026
                )
                M.l1_2.b(
                    label,
                    null,
                    textColor,
                    u5.a_2.i(11),
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    3456,
                    0,
                    131058
                )
                composer.r()
            }
            composer.s()
            // composer.r() closes the macro row, and composer.s() closes the step 30 group.
            composer.r()
            composer.s()
        } else if (currentStep(step) == 37) {
            // Account creation options
            composer.U(-1926430276)
            // Account choices are stacked with a gap of 10 and aligned to the start.
            val accountPolicy = A.s_2.a(A.j.h(gap), startAlignment, composer, 6)
            val accountHash = P.d_2.E(composer)
            val accountLocals = composer.x()
            val accountNodeModifier = composer.materialize(modifier)
            val accountFactory = A0.j.a()
            composer.X()
            if (composer.A()) {
                composer.l(accountFactory)
            } else {
                composer.g0()
            }
            val accountHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.g(composer, accountPolicy, composer, accountLocals)
            if (composer.A() || composer.K() != accountHash) {
                com.google.android.gms.internal.mlkit_vision_label.a_2.r(accountHash, composer, accountHash, accountHashSetter)
            }
            P.d_2.S(composer, accountNodeModifier, A0.j.d())
            // Passed to actionButton; busy and readOnly each set it on their own.
            val firstBusy = busy || readOnly
            val accountFlags = dirty and 0xe000000
            // True when the onAccount slot reads 67108864, the high value of bits 25 to 27. All
            // three account wrappers share this one test.
            val accountChanged = accountFlags == 67108864
            var onFirstAccount = composer.K()
            if (accountChanged || onFirstAccount === empty) {
                // OptionAction codes 5, 6 and 7 tell the three account choices apart, and all
                // three report through onAccount. Code 4 is used for onTerms further down.
                onFirstAccount = OptionAction(onAccount, 5)
                composer.d0(onFirstAccount)
            }
            AuthScreens.actionButton(firstBusy, onFirstAccount as () -> Any?, composer, 0)
            // The second choice is added only when autoSave is true. Each branch opens its own
            // group, and the composer.s() after it closes whichever one was opened.
            if (autoSave) {
                composer.U(-1237578858)
                val secondBusy = busy || readOnly
                var onSecondAccount = composer.K()
                if (accountChanged || onSecondAccount === empty) {
                    onSecondAccount = OptionAction(onAccount, 6)
                    composer.d0(onSecondAccount)
                }
                AuthScreens.toggleButton(secondBusy, onSecondAccount as () -> Any?, composer, 0)
            } else {
                composer.U(277413768)
            }
            composer.s()
            // The exact inverse of firstBusy, so the third button is disabled in exactly the cases
            // where the first receives true.
            val accountEnabled = !busy && !readOnly
            val accountButtonModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier), 52f)
            val accountShape = CircleShape
            var onThirdAccount = composer.K()
            if (accountChanged || onThirdAccount === empty) {
                onThirdAccount = OptionAction(onAccount, 7)
                composer.d0(onThirdAccount)
            }
            // The third button is 52 high, full width and uses the circle shape. Its content is
            // the shared accountButtonContent.
            M.S_2.d(
                onThirdAccount as () -> Any?,
                accountButtonModifier,
                accountEnabled,
                accountShape,
                null,
                null,
                null,
                accountButtonContent,
                composer,
                805306416,
                496
            )
            composer.r()
            composer.s()
        } else {
            val options = question.options
            // Entries without options fall through to the note branch. Each option becomes a
            // clickable row in a column spaced by 9.
            if (options.isNotEmpty()) {
                composer.U(-1925688973)
                val optionsPolicy = A.s_2.a(A.j.h(9f), startAlignment, composer, 6)
                val optionsHash = P.d_2.E(composer)
                val optionsLocals = composer.x()
                val optionsNodeModifier = composer.materialize(modifier)
                val optionsFactory = A0.j.a()
                composer.X()
                if (composer.A()) {
                    composer.l(optionsFactory)
                } else {
                    composer.g0()
                }
                val optionsHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.g(composer, optionsPolicy, composer, optionsLocals)
                if (composer.A() || composer.K() != optionsHash) {
                    com.google.android.gms.internal.mlkit_vision_label.a_2.r(optionsHash, composer, optionsHash, optionsHashSetter)
                }
                P.d_2.S(composer, optionsNodeModifier, A0.j.d())
                // Opens the group that wraps the option loop; the composer.s() after the loop
                // closes it.
                composer.U(1453382373)
                for (option in options) {
                    // Selected when chosen, or when it matches the stored goal (step 1) or activity (step 21)
                    val selected = readSet(selectedAnswers).contains(option) ||
                        (currentStep(step) == 1 &&
                            normalizeGoal(option) == normalizeGoal(goal.value as String)) ||
                        (currentStep(step) == 21 && option == activity.value as String?)
                    val optionShape = RoundedCornerShape(sectionGap.dp)
                    val optionClip = androidx.compose.foundation.layout.c_2.d(modifier).clip(optionShape)
                    val optionBackground = androidx.compose.foundation.a_2.c(i0.u_2.d, optionClip)
                    // Selected rows get a 2-wide outline in textColor, and the other rows a 1-wide
                    // outline in borderColor.
                    val borderWidth = if (selected) 2f else 1f
                    val borderTint = if (selected) textColor else borderColor
                    val optionBrush = i0.S_2(borderTint)
                    val optionModifier = androidx.compose.foundation.layout.b_2.f(
                        androidx.compose.foundation.a_2.f(
                            6,
                            optionBackground.then(BorderModifierNodeElement(borderWidth, optionBrush, optionShape)),
                            null,
                            PreferenceUpdateAction(
                                question,
                                option,
                                onNext as () -> Unit,
                                launcherRef as Ref.ObjectRef<ActivityResultLauncher<String>>,
                                selectedAnswers as P.X_2<Set<String>>,
                                step,
                                goal as P.X_2<String>,
                                activity as P.X_2<String>
                            ),
                            !busy
                        ),
                        sectionGap,
                        15f
                    )
                    // Marker, gap and text are laid out in a row and centered vertically.
                    val optionPolicy = A.P_2.a(A.j.a, centerVertically, composer, 48)
                    val optionHash = P.d_2.E(composer)
                    val optionLocals = composer.x()
                    val optionNodeModifier = composer.materialize(optionModifier)
                    val optionFactory = A0.j.a()
                    composer.X()
                    if (composer.A()) {
                        composer.l(optionFactory)
                    } else {
                        composer.g0()
                    }
                    val optionHashSetter = com.google.android.gms.internal.mlkit_vision_label.a_2.h(composer, optionPolicy, composer, optionLocals)
                    if (composer.A() || composer.K() != optionHash) {
                        com.google.android.gms.internal.mlkit_vision_label.a_2.r(optionHash, composer, optionHash, optionHashSetter)
                    }
                    P.d_2.S(composer, optionNodeModifier, A0.j.d())
                    // For a multiSelect question, an option found in selectedAnswers shows ☑ and
                    // the others □. Other questions show • on every row, whether or not the option
                    // is selected.
                    val marker = if (multiSelect) if (selected) "☑" else "□" else "•"
                    val markerSize = u5.a_2.i(18)
                    M.l1_2.b(
                        marker,
                        null,
                        textColor,
                        markerSize,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3456,
                        0,
                        131058
                    )
                    A.c_2.a(composer, androidx.compose.foundation.layout.c_2.n(itemGap))
                    // trim() affects only the display. For example, " mal" on step 10 is shown as
                    // "mal", while selection checks and the handler still use the string with its
                    // leading space.
                    M.l1_2.b(
                        option.trim(),
                        null,
                        textColor,
                        u5.a_2.i(15),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        3456,
                        0,
                        131058
                    )
                    composer.r()
                }
                // composer.s() closes the loop group, composer.r() the options column, and the
                // final composer.s() the options branch.
                composer.s()
                composer.r()
                composer.s()
            } else {
                composer.U(-1924119691)
                // Every option-less step gets itemGap above and below, even when no note follows.
                A.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, itemGap))
                // Only these four option-less steps show the disclaimer. Steps 0, 12 and the
                // others without options get only the two gaps.
                if (currentStep(step) == 3 || currentStep(step) == 6 || currentStep(step) == 9 || currentStep(step) == 29) {
                    composer.U(-1924013702)
                    val noteModifier = androidx.compose.foundation.layout.c_2.d(modifier)
                    val noteShape = RoundedCornerShape(rowGap.dp)
                    M.l1_2.b(
                        "Cada persona tiene un recorrido distinto. Esta app no promete resultados ni muestra estadísticas de terceros.",
                        androidx.compose.foundation.layout.b_2.e(
                            androidx.compose.foundation.a_2.b(noteModifier, noteBackgroundColor, noteShape),
                            rowGap
                        ),
                        textColor,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        390,
                        0,
                        131064
                    )
                    composer.s()
                } else {
                    composer.U(-1938578463)
                    composer.s()
                }
                A.c_2.a(composer, androidx.compose.foundation.layout.c_2.e(modifier, itemGap))
                composer.s()
            }
        }
        // On step 37 the terms line takes the bottom button's place. OptionAction(onTerms, 4) is
        // rebuilt when the onTerms slot reads 536870912.
        if (currentStep(step) == 37) {
            composer.U(-1923708073)
            val termsModifier = androidx.compose.foundation.layout.c_2.d(modifier)
            val termsChanged = (dirty and 0x70000000) == 536870912
            var onTermsClick = composer.K()
            if (termsChanged || onTermsClick === empty) {
                onTermsClick = OptionAction(onTerms, 4)
                composer.d0(onTermsClick)
            }
            // Wraps the clickable terms modifier with itemGap passed to b_2.g; the text below is
            // drawn at size 12.
            val termsPadded = androidx.compose.foundation.layout.b_2.g(
                androidx.compose.foundation.a_2.f(7, termsModifier, null, onTermsClick as () -> Any?, false),
                0.0f,
                itemGap,
                1
            )
            val termsSize = u5.a_2.i(12)
            M.l1_2.b(
                "Al seguir, aceptás los términos y la política de privacidad.",
                termsPadded,
                textColor,
                termsSize,
                null,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                composer,
                3462,
                0,
                131056
            )
            composer.s()
        } else if (!question.hasContinueButton && !multiSelect && currentStep(step) != 20 && currentStep(step) != 30 &&
            currentStep(step) != 33 && currentStep(step) != 34 && currentStep(step) != 35 && currentStep(step) != 36
        ) {
            // No bottom button when the entry has no continue button, is not multiSelect and is
            // not one of steps 20, 30 or 33 to 36. Those six steps always get a button, and step
            // 37 never does.
            composer.U(-1938578463)
            composer.s()
        } else {
            composer.U(-1923370328)
            // The button is full width and 56 high. Its colors come from M.n_2.a with i0.K_2.p()
            // and textColor, and all four paddings are 0.
            val continueModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.d(modifier), 56f)
            val buttonColors = M.n_2.a(i0.K_2.p(), textColor, composer, 12)
            val noPadding = 0f
            // Calls the same onNext that the option rows received. Its label content comes from
            // OnboardingLambda(step, 2).
            M.S_2.b(
                onNext,
                continueModifier,
                false,
                null,
                buttonColors,
                null,
                null,
                A.L_2(noPadding, noPadding, noPadding, noPadding),
                X.f_2.b(1528868588, OnboardingLambda(step, 2), composer),
                composer,
                817889328,
                364
            )
            composer.s()
        }
        // Closes the scrolling column, so the picker sheet composed below sits outside it.
        composer.r()
        // A non-null value makes the sheet appear. The first argument of M.w0_2.a is
        // DeleteLambda(16, openPicker), which is built once and also captures this holder.
        val picker = readString(openPicker)
        if (picker == null) {
            composer.U(-1268528044)
            composer.s()
        } else {
            composer.U(-1268528043)
            val pickerChanged = composer.f(picker)
            var selectionInit = composer.K()
            if (pickerChanged || selectionInit === empty) {
                // For "edad" the starting selection is the current age. For any other picker it is
                // 0 when sex is exactly "Hombre" and 1 otherwise, so "Mujer" gives 1. It is
                // rebuilt when the picker check returns true.
                selectionInit = P.d_2.J(
                    if (picker == "edad") age.h() else if (sex.value as String? == "Hombre") 0 else 1
                )
                composer.d0(selectionInit)
            }
            val pickerSelection = selectionInit as P.b0_2
            var onDismissSheet = composer.K()
            if (onDismissSheet === empty) {
                onDismissSheet = DeleteLambda(16, openPicker)
                composer.d0(onDismissSheet)
            }
            // The sheet body is PickerSheetContent, which receives the picker name, the selection
            // holder, age, sex and openPicker.
            M.w0_2.a(
                onDismissSheet as () -> Any?,
                null,
                null,
                0.0f,
                null,
                i0.u_2.d,
                0L,
                0.0f,
                0L,
                null,
                null,
                null,
                X.f_2.b(-779441520, PickerSheetContent(picker, pickerSelection, age, sex, openPicker), composer),
                composer,
                196614
            )
            composer.s()
        }
    }
    // composer.t() may return null, in which case nothing is registered. Otherwise
    // SubmitAnswersHandler captures every argument and the caller's original changed (not
    // dirty), and is handed to scope.f.
    val scope = composer.t()
    if (scope != null) {
        scope.f(
            SubmitAnswersHandler(
                profile,
                initialStep,
                busy,
                readOnly,
                autoSave,
                hasError,
                onSaveProfile,
                onComplete,
                onAccount,
                onTerms,
                changed
            )
        )
    }
}

/**
 * Returns the holder's h() as the index into questions. Every step test in OnboardingScreen reads
 * the step through this function.
 */
fun currentStep(state: P.b0_2): Int =
    state.h()

/**
 * Casts the holder's value to Boolean; a null or non-Boolean value makes the cast throw.
 */
fun isFlagSet(state: P.X_2<Any?>): Boolean =
    state.value as Boolean

/**
 * Accepts null, which OnboardingScreen reads as no picker open; any other value must be a String
 * or the cast throws.
 */
fun readString(state: P.X_2<Any?>): String? =
    state.value as String?

fun readSet(state: P.X_2<Any?>): Set<*> =
    state.value as Set<*>

/**
 * Draws a label above a full-width field from M.I0_2.a. The caller owns the text, and every edit
 * reaches it only through onValueChange.
 */
fun ProfileInputField(
    label: String,
    value: String,
    onValueChange: (Any?) -> Unit,
    keyboardType: Int,
    composer: P.p_2,
    changed: Int
) {
    composer.V(2019530463)
    // Only value and onValueChange are checked here; the bits for label and keyboardType come from
    // changed alone. Worked example with changed = 3078: when nothing changed, dirty is 3078 | 16
    // | 128 = 3222, and 3222 and 0x493 is 1170, so the skip can happen. A new value adds 32
    // instead of 16, the masked result drops to 1154, and the field runs again.
    val dirty = changed or (if (composer.f(value)) 32 else 16) or (if (composer.h(onValueChange)) 256 else 128)
    if ((dirty and 0x493) == 1170 && composer.B()) {
        composer.P()
    } else {
        val modifier = Modifier
        // Full-width modifier with 8 passed to b_2.h as the second of its four padding values.
        val columnModifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
            0.0f,
            8f,
            0.0f,
            0.0f,
            13
        )
        val columnPolicy = A.s_2.a(A.j.c, Alignment.Start, composer, 0)
        val columnHash = composer.P_3
        val columnLocals = composer.m()
        val columnNodeModifier = composer.materialize(columnModifier)
        val columnFactory = A0.j.b
        composer.X()
        if (composer.O) {
            composer.l(columnFactory)
        } else {
            composer.g0()
        }
        // Unlike OnboardingScreen, this column passes its policy, locals and modifier to P.d_2.S
        // with the explicit setters A0.j.e, A0.j.d and A0.j.c.
        P.d_2.S(composer, columnPolicy, A0.j.e)
        P.d_2.S(composer, columnLocals, A0.j.d)
        val hashSetter = A0.j.f
        if (composer.O || composer.K() != columnHash) {
            com.google.android.gms.internal.mlkit_vision_label.a_2.r(columnHash, composer, columnHash, hashSetter)
        }
        P.d_2.S(composer, columnNodeModifier, A0.j.c)
        // Label size 13 in medium weight.
        val labelSize = u5.a_2.i(13)
        val labelWeight = FontWeight.Medium
        M.l1_2.b(
            label,
            null,
            textColor,
            labelSize,
            labelWeight,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            200070,
            0,
            131026
        )
        val fieldModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
        // keyboardType is passed to G.X_2 together with 123. OnboardingScreen uses 3 for height
        // and 9 for weight.
        val keyboardOptions = G.X_2(keyboardType, 123)
        val unspecified = i0.u_2.h
        val material = composer.k(M.D_2.a)
        // material.O is read first and filled below only when it is null. The default set is
        // therefore built once per material instance, and later fields that share the material
        // reuse it.
        var defaults = material.O
        composer.U(1540400102)
        // Builds and caches the default field colors on first use
        if (defaults == null) {
            val transparent = i0.u_2.g
            defaults = M.h1_2(
                M.D_2.b(material, 18),
                M.D_2.b(material, 18),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 18),
                transparent,
                transparent,
                transparent,
                transparent,
                M.D_2.b(material, 26),
                M.D_2.b(material, 2),
                composer.k(LocalTextSelectionColors),
                M.D_2.b(material, 26),
                M.D_2.b(material, 24),
                i0.u_2.b(M.D_2.b(material, 18), 0.12f),
                M.D_2.b(material, 2),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 2),
                M.D_2.b(material, 26),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 2),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 18), 0.38f),
                M.D_2.b(material, 2),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 19), 0.38f),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                M.D_2.b(material, 19),
                i0.u_2.b(M.D_2.b(material, 19), 0.38f),
                M.D_2.b(material, 19)
            )
            material.O = defaults
        }
        composer.p(false)
        // Unspecified (16) falls back to the default color of each slot
        val fieldColors = M.h1_2(
            if (unspecified != 16L) unspecified else defaults.a,
            if (unspecified != 16L) unspecified else defaults.b,
            if (unspecified != 16L) unspecified else defaults.c,
            if (unspecified != 16L) unspecified else defaults.d,
            if (unspecified != 16L) unspecified else defaults.e,
            if (unspecified != 16L) unspecified else defaults.f,
            if (unspecified != 16L) unspecified else defaults.g,
            if (unspecified != 16L) unspecified else defaults.h,
            if (unspecified != 16L) unspecified else defaults.i,
            if (unspecified != 16L) unspecified else defaults.j,
            defaults.k,
            if (textColor == 16L) defaults.l else textColor,
            if (borderColor == 16L) defaults.m else borderColor,
            if (unspecified != 16L) unspecified else defaults.n,
            if (unspecified != 16L) unspecified else defaults.o,
            if (unspecified != 16L) unspecified else defaults.p,
            if (unspecified != 16L) unspecified else defaults.q,
            if (unspecified != 16L) unspecified else defaults.r,
            if (unspecified != 16L) unspecified else defaults.s,
            if (unspecified != 16L) unspecified else defaults.t,
            if (unspecified != 16L) unspecified else defaults.u,
            if (unspecified != 16L) unspecified else defaults.v,
            if (unspecified != 16L) unspecified else defaults.w,
            if (unspecified != 16L) unspecified else defaults.x,
            if (unspecified != 16L) unspecified else defaults.y,
            if (unspecified != 16L) unspecified else defaults.z,
            if (unspecified != 16L) unspecified else defaults.A,
            if (unspecified != 16L) unspecified else defaults.B,
            if (unspecified != 16L) unspecified else defaults.C,
            if (unspecified != 16L) unspecified else defaults.D,
            if (unspecified != 16L) unspecified else defaults.E,
            if (unspecified != 16L) unspecified else defaults.F,
            if (unspecified != 16L) unspecified else defaults.G,
            if (unspecified != 16L) unspecified else defaults.H,
            if (unspecified != 16L) unspecified else defaults.I,
            if (unspecified != 16L) unspecified else defaults.J,
            if (unspecified != 16L) unspecified else defaults.K,
            if (unspecified != 16L) unspecified else defaults.L,
            if (unspecified != 16L) unspecified else defaults.M,
            if (unspecified != 16L) unspecified else defaults.N,
            if (unspecified != 16L) unspecified else defaults.O,
            if (unspecified != 16L) unspecified else defaults.P,
            if (unspecified == 16L) defaults.Q else unspecified
        )
        // Shifting by 3 moves the value slot from bits 4 to 6 down to bits 1 to 3, and the
        // onValueChange slot from bits 7 to 9 down to bits 4 to 6. Those match the first two
        // arguments of M.I0_2.a, and 0x180 is ORed in beside them.
        val shifted = dirty shr 3
        M.I0_2.a(
            value,
            onValueChange,
            fieldModifier,
            false,
            null,
            null,
            keyboardOptions,
            null,
            true,
            0,
            0,
            null,
            fieldColors,
            composer,
            (shifted and 0xe) or 0x180 or (shifted and 0x70)
        )
        composer.p(true)
    }
    // When composer.t() returns a scope, ProfileSyncLambda with the original changed is
    // stored in scope.d; otherwise nothing is stored.
    val scope = composer.t()
    if (scope != null) {
        scope.d = ProfileSyncLambda(label, value, onValueChange, keyboardType, changed)
    }
}

// Keeps digits and the first separator, with at most three whole digits and one decimal
@Throws(IOException::class)
fun normalizeDecimal(raw: String): String {
    // The first pass drops everything except digits, commas and dots, so "7a2.5kg" becomes "72.5".
    val builder = StringBuilder()
    for (index in 0 until raw.length) {
        val ch = raw[index]
        if (Character.isDigit(ch) || ch == ',' || ch == '.') {
            builder.append(ch)
        }
    }
    val digits = builder.toString()
    // Only the index of the first separator is recorded; later separators are removed in the
    // decimal pass.
    var separator = -1
    for (index in 0 until digits.length) {
        val ch = digits[index]
        if (ch == ',' || ch == '.') {
            separator = index
            break
        }
    }
    // With no separator only the first three digits remain, so "1234" becomes "123". Text without
    // digits or separators produces no characters.
    if (separator < 0) {
        return digits.take(3)
    }
    // The whole part is capped at three digits, so "12345,67" keeps "123".
    val whole = digits.take(separator).take(3)
    // The separator is kept exactly as typed, so a comma stays a comma and a dot stays a dot.
    val mark = digits[separator]
    val rest = digits.drop(separator + 1)
    val decimals = StringBuilder()
    // Further separators in rest are skipped, so in "12.5.6" the rest "5.6" becomes the decimals
    // "56".
    for (index in 0 until rest.length) {
        val ch = rest[index]
        if (Character.isDigit(ch)) {
            decimals.append(ch)
        }
    }
    // Only the first decimal survives: "12.5.6" becomes "12.5", "12345,67" becomes "123,6", and a
    // lone "." stays ".".
    return whole + mark + decimals.toString().take(1)
}
