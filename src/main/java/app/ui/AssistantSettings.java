package app.ui;

/** Where the program asks whether the user has pro. */
public interface AssistantSettings {
}
