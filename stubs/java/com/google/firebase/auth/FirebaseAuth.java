// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth is not served by the registry here).
// Phone sign-in is not rebuilt: every attempt ends as failed through the callbacks the app
// already handles. Written from SmsBasicActivity's calls.
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    /** Always a failed task: there is no Firebase Authentication service in this build. */
    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseException(PhoneAuthProvider.NOT_AVAILABLE));
    }
}
