package app.ui;

/** What the help dialog's buttons use: analytics and the mail sender. */
public final class HelpDialogContext {
    public final Analytics analytics;
    public final MailSender mailSender;

    /**
     * Only holds the two; it sends no mail and logs nothing by itself.
     */
    public HelpDialogContext(Analytics analytics, MailSender mailSender) {
        this.analytics = analytics;
        this.mailSender = mailSender;
    }
}
