package com.dormeria.lib.incidents.dagger;

import com.dormeria.lib.incidents.data.Api;

import ww.e_2;
import ww.i_2;

/**
 * Takes nothing but the module. It yields the same Api type that the incident provider factory
 * receives through its apiProvider.
 */
public final class IncidentModule_ProvideStatusPageApi$incidents_releaseFactory implements e_2<Api> {
    private final IncidentModule module;

    public IncidentModule_ProvideStatusPageApi$incidents_releaseFactory(IncidentModule incidentModule) {
        this.module = incidentModule;
    }

    public static IncidentModule_ProvideStatusPageApi$incidents_releaseFactory create(IncidentModule incidentModule) {
        return new IncidentModule_ProvideStatusPageApi$incidents_releaseFactory(incidentModule);
    }

    public static Api provideStatusPageApi$incidents_release(IncidentModule incidentModule) {
        return i_2.e(incidentModule.provideStatusPageApi$incidents_release());
    }

    @Override // cy.a_2
    public Api get() {
        return provideStatusPageApi$incidents_release(this.module);
    }
}
