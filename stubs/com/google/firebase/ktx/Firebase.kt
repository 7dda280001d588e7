// Stand-in for the Firebase Kotlin extensions (com.google.firebase.ktx), written for this build:
// Firebase is not served here. The receiver of the Firebase.remoteConfig extension.
package com.google.firebase.ktx

object Firebase
