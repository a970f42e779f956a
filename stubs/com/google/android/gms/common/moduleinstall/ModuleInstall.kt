/*
 * Stand-in for Play services' module installer (Play services itself is not on this host). It
 * takes the place of play-services-base's ModuleInstall and ModuleInstallClient, which would
 * ask the Play services app, and answers as a device whose Play services already holds every
 * optional module: the modules are there and an install has nothing to do.
 */
package com.google.android.gms.common.moduleinstall

import android.content.Context
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ModuleInstall {
    @JvmStatic
    fun getClient(context: Context): ModuleInstallClient = ModuleInstallClient()
}

class ModuleInstallClient internal constructor() {
    fun areModulesAvailable(vararg apis: OptionalModuleApi): Task<ModuleAvailabilityResponse> =
        Tasks.forResult(ModuleAvailabilityResponse(true, ModuleAvailabilityResponse.AvailabilityStatus.STATUS_ALREADY_AVAILABLE))

    fun installModules(request: ModuleInstallRequest): Task<ModuleInstallResponse> =
        Tasks.forResult(ModuleInstallResponse(0, true))
}
