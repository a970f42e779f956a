/*
 * Handles a tap on one onboarding option. Multi-select steps toggle the option in a shared set.
 * Single-select steps record a value where the current stepState number requires one and then
 * advance through onDone. The notification step can instead open a permission request.
 */
package app.onboarding

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

class PreferenceUpdateAction(
                        private val settings: OnboardingText,
                        private val option: String,
                        private val onDone: () -> Unit,
                        private val launcherRef: Ref.ObjectRef<ActivityResultLauncher<String>>,
                        private val selectedOptions: MutableState<Set<String>>,
                        private val stepState: MutableIntState,
                        private val goalText: MutableState<String>,
                        private val levelText: MutableState<String>
                    ) : Function0<Unit> {
                        override operator fun invoke() {
                            when {
                                // add returns false when the option is already present, so a
                                // second tap removes it. A copy is assigned rather than the
                                // current set being mutated.
                                settings.multiple -> selectedOptions.value = selectedOptions.value.toMutableSet().apply {
                                    if (!add(option)) remove(option)
                                }
                                stepState.intValue == 1 -> {
                                    goalText.value = normalizeGoal(option)
                                    onDone()
                                }
                                stepState.intValue == 21 -> {
                                    // Any label other than the two exact strings, including other
                                    // spellings, maps to Moderada.
                                    levelText.value =
                                        if (option == "No entreno") "Baja"
                                        else if (option == "Todos los días") "Alta"
                                        else "Moderada"
                                    onDone()
                                }
                                // Only on API 33 or later with this exact option does the tap
                                // launch the request, without calling onDone. Otherwise step 34
                                // falls through to the last branch and advances.
                                stepState.intValue == 34 && option == "Permitir recordatorios" && Build.VERSION.SDK_INT >= 33 -> {
                                    launcherRef.element.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                                !settings.multiple -> onDone()
                            }
                        }
                    }
