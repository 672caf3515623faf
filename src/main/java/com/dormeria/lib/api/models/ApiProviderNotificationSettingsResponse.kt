package com.dormeria.lib.api.models

/** The provider's notification settings have the same shape as the user's. */
typealias ApiProviderNotificationSettingsResponse = ApiUserNotificationSettingsResponse
