package app.ui;

/** The address a list item's link opens: a template with one %s for the encoded text. */
public final class LinkFormat {
    public final String urlTemplate;

    public LinkFormat(String urlTemplate) {
        // The template is stored without checking that it has a %s placeholder.
        this.urlTemplate = urlTemplate;
    }
}
