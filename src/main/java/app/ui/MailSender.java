package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import dralalio.launcher.R;

/** Opens the mail app with a new mail, to support unless another address is given. */
public final class MailSender {
    public void sendMail(Context context, String subject, String body, String address) {
        String to = address != null ? address : context.getString(R.string.support_mail);
        // ACTION_SENDTO with a mailto: URI lets only mail apps handle it. A null address falls
        // back to the support address.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
        IntentLauncher.launch(intent, context, null);
    }
}
