// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth), not served by Maven Central.
package com.google.firebase.auth

class AuthResult(val user: FirebaseUser?)
