/*
 * Plain holder for the client identity values that the configuration module fills in.
 */
package com.dormeria.api.service

class NetClientHeader(
    val apiVersion: String,
    val clientIdentifier: String,
    val clientVersion: String,
    val clientSecret: String,
    val debugIdentifier: String
)
