/*
 * Builds the onboarding and sign-in flow with Jetpack Compose. AuthHost owns the navigation state,
 * the auth state and the theme, and picks which screen to draw from a destination that is pushed
 * back to the public screens whenever no non-anonymous user is signed in. The landing, email form
 * and About screens only raise callbacks. AuthHost's start*Auth functions then run email, Google
 * or Facebook sign-in against FirebaseAuth, and they share the authInFlight, authProvider and
 * authError state so only one attempt runs at a time and each button can show its own spinner. A
 * Firebase auth-state listener keeps signedInUser in step with sign-ins and sign-outs made
 * anywhere else. Shared pieces (font family, accent color, text field, buttons) and two Context
 * helpers are used by all the screens.
 */
package app.onboarding

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import ar.com.sportnutrition.club.MainActivity
import ar.com.sportnutrition.club.R
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.net.URI
import java.time.LocalDate

/**
 * Accent color used for container roles in the color scheme, the focused text-field underline and
 * the dark-mode tagline on the landing screen.
 */
val SnBrandOrange = Color(0xFFC1FF72)

/**
 * Maps four weights to bundled font files, so Compose picks the file that matches each Text's
 * fontWeight; a weight not listed here is resolved by Compose's usual nearest-weight matching
 * within this family.
 */
val SnFontFamily: FontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold),
    Font(R.font.inter_bold, FontWeight.Bold)
)

/**
 * Drawn for the About destination; its only action is the tappable text, which AuthHost wires back
 * to the Welcome destination.
 */
@Composable
fun WelcomeScreen(onStart: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(snBackground)
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.welcome_title),
            color = snContent,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SnFontFamily
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(2131820992),
            color = snContent,
            fontSize = 16.sp,
            fontFamily = SnFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        // Clip comes before clickable so the ripple stays inside the circle, and padding comes
        // after clickable so the padded area is also part of the touch target.
        Text(
            text = stringResource(R.string.welcome_cta),
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onStart)
                .padding(horizontal = 20.dp, vertical = 14.dp),
            color = snContent,
            fontSize = 16.sp,
            fontFamily = SnFontFamily
        )
    }
}

@Composable
fun AuthHost() {
    // Reads the night-mode bits of the current configuration on every recomposition and stores the
    // result in SnDarkMode before the color scheme below is built.
    val isDark = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
    SnDarkMode.value = isDark
    val view = LocalView.current
    // SideEffect runs after every successful composition, so the system bars follow isDark:
    // their colours, and light-appearance bars (dark icons) on a light theme and light icons on a
    // dark one. Without an Activity as the view's context, for example in a preview, the step is
    // skipped.
    SideEffect(StatusBarStyler(view, isDark))
    val context = LocalContext.current
    // Keyed on context, so a new tracker and a new store are only created when the context itself
    // changes, not on each recomposition.
    val tracker = remember(context) { ScreenTracker(context) }
    val scope = rememberCoroutineScope()
    val store = remember(context) { ProfileStore() }
    val auth = remember { FirebaseAuth.getInstance() }
    // rememberSaveable keeps the current screen across configuration changes and process
    // recreation; a fresh start opens on ActionRunner's start screen: Home or Onboarding for a
    // signed-in user, Welcome otherwise.
    @Suppress("UNCHECKED_CAST")
    val destinationState = rememberSaveable { ActionRunner(9, auth, context).invoke() as MutableState<Screen> }
    var destination by destinationState
    var showDeleteDialog by rememberSaveable { mutableStateOf(false) }
    var showLogoutDialog by rememberSaveable { mutableStateOf(false) }
    var showProfileSetup by rememberSaveable { mutableStateOf(false) }
    var showPremium by rememberSaveable { mutableStateOf(false) }
    var lastProvider by rememberSaveable { mutableStateOf("") }
    var selectedTab by rememberSaveable { mutableStateOf(0) }
    // Restarts whenever the screen, the last successful provider or Home's tab changes, so each
    // navigation and each completed sign-in produces one track call; on Home it names the tab.
    LaunchedEffect(destination, lastProvider, selectedTab) {
        tracker.track(destination, MainTab.entries[selectedTab].name)
    }
    // Plain remember because the flag only mirrors the refresh coroutine below, which does not
    // survive recreation either.
    var bootstrapping by remember { mutableStateOf(false) }
    var showSettings by rememberSaveable { mutableStateOf(false) }
    var showProfileEditor by rememberSaveable { mutableStateOf(false) }
    // Anonymous sessions count as signed out.
    val signedInUserState = remember {
        // Read synchronously so the first frame already knows whether someone is signed in; the
        // listener registered below keeps the value current afterwards.
        val currentUser = auth.currentUser
        mutableStateOf<FirebaseUser?>(if (currentUser == null || currentUser.isAnonymous) null else currentUser)
    }
    var signedInUser by signedInUserState
    // Recomputed on each recomposition from two string resources; when false, both screens hide
    // the Facebook button and startFacebookAuth returns without doing anything.
    val facebookEnabled = isFacebookConfigured(context.getString(2131820713), context.getString(2131820714))
    // Not saved, because the coroutine scope that clears it is cancelled when this composable
    // leaves composition; after recreation the flag starts false again.
    val authInFlightState = remember { mutableStateOf(false) }
    var authInFlight by authInFlightState
    val authErrorState = rememberSaveable { mutableStateOf<String?>(null) }
    var authError by authErrorState
    var pendingDestination by rememberSaveable { mutableStateOf<String?>(null) }
    var authProvider by rememberSaveable { mutableStateOf("") }
    // Spinner flags derived from shared state. For example, authInFlight = true with authProvider
    // = "google" makes only googleLoading true, so just the Google button shows progress.
    val googleLoading = authInFlight && authProvider == "google"
    val facebookLoading = authInFlight && authProvider == "facebook"
    var isNewUser by rememberSaveable { mutableStateOf(false) }
    // The onboarding's account step: open until a provider is picked; e-mail goes through
    // Register and comes back to that step, which then moves on once the user is signed in.
    val accountPickerState = rememberSaveable { mutableStateOf(true) }
    val emailSelectedState = rememberSaveable { mutableStateOf(false) }
    val accountDone = signedInUser != null && !accountPickerState.value
    var nickname by rememberSaveable { mutableStateOf("") }
    // Keyed on the auth instance; the listener applies the same anonymous-means-signed-out rule as
    // the initializer, and removing it on dispose stops callbacks into a composition that is gone.
    // Firebase also calls the listener once on registration with the current user.
    DisposableEffect(auth) {
        val listener = AuthStateListener(signedInUserState)
        auth.addAuthStateListener(listener)
        onDispose { auth.removeAuthStateListener(listener) }
    }
    // Signed-out users may only stay on the public screens.
    val resolvedDestination =
        if (signedInUser == null &&
            destination !in listOf(Screen.Welcome, Screen.Register, Screen.Login, Screen.About)
        ) {
            Screen.Welcome
        } else {
            destination
        }
    // Writes the redirect back into destination so the saved state matches what is on screen. For
    // example, a signed-out user restored onto a non-public screen is resolved to Welcome, and
    // this effect then stores Welcome; a signed-in user left on Welcome, Login or Register moves
    // on to Home or Onboarding. Because the effect runs after composition, the when block below
    // already uses resolvedDestination in the first frame.
    LaunchedEffect(signedInUser, destination) {
        @Suppress("UNCHECKED_CAST")
        (OnboardingStateSyncCoroutine(resolvedDestination, context, destinationState, signedInUserState, null) as suspend CoroutineScope.() -> Unit)(this)
    }
    // The provider of the latest sign-in names the Home screen_view.
    LaunchedEffect(signedInUser) { if (signedInUser != null && authProvider.isNotEmpty()) lastProvider = authProvider }
    // Runs once per context. The finally block clears bootstrapping even when refresh throws or
    // the effect is cancelled.
    LaunchedEffect(context) {
        bootstrapping = true
        try {
            store.refresh(context)
        } finally {
            bootstrapping = false
        }
    }
    // True only when one of the user's provider entries has the id "facebook.com"; a null user or
    // null providerData becomes false through the == true comparison.
    val facebookLinked = signedInUser?.providerData?.any { it.providerId == "facebook.com" } == true
    // Each collected value starts from an empty or default value, so the first frames render
    // before the store's flows emit.
    val mealHistory by store.mealHistory(context).collectAsState(initial = emptyList())
    val profile by store.profile(context).collectAsState(initial = NutritionProfile())
    val favorites by store.favorites(context).collectAsState(initial = emptyList())
    val progress by ProfileSettingsStore.progressFlow(context).collectAsState(initial = emptyList())
    // The meal entry the planner opens: its method, day, counter and reset value, held as the
    // decompiled host holds them, and its gate with the free limits.
    val mealsState = remember { mutableStateOf(mealHistory) }.apply { value = mealHistory }
    val entryMethodState = rememberSaveable { mutableStateOf(InputMethod.Text) }
    val entryDayState = rememberSaveable { mutableStateOf(LocalDate.now().toString()) }
    val entryCountState = rememberSaveable { mutableStateOf(0) }
    val entryResetState = rememberSaveable { mutableStateOf<String?>(null) }
    // The meal the planner's edit opened, as the decompiled edit handler keeps it.
    val editDescriptionState = rememberSaveable { mutableStateOf("") }
    val editMethodState = rememberSaveable { mutableStateOf(InputMethod.Text) }
    val editDayState = rememberSaveable { mutableStateOf("") }
    // The questionnaire and the profile screen save the profile; the profile screen also saves
    // today's weight.
    val saveProfile: (ClubProfile) -> Unit = { saved -> scope.launch { storeProfile(AppRepository(), context, saved) } }
    val saveProgress: (ClubProgress) -> Unit = { entry -> scope.launch { saveMeasurements(AppRepository(), context, entry) } }
    val linkingFacebookState = remember { mutableStateOf(false) }
    val facebookStatusState = rememberSaveable { mutableStateOf<String?>(null) }
    val routeOn = remember { OnboardingRouteAction(destinationState, emailSelectedState, accountPickerState, 1) } as () -> Unit
    val openEntry = remember(context) {
        MethodDayUsageHandler(context, mealsState, destinationState, entryMethodState, entryDayState, entryCountState, entryResetState)
    }
    // Disabled on Welcome, so system back there falls through to the default handling. Elsewhere
    // the order matters: an open profile editor closes first, then settings, and only then does
    // navigation return to Welcome.
    BackHandler(enabled = resolvedDestination != Screen.Welcome) {
        when {
            showProfileEditor -> showProfileEditor = false
            showSettings -> showSettings = false
            else -> destination = Screen.Welcome
        }
    }

    // Ignored while any sign-in is running. isLogin selects between signing in and creating an
    // account. runEmailSignIn routes a signed-in user on, and on failure puts the localized
    // message for Firebase's error code into authError; it resets authInFlight in every case, so
    // the buttons never stay stuck in the loading state.
    fun startEmailAuth(isLogin: Boolean, name: String, email: String, password: String) {
        if (authInFlight) return
        authProvider = "email"
        pendingDestination = (if (isLogin) Screen.Login else Screen.Register).name
        authError = null
        authInFlight = true
        scope.launch {
            runEmailSignIn(
                isLogin, email, password, name, context, signedInUserState, destinationState,
                authInFlightState, authInFlightState, authErrorState, authInFlightState
            )
            // The nickname is only overwritten when a non-blank name was typed, which in practice
            // means registration.
            if (signedInUser != null) {
                isNewUser = !isLogin
                if (name.isNotBlank()) nickname = name
            }
        }
    }

    // Silently does nothing while another attempt runs or when Facebook is not configured.
    // AuthScreens.startFacebookSignIn runs MainActivity's Facebook login and exchanges its token
    // for a Firebase sign-in; a cancelled login ends the attempt with no error.
    fun startFacebookAuth() {
        if (!authInFlight && facebookEnabled) {
            pendingDestination = resolvedDestination.name
            authProvider = "facebook"
            AuthScreens.startFacebookSignIn(
                facebookEnabled, context, authInFlightState, signedInUserState, authErrorState, authInFlightState,
                scope, authInFlightState, destinationState, authInFlightState, authInFlightState, resolvedDestination
            )
        }
    }

    // Follows the same guard as the other providers. AuthScreens.startGoogleSignIn shows the
    // Google account picker through Credential Manager and exchanges the ID token for a Firebase
    // sign-in; a dismissed picker and other failures end up in authError.
    fun startGoogleAuth() {
        if (authInFlight) return
        authProvider = "google"
        pendingDestination = resolvedDestination.name
        AuthScreens.startGoogleSignIn(
            scope, authInFlightState, authErrorState, signedInUserState, authInFlightState, context,
            authInFlightState, destinationState, authInFlightState, authInFlightState, resolvedDestination
        )
    }

    // Rebuilt on every recomposition from snContent, snBackground and the accent. A light scheme
    // is used even in dark mode, and only surfaceVariant branches on snIsDark. Error roles reuse
    // snContent, so errors get no separate color.
    val colorScheme = lightColorScheme(
        primary = snContent,
        onPrimary = snBackground,
        primaryContainer = SnBrandOrange,
        onPrimaryContainer = snContent,
        inversePrimary = SnBrandOrange,
        secondary = SnBrandOrange,
        onSecondary = snContent,
        secondaryContainer = SnBrandOrange.copy(alpha = 0.22f),
        onSecondaryContainer = snContent,
        tertiary = snContent,
        onTertiary = snBackground,
        tertiaryContainer = SnBrandOrange,
        onTertiaryContainer = snContent,
        background = snBackground,
        onBackground = snContent,
        surface = snBackground,
        onSurface = snContent,
        surfaceVariant = if (snIsDark) Color(0xFF252C28) else snContent.copy(alpha = 0.06f),
        onSurfaceVariant = snContent.copy(alpha = 0.72f),
        surfaceTint = snContent,
        inverseSurface = snContent,
        inverseOnSurface = snBackground,
        error = snContent,
        onError = snBackground,
        errorContainer = snContent.copy(alpha = 0.1f),
        onErrorContainer = snContent,
        outline = snContent.copy(alpha = 0.18f),
        outlineVariant = snContent.copy(alpha = 0.12f),
        scrim = snContent.copy(alpha = 0.32f)
    )
    // Captures the outer typography before it is overridden; only bodyLarge, bodyMedium and
    // titleLarge switch to SnFontFamily, while the other styles keep their default font.
    val typography = MaterialTheme.typography
    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography.copy(
            bodyLarge = MaterialTheme.typography.bodyLarge.copy(fontFamily = SnFontFamily),
            bodyMedium = MaterialTheme.typography.bodyMedium.copy(fontFamily = SnFontFamily),
            titleLarge = MaterialTheme.typography.titleLarge.copy(fontFamily = SnFontFamily)
        )
    ) {
        Surface(modifier = Modifier.fillMaxSize(), color = snBackground) {
            // Switches on resolvedDestination, not destination, so a signed-out user never sees a
            // protected screen, even in the frame before the redirect effect runs. Any other
            // destination draws nothing inside the surface.
            when (resolvedDestination) {
                Screen.Welcome -> ThemedLanding(
                    onStart = { destination = Screen.Register },
                    onLogin = { destination = Screen.Login },
                    onGoogle = { startGoogleAuth() },
                    onFacebook = { startFacebookAuth() },
                    facebookEnabled = facebookEnabled,
                    googleLoading = googleLoading,
                    facebookLoading = facebookLoading,
                    onAbout = { destination = Screen.About }
                )
                // Login and Register share this single branch, so switching between them keeps the
                // same AuthForm in composition, including the values already typed.
                Screen.Login, Screen.Register -> AuthForm(
                    isLogin = resolvedDestination == Screen.Login,
                    onBack = { destination = Screen.Welcome },
                    onSwitchMode = {
                        destination = if (resolvedDestination == Screen.Login) Screen.Register else Screen.Login
                    },
                    onSubmit = { name, email, password ->
                        startEmailAuth(resolvedDestination == Screen.Login, name, email, password)
                    },
                    onGoogle = { startGoogleAuth() },
                    onFacebook = { startFacebookAuth() },
                    facebookEnabled = facebookEnabled,
                    googleLoading = googleLoading,
                    facebookLoading = facebookLoading,
                    emailLoading = authInFlight && authProvider == "email"
                )
                Screen.About -> WelcomeScreen(onStart = { destination = Screen.Welcome })
                // The questionnaire of a new account: its answers are saved as the profile, and its
                // last step marks onboarding completed and opens Home. The callbacks are remembered
                // so the screen can skip when the host recomposes.
                @Suppress("UNCHECKED_CAST")
                Screen.Onboarding -> OnboardingScreen(
                    profile, if (emailSelectedState.value) 37 else 0, authInFlight, bootstrapping, facebookEnabled, accountDone,
                    { saved -> saveProfile(saved as ClubProfile) },
                    remember(context) { ContextStateAction(context, destinationState, 1) } as () -> Unit,
                    remember(context, facebookEnabled) {
                        ProviderSelectedHandler6(
                            accountPickerState, emailSelectedState, scope, authInFlightState as MutableState<Any?>,
                            authErrorState as MutableState<Any?>, signedInUserState as MutableState<Any?>,
                            authInFlightState as MutableState<Any?>, context, authInFlightState as MutableState<Any?>,
                            destinationState as MutableState<Any?>, facebookEnabled
                        )
                    } as (Any?) -> Unit,
                    { context.openDocument(0) },
                    currentComposer,
                    0
                )
                Screen.Home -> Column(Modifier.fillMaxSize()) {
                    Box(Modifier.weight(1f)) {
                        when (MainTab.entries[selectedTab]) {
                            MainTab.Plan -> MealPlannerScreen(
                                meals = mealHistory,
                                profile = profile,
                                comidasRepository = remember { ClubRepository() },
                                onMethod = { method, day ->
                                    openEntry(InputMethod.entries.firstOrNull { it.name == method } ?: InputMethod.Text, day)
                                },
                                onExit = { context.findActivity()?.finish() },
                                onFeatures = { destination = Screen.Features },
                                onEdit = { meal ->
                                    editDescriptionState.value = meal.description
                                    editMethodState.value = meal.via
                                    editDayState.value = meal.day
                                    destination = Screen.EditMeal
                                },
                                onDelete = { meal -> scope.launch { removeMealRecord(context, meal) } },
                                onWaterChange = { day, amount -> scope.launch { ModelSetupCoroutine(AppRepository(), context, day, amount)() } },
                                onStoreClick = remember(context) { OpenProductsPageLambda(context, 0) } as () -> Unit,
                                onRecipes = remember(context) { ActionRunner(entryDayState, destinationState, 10) } as () -> Unit,
                                onListFoods = { day -> openEntry(InputMethod.Text, day) }
                            )
                            MainTab.Social -> SocialScreen()
                            MainTab.Coach -> CoachScreen(
                                profile, mealHistory, progress,
                                onOpenPlan = { selectedTab = MainTab.Plan.ordinal },
                                onOpenProgress = { selectedTab = MainTab.Progress.ordinal },
                                onAddMeal = { openEntry(InputMethod.Text, LocalDate.now().toString()) }
                            )
                            MainTab.Progress -> ProfileContent(
                                profile, remember { ClubRepository() }, remember { ClubRepository() },
                                onSaveProfile = saveProfile, onProgress = saveProgress, onBack = { selectedTab = MainTab.Plan.ordinal },
                                onPremium = { destination = Screen.Paywall }, onOpenDocument = { context.openDocument(it) },
                                onOpenSettings = { context.openProductsPage() }, showProgress = true
                            )
                        }
                    }
                    BottomNavBar(MainTab.entries[selectedTab]) { selectedTab = it.ordinal }
                }
                Screen.Entry -> FoodLogScreen(
                    entryMethodState.value, entryDayState.value, null, entryCountState.value,
                    onBack = { destination = Screen.Home },
                    onSaved = { meal ->
                        scope.launch { HomeNavigationCoroutine(AppRepository(), context, meal, entryMethodState, destinationState)() }
                    }
                )
                Screen.EditMeal -> FoodLogScreen(
                    editMethodState.value, editDayState.value,
                    mealHistory.firstOrNull { it.description == editDescriptionState.value && it.day == editDayState.value },
                    onBack = { destination = Screen.Home },
                    onSaved = { meal ->
                        scope.launch {
                            AppRepository().saveMealAndUpdateSlot(context, meal)
                            destination = Screen.Home
                        }
                    }
                )
                // The recipes of the day the planner opened them on; one added to the plan is logged
                // as that day's lunch, under the daily limit.
                Screen.Recipes -> DetailScreen(
                    onBack = { destination = Screen.Home },
                    onAddToPlan = remember(context) {
                        ChatReplyLambda(
                            scope, mealsState as MutableState<Any?>, entryDayState as MutableState<Any?>,
                            destinationState as MutableState<Any?>, context, AppRepository()
                        )
                    }
                )
                // The offers and intros go on as the decompiled back routing does: Paywall and the
                // trial offer to Retention, Retention to the meal tutorial, and that to Home. Starting
                // free keeps the free limits.
                Screen.Paywall, Screen.TrialOffer -> PaywallScreen(onStartFree = { destination = Screen.Home }, onClose = routeOn)
                Screen.Retention -> OnboardingWelcomeScreen(routeOn)
                Screen.MealTutorial -> OnboardingIntroScreen(routeOn)
                Screen.FeatureSettings -> ProfileContent(
                    profile, remember { ClubRepository() }, remember { ClubRepository() },
                    onSaveProfile = saveProfile, onProgress = saveProgress, onBack = { destination = Screen.Features },
                    onPremium = { destination = Screen.Paywall }, onOpenDocument = { context.openDocument(it) },
                    onOpenSettings = { context.openProductsPage() }, showSettings = true
                )
                Screen.Features -> ToolsScreen(
                    onBack = { destination = Screen.Home },
                    onSettings = { destination = Screen.FeatureSettings },
                    onPremium = { destination = Screen.Paywall },
                    signedIn = signedInUser != null,
                    userName = signedInUser?.displayName,
                    userEmail = signedInUser?.email,
                    facebookLinked = facebookLinked,
                    linkingFacebook = linkingFacebookState.value,
                    canSignOut = signedInUser != null,
                    facebookStatus = facebookStatusState.value,
                    onLinkFacebook = {
                        val activity = context.findActivity() as? MainActivity
                        if (activity != null && !linkingFacebookState.value) {
                            linkingFacebookState.value = true
                            activity.startFacebookLogin(
                                { token -> scope.launch { signInCoroutine(token, context, signedInUserState, facebookStatusState, linkingFacebookState) } },
                                { linkingFacebookState.value = false },
                                { linkingFacebookState.value = false; facebookStatusState.value = context.getString(R.string.backend_login_error) }
                            )
                        }
                    },
                    onSignOut = {
                        scope.launch {
                            auth.signOut()
                            credentialClearer(context)
                            destination = Screen.Welcome
                        }
                    }
                )
                else -> Unit
            }
            // A failed sign-in is reported over the screen that started it, until OK is tapped.
            authError?.let { message ->
                AlertDialog(
                    onDismissRequest = { authError = null },
                    confirmButton = {
                        androidx.compose.material3.TextButton(onClick = { authError = null }) {
                            Text(stringResource(android.R.string.ok), color = snContent)
                        }
                    },
                    text = { Text(message, color = snContent) },
                    containerColor = snBackground
                )
            }
        }
    }
}

/**
 * Holds the field values and the validation state, and reports only through callbacks. The
 * password uses plain remember, so it is kept while the form stays composed but is not saved
 * across recreation, unlike name and email.
 */
@Composable
fun AuthForm(
    isLogin: Boolean,
    onBack: () -> Unit,
    onSwitchMode: () -> Unit,
    onSubmit: (String, String, String) -> Unit,
    onGoogle: () -> Unit,
    onFacebook: () -> Unit,
    facebookEnabled: Boolean,
    googleLoading: Boolean,
    facebookLoading: Boolean,
    emailLoading: Boolean
) {
    val focusManager = LocalFocusManager.current
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var showValidationError by rememberSaveable { mutableStateOf(false) }
    var showForgotPassword by rememberSaveable { mutableStateOf(false) }
    val formValid = email.contains('@') &&
        email.substringAfter('@').contains('.') &&
        password.isNotBlank() &&
        (isLogin || name.isNotBlank())
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(horizontal = 26.dp, vertical = 22.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // The back text has no ripple (indication = null), but clip and padding still give it
            // a rounded, padded touch area.
            Text(
                text = stringResource(2131820700),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack
                    )
                    .padding(horizontal = 8.dp, vertical = 10.dp),
                color = snContent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = SnFontFamily
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        BrandLogo(Modifier.width(158.dp).height(58.dp), stringResource(2131820597))
        Spacer(modifier = Modifier.height(30.dp))
        val title = if (isLogin) stringResource(2131820577) else stringResource(2131820584)
        Text(
            text = title,
            color = snContent,
            fontSize = 32.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = SnFontFamily,
            letterSpacing = (-1.1).sp,
            lineHeight = 36.sp
        )
        Spacer(modifier = Modifier.height(10.dp))
        val subtitle = if (isLogin) stringResource(2131820576) else stringResource(2131820583)
        Text(
            text = subtitle,
            color = snContent.copy(alpha = 0.72f),
            fontSize = 15.sp,
            fontFamily = SnFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(28.dp))
        Text(
            text = stringResource(2131820813),
            modifier = Modifier.fillMaxWidth(),
            color = snContent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = SnFontFamily
        )
        Spacer(modifier = Modifier.height(8.dp))
        GoogleButton(googleLoading, onGoogle)
        if (facebookEnabled) {
            Spacer(modifier = Modifier.height(8.dp))
            FacebookButton(facebookLoading, onFacebook)
        }
        Text(
            text = stringResource(2131820811),
            modifier = Modifier.padding(top = 7.dp, bottom = 5.dp),
            color = snContent.copy(alpha = 0.7f),
            fontSize = 12.sp,
            fontFamily = SnFontFamily
        )
        if (!isLogin) {
            AuthTextField(stringResource(2131820578), name, { name = it }, KeyboardType.Text)
            Spacer(modifier = Modifier.height(14.dp))
        }
        AuthTextField(stringResource(2131820572), email, { email = it }, KeyboardType.Email)
        Spacer(modifier = Modifier.height(14.dp))
        AuthTextField(stringResource(2131820581), password, { password = it }, isPassword = true)
        Spacer(modifier = Modifier.height(24.dp))
        // The loading label wins over the mode label, so the button shows progress text while an
        // email attempt runs.
        val submitLabel = if (emailLoading) {
            stringResource(2131820793)
        } else if (isLogin) {
            stringResource(2131820574)
        } else {
            stringResource(2131820571)
        }
        // Clears focus first to close the keyboard. Taps are ignored while any provider is busy.
        // The validation message is recomputed on each accepted tap, so it disappears after a
        // submit with valid input.
        TextButton(submitLabel) {
            focusManager.clearFocus()
            if (!googleLoading && !facebookLoading && !emailLoading) {
                showValidationError = !formValid
                if (formValid) onSubmit(name, email, password)
            }
        }
        // Forgot password is only offered in login mode; it opens a dialog whose two buttons both
        // just close it.
        if (isLogin) {
            Text(
                text = stringResource(2131820575),
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 48.dp)
                    .clickable { showForgotPassword = true }
                    .padding(12.dp),
                color = snContent,
                fontSize = 12.sp,
                fontFamily = SnFontFamily,
                textAlign = TextAlign.Center
            )
        }
        if (showValidationError) {
            Text(
                text = stringResource(2131820590),
                modifier = Modifier.padding(top = 8.dp),
                color = snContent,
                fontSize = 12.sp,
                fontFamily = SnFontFamily
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val switchPrompt = if (isLogin) stringResource(2131820588) else stringResource(2131820586)
            Text(
                text = switchPrompt,
                color = snContent.copy(alpha = 0.72f),
                fontSize = 13.sp,
                fontFamily = SnFontFamily
            )
            val switchAction = if (isLogin) stringResource(2131820589) else stringResource(2131820587)
            Text(
                text = switchAction,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onSwitchMode
                ),
                color = snContent,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SnFontFamily
            )
        }
    }
    // Placed outside the Column so the dialog overlays the form instead of taking part in its
    // scroll layout.
    if (showForgotPassword) {
        AlertDialog(
            onDismissRequest = { showForgotPassword = false },
            confirmButton = {
                androidx.compose.material3.TextButton(onClick = { showForgotPassword = false }) {
                    Text(stringResource(android.R.string.ok), color = snContent)
                }
            },
            dismissButton = {
                androidx.compose.material3.TextButton(onClick = { showForgotPassword = false }) {
                    Text(stringResource(android.R.string.cancel), color = snContent)
                }
            },
            title = ForgotPasswordTitle,
            text = ForgotPasswordText,
            containerColor = snBackground
        )
    }
}

/**
 * Text field built on BasicTextField with its own decoration: a label above, the same label as a
 * faded placeholder while the value is empty, and an underline that reacts to focus. The parent
 * owns the value and only receives edits through onValueChange.
 */
@Composable
fun AuthTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    isPassword: Boolean = false
) {
    // Local focus state, updated by onFocusChanged, used only to style the underline.
    var focused by remember { mutableStateOf(false) }
    Column {
        Text(
            text = label,
            color = snContent,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = SnFontFamily
        )
        Spacer(modifier = Modifier.height(7.dp))
        // Single-line with a fixed 52dp height; keyboardType only changes the on-screen keyboard
        // and does not validate the input.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .onFocusChanged { focused = it.isFocused }
                .background(snBackground, RoundedCornerShape(12.dp)),
            textStyle = TextStyle(color = snContent, fontSize = 15.sp, fontFamily = SnFontFamily),
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
            singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            cursorBrush = SolidColor(snContent),
            decorationBox = { innerTextField ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 14.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    if (value.isEmpty()) {
                        Text(
                            text = label,
                            color = snContent.copy(alpha = 0.4f),
                            fontSize = 15.sp,
                            fontFamily = SnFontFamily
                        )
                    }
                    innerTextField()
                }
            }
        )
        Spacer(modifier = Modifier.height(1.dp))
        // Underline gets thicker and highlighted while the field has focus.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(if (focused) 2.dp else 1.dp)
                .background(if (focused) SnBrandOrange else snContent.copy(alpha = 0.32f))
        )
    }
}

/**
 * Disabled while its own attempt runs, so repeated taps never reach onClick, and a spinner
 * replaces the label. The other provider's button stays enabled; the authInFlight guard in
 * AuthHost rejects overlapping attempts.
 */
@Composable
fun FacebookButton(loading: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = !loading,
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = snContent)
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = snContent, strokeWidth = 2.dp)
        } else {
            Text("Facebook", fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = SnFontFamily)
        }
    }
}

/**
 * Same behavior as FacebookButton: disabled with a spinner while loading, with cross-provider
 * overlap rejected by AuthHost's authInFlight guard.
 */
@Composable
fun GoogleButton(loading: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = !loading,
        shape = CircleShape,
        colors = ButtonDefaults.outlinedButtonColors(contentColor = snContent)
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), color = snContent, strokeWidth = 2.dp)
        } else {
            Text("Google", fontSize = 15.sp, fontWeight = FontWeight.SemiBold, fontFamily = SnFontFamily)
        }
    }
}

/**
 * This name shadows material3's TextButton inside this package, which is why the dialog in
 * AuthForm calls the material3 one by its full name. The shadow is applied before the clip so it
 * is not cut off. There is no enabled state and no ripple, so callers must ignore taps themselves
 * while busy.
 */
@Composable
fun TextButton(label: String, onClick: () -> Unit) {
    val shape = CircleShape
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(8.dp, shape)
            .clip(shape)
            .background(PrimaryButtonBrush)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = snContent,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SnFontFamily
        )
    }
}

/**
 * Centered intro with a title, a description and the shared primary button, which calls onStart.
 */
@Composable
fun StepIntro(onStart: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(26.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.onb_splash_title),
            color = snContent,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = SnFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            text = stringResource(2131820978),
            color = snContent.copy(alpha = 0.75f),
            fontSize = 15.sp,
            fontFamily = SnFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 23.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(stringResource(2131820977), onStart)
    }
}

/**
 * Landing screen for signed-out users. In dark mode it draws a full-screen cropped image behind
 * the content and uses white text; in light mode it uses a white background with snContent text.
 */
@Composable
fun ThemedLanding(
    onStart: () -> Unit,
    onLogin: () -> Unit,
    onGoogle: () -> Unit,
    onFacebook: () -> Unit,
    facebookEnabled: Boolean,
    googleLoading: Boolean,
    facebookLoading: Boolean,
    onAbout: () -> Unit
) {
    val isDark = snIsDark
    val textColor = if (isDark) Color.White else snContent
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (isDark) snContent else Color.White)
    ) {
        if (isDark) {
            Image(
                painter = painterResource(2131230803),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .systemBarsPadding()
                .padding(horizontal = 26.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The content scrolls and respects system bars, so the buttons stay reachable on short
            // screens or with large fonts.
            BrandLogo(Modifier.width(190.dp).height(72.dp), stringResource(2131820597))
            Text(
                text = "Plato a plato.",
                color = if (isDark) SnBrandOrange else snContent,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SnFontFamily
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "Calorías y macros, de Marca Ejemplo",
                color = textColor.copy(alpha = 0.72f),
                fontSize = 13.sp,
                fontFamily = SnFontFamily,
                textAlign = TextAlign.Center
            )
            // ThemedIllustration receives two drawable resources and the modifier that sizes the
            // illustration area.
            ThemedIllustration(
                2131230949,
                2131230950,
                Modifier
                    .fillMaxWidth()
                    .height(188.dp)
                    .padding(vertical = 8.dp)
            )
            Text(
                text = stringResource(2131821130),
                color = textColor,
                fontSize = 29.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SnFontFamily,
                letterSpacing = (-0.8).sp,
                textAlign = TextAlign.Center,
                lineHeight = 34.sp
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = stringResource(2131821129),
                color = textColor.copy(alpha = 0.78f),
                fontSize = 15.sp,
                fontFamily = SnFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 23.sp
            )
            Spacer(modifier = Modifier.height(24.dp))
            // In AuthHost the primary action leads to Register, the text further down leads to
            // Login, and the last text opens About.
            TextButton("Empezá gratis", onStart)
            Spacer(modifier = Modifier.height(10.dp))
            GoogleButton(googleLoading, onGoogle)
            if (facebookEnabled) {
                Spacer(modifier = Modifier.height(8.dp))
                FacebookButton(facebookLoading, onFacebook)
            }
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(2131820778),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onLogin
                    )
                    .padding(horizontal = 18.dp, vertical = 12.dp),
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = SnFontFamily
            )
            Text(
                text = stringResource(R.string.welcome_title),
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onAbout)
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                color = textColor.copy(alpha = 0.72f),
                fontSize = 14.sp,
                fontFamily = SnFontFamily
            )
        }
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext recursively until an Activity is found. It
 * returns null when the chain ends in a context that is neither, such as the application context.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

/**
 * Opens a fixed store URL only after checking that it parses with the https scheme and that its
 * host is the expected domain or one of its subdomains. A host that only ends in the same letters
 * without the leading dot does not pass. A syntax error from URI falls back to false through
 * runCatching. The second runCatching absorbs the exception thrown when no app can handle the VIEW
 * intent, so the call never crashes the caller.
 */
fun Context.openProductsPage() {
    val settingsIntent = runCatching {
        val url0 = "https://tienda.example/categoria/proteinas/"
        val uri = URI(url0)
        val isHttps = uri.scheme == "https"
        val host = uri.host ?: ""
        isHttps && (host == "tienda.example" || host.endsWith(".tienda.example", ignoreCase = true))
    }.getOrDefault(false)
    if (settingsIntent) {
        runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://tienda.example/categoria/proteinas/"))) }
    }
}
