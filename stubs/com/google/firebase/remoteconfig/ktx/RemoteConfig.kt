// Stand-in for the Firebase Remote Config Kotlin extensions (com.google.firebase.remoteconfig.ktx),
// written for this build: Firebase.remoteConfig and remoteConfig[key] over the stand-in
// FirebaseRemoteConfig, which serves only the in-app defaults.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
