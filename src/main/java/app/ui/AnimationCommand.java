/*
 * Lists the kinds of animation command: animation, progress, repeat mode and count, image assets,
 * play option.
 */
package app.ui;

public enum AnimationCommand {
    SET_ANIMATION,
    SET_PROGRESS,
    SET_REPEAT_MODE,
    SET_REPEAT_COUNT,
    SET_IMAGE_ASSETS,
    PLAY_OPTION;
}
