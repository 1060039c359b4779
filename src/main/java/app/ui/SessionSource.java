package app.ui;

/** The session that a view's content is loaded for; ViewLoader.load hands it to the loading block. */
public class SessionSource {
}
