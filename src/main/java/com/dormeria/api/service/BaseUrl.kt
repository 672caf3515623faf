/*
 * Marker annotation, applied here to the method that provides the base URL.
 */
package com.dormeria.api.service

annotation class BaseUrl
