// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationParams (the LINE SDK is not served by the registry here).
// LINE login is not rebuilt: every attempt ends as cancelled, which AccountHelper handles as a
// failed login. Written from AccountHelper's calls.
package com.linecorp.linesdk.auth;

import androidx.annotation.NonNull;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {
    private final List<Scope> mScopes;

    private LineAuthenticationParams(@NonNull List<Scope> scopes) {
        mScopes = scopes;
    }

    public static class Builder {
        private List<Scope> mScopes = new ArrayList<>();

        @NonNull
        public Builder scopes(@NonNull List<Scope> scopes) {
            mScopes = scopes;
            return this;
        }

        @NonNull
        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(mScopes);
        }
    }
}
