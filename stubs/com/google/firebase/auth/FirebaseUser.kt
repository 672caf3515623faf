// Stand-in for Firebase Auth's FirebaseUser (com.google.firebase:firebase-auth), not served by Maven Central.
package com.google.firebase.auth

class FirebaseUser(val uid: String)
