/*
 * Holds one page request's index, enabled state, size, tile array and flags, each fixed at
 * construction.
 */
package app.ui;

public final class PageRequest {
    public final int flags;
    public final boolean enabled;
    public final int height;
    public final int pageIndex;
    public final int[] tiles;
    public final int width;

    public PageRequest(int pageIndex, boolean enabled, int width, int height, int[] tiles, int flags) {
        this.pageIndex = pageIndex;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        // The caller's array is kept by reference, not copied.
        this.tiles = tiles;
        this.flags = flags;
    }
}
