/*
 * Supplies the IncidentProvider by resolving an Api from its provider and passing it to the
 * module's provideIncidentProvider$incidents_release. The Api it needs is the type the status-page
 * factory in this package returns. Construction only stores the module and the provider; get()
 * does the work.
 */
package com.dormeria.lib.incidents.dagger;

import com.dormeria.lib.incidents.IncidentProvider;
import com.dormeria.lib.incidents.data.Api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncidentModule_ProvideIncidentProvider$incidents_releaseFactory implements Factory<IncidentProvider> {
    private final Provider<Api> apiProvider;
    private final IncidentModule module;

    public IncidentModule_ProvideIncidentProvider$incidents_releaseFactory(IncidentModule incidentModule, Provider<Api> apiProvider) {
        this.module = incidentModule;
        this.apiProvider = apiProvider;
    }

    public static IncidentModule_ProvideIncidentProvider$incidents_releaseFactory create(IncidentModule incidentModule, Provider<Api> apiProvider) {
        return new IncidentModule_ProvideIncidentProvider$incidents_releaseFactory(incidentModule, apiProvider);
    }

    public static IncidentProvider provideIncidentProvider$incidents_release(IncidentModule incidentModule, Api api) {
        return Preconditions.checkNotNullFromProvides(incidentModule.provideIncidentProvider$incidents_release(api));
    }

    @Override // Provider
    public IncidentProvider get() {
        // The Api is fetched on each call and the module builds the IncidentProvider from it; no
        // result is kept between calls.
        return provideIncidentProvider$incidents_release(this.module, this.apiProvider.get());
    }
}
