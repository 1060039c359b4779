/*
 * Static helpers that forward to Android APIs for the home role, render nodes, video codec
 * performance points and view inflation. The RenderNode helpers can be combined: a node is created
 * by name, then given bounds, alpha and an overlap flag through the other methods. No method keeps
 * state.
 */
package app.ui;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.RenderNode;
import android.media.MediaCodecInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ApiHelpers {

    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        // The three role methods all target ROLE_HOME: whether the device offers it, whether this
        // app holds it, and an Intent that asks the user to grant it.
        return roleManager.isRoleAvailable(RoleManager.ROLE_HOME);
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_HOME);
    }

    public static Intent createHomeRoleIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_HOME);
    }

    public static RenderNode createShadowLayer() {
        // The name only labels the node for debugging; the two factories differ in nothing else.
        return new RenderNode("OffscreenLayer.shadow");
    }

    public static RenderNode createOffscreenLayer() {
        return new RenderNode("OffscreenLayer.main");
    }

    public static void setLayerAlpha(RenderNode layer, float alpha) {
        layer.setAlpha(alpha);
    }

    public static void setLayerPosition(RenderNode layer, int left, int top, int right, int bottom) {
        layer.setPosition(left, top, right, bottom);
    }

    public static void enableOverlapRendering(RenderNode layer) {
        // With overlapping rendering on, a node with alpha below 1 is drawn through an offscreen
        // buffer, so overlapping content fades as one layer.
        layer.setHasOverlappingRendering(true);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint defaultPerformancePoint() {
        // Fallback point of 1280 by 720 pixels at 60 frames per second.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static View createView(LayoutInflater inflater, Context context, String name, AttributeSet attrs) throws ClassNotFoundException {
        // The null prefix means name must be a fully qualified class name; a class that cannot be
        // found raises ClassNotFoundException.
        return inflater.createView(context, name, null, attrs);
    }

    public static void noOp() {
        // Does nothing.
    }
}
