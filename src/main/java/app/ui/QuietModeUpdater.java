/*
 * Coroutine body that requests a quiet-mode change for each user profile whose ProfileSource state
 * is targetState. It throws SetQuietModeException when the source reports no profile at all. The
 * requested value is quietMode when one is given. Otherwise it depends on
 * FeatureFlags.quietModeCheck: with the flag set, the profile's current setting is flipped;
 * without it, quiet mode is enabled. invoke runs the body synchronously on a fresh copy from
 * create.
 */
package app.ui;

import android.os.UserHandle;
import android.os.UserManager;

import dralalio.launcher.item_info.SetQuietModeException;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets quiet mode on every user profile in the target state.
 */
public final class QuietModeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Boolean quietMode;
    public final ProfileSource profiles;

    public final QuietModeState targetState;

    public QuietModeUpdater(ProfileSource profiles, QuietModeState targetState, Boolean quietMode, Continuation completion) {
        super(2, completion);
        this.profiles = profiles;
        this.targetState = targetState;
        this.quietMode = quietMode;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ProfileSource profileSource = profiles;
        // This check runs before any profile is touched, so an empty source changes nothing.
        if (!profileSource.hasProfile())
            throw new SetQuietModeException("No user profile found", null, 2);

        ArrayList profiles = profileSource.getProfiles();
        Iterator it = profiles.iterator();

        while (it.hasNext()) {
            Object element = it.next();
            UserHandle user = (UserHandle) element;
            // States are compared by identity with ==.
            if (profileSource.getState(user) == targetState) {
                // Example: with quietMode null, quietModeCheck true and a profile already quiet,
                // false is requested; with quietModeCheck false, true is always requested. The
                // returned boolean is ignored, so a refused request does not stop the loop.
                UserManager userManager = profileSource.userManager;
                // without an explicit value, toggle the profile's current quiet mode when supported
                userManager.requestQuietModeEnabled(quietMode != null ? quietMode.booleanValue() : FeatureFlags.quietModeCheck ? !userManager.isQuietModeEnabled(user) : true, user);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((QuietModeUpdater) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; all three fields carry over.
        return new QuietModeUpdater(profiles, targetState, quietMode, completion);
    }
}
