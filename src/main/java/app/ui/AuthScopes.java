/*
 * Defines a shared ScopeMode built with 0 and creates profile and email Scope objects once, when
 * the class loads.
 */
package app.ui;

import com.google.android.gms.common.api.Scope;

public abstract class AuthScopes {
    public static final ScopeMode NONE = new ScopeMode(0);

    static {
        new Scope("profile");
        new Scope("email");
    }
}
