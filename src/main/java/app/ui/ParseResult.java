package app.ui;

/** Why a run of digits could not be taken. */
public interface ParseResult {
}
