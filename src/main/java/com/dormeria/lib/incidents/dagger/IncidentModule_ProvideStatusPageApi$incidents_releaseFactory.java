/*
 * Supplies the incident Api by calling the module's no-argument
 * provideStatusPageApi$incidents_release. It needs no other bindings, and its Api type is the
 * input the IncidentProvider factory takes.
 */
package com.dormeria.lib.incidents.dagger;

import com.dormeria.lib.incidents.data.Api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IncidentModule_ProvideStatusPageApi$incidents_releaseFactory implements Factory<Api> {
    private final IncidentModule module;

    public IncidentModule_ProvideStatusPageApi$incidents_releaseFactory(IncidentModule incidentModule) {
        this.module = incidentModule;
    }

    public static IncidentModule_ProvideStatusPageApi$incidents_releaseFactory create(IncidentModule incidentModule) {
        return new IncidentModule_ProvideStatusPageApi$incidents_releaseFactory(incidentModule);
    }

    public static Api provideStatusPageApi$incidents_release(IncidentModule incidentModule) {
        // As in the other factories, a null return throws NullPointerException here instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(incidentModule.provideStatusPageApi$incidents_release());
    }

    @Override // Provider
    public Api get() {
        return provideStatusPageApi$incidents_release(this.module);
    }
}
