/*
 * Static single-call wrappers around newer Android APIs: job scheduler namespacing, credential
 * request building, activity and broadcast options, and StrictMode policy. Each method forwards
 * its arguments to one platform method, adding a fixed value where the call needs one. The methods
 * that return a builder, options object or scheduler return what the platform call returned, cast
 * to the expected type.
 */
package app.ui;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;
import android.os.StrictMode;

public abstract class PlatformCompat {
    public static JobScheduler forWorkNamespace(JobScheduler jobScheduler) {
        // forNamespace returns a JobScheduler limited to the given namespace, so jobs scheduled
        // through it are kept apart from jobs in other namespaces.
        Object forNamespace = jobScheduler.forNamespace("androidx.work.systemjobscheduler");
        return (JobScheduler) forNamespace;
    }

    public static void noOp() {
    }

    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        // Setting this to true restricts the credential option to system credential providers.
        return builder.setIsSystemProviderRequired(true);
    }

    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption credentialOption) {
        builder.addCredentialOption(credentialOption);
    }

    public static ActivityOptions allowBackgroundActivityStart(ActivityOptions activityOptions) {
        // The mode value is passed as a fixed argument, and the options object the setter returns
        // is handed back to the caller.
        Object pendingIntentBackgroundActivityStartMode = activityOptions.setPendingIntentBackgroundActivityStartMode(1);
        return (ActivityOptions) pendingIntentBackgroundActivityStartMode;
    }

    public static GetCredentialRequest.Builder newCredentialRequestBuilder(Bundle requestData) {
        return new GetCredentialRequest.Builder(requestData);
    }

    public static CredentialOption.Builder createGoogleIdOption(Bundle requestData, Bundle candidateQueryData) {
        // The type string is the credential type this option requests; requestData and
        // candidateQueryData are given to the builder as passed in.
        CredentialOption.Builder googleIdOption = new CredentialOption.Builder("com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL", requestData, candidateQueryData);
        return googleIdOption;
    }

    public static void doNothing() {
    }

    public static BroadcastOptions shareIdentity(BroadcastOptions broadcastOptions) {
        // Enabling identity sharing lets receivers of the broadcast see the sending app's
        // identity.
        Object shareIdentityEnabled = broadcastOptions.setShareIdentityEnabled(true);
        return (BroadcastOptions) shareIdentityEnabled;
    }

    public static void permitExplicitGc(StrictMode.ThreadPolicy.Builder builder) {
        // The builder is changed in place and nothing is returned, so the caller keeps using its
        // own builder reference.
        builder.permitExplicitGc();
    }
}
