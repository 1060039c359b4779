/*
 * Base class whose value field holds different data depending on the type tag and on which method
 * reads it: a list of entries, a pending operation or a resource holder. Each method that reads
 * value casts it to the type it expects, so calling one that does not match the stored data throws
 * ClassCastException. The five getters from getHeader through getTimeline all throw, leaving
 * subclasses to supply them.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public abstract class TaggedBase implements ValueListSource, ComponentProvider {
    public final int type;
    public Object value;

    /**
     * Type 1 starts with a DefaultValue.
     */
    public TaggedBase() {
        this.type = 1;
        this.value = new DefaultValue();
    }

    /**
     * Leaves value null until a subclass sets it.
     */
    public TaggedBase(int i) {
        this.type = i;
    }

    public TaggedBase(int i, Object itemData) {
        this.type = i;
        this.value = itemData;
    }

    /**
     * Type 6 holds a resource holder, checked for null at construction.
     */
    public TaggedBase(ResourceHolder data) {
        this.type = 6;
        Assertions.checkNotNull(data);
        this.value = data;
    }

    public TaggedWrapper transform(TaggedWrapper interval) {
        return interval;
    }

    public abstract Rect getBoundsAt(int i, Rect rect);

    public abstract void attach(AttachTarget target);

    public abstract Rect computeBounds(TaggedBase taggedBase, Rect rect);

    public abstract ItemNode createItem(ItemNode node, List list);

    public abstract void dispatch();

    public abstract int getCount();

    public abstract int getKind();

    public abstract String getLabel();

    public abstract void reset();

    @Override
    public HeaderInfo getHeader() {
        // Throws NullPointerException unless a subclass overrides it.
        throw null;
    }

    @Override
    public BodyInfo getBody() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }

    @Override
    public RootNode getRoot() {
        throw null;
    }

    @Override
    public ManagedResource getTimeline() {
        throw null;
    }

    public void rebuild(MediaItem player) {
        // rebuild assumes this is a PlayerController; the single item becomes a one-element list,
        // so the loop creates exactly one media source.
        ImmutableList players = ImmutableList.of(player);
        PlayerController playerManager = (PlayerController) this;
        ArrayList playlist = new ArrayList();
        for (int i = 0; i < players.size(); i++) {
            MediaItem entry = (MediaItem) players.get(i);
            playlist.add(playerManager.mediaSourceFactory.createMediaSource(entry));
        }
        // The new sources replace the player's playlist, from the first one's default position.
        playerManager.player.setMediaSources(playlist);
    }

    @Override
    public boolean isTrivial() {
        List<ValueEntry> list = (List) this.value;
        // Trivial means no entries, or exactly one entry that is default; two default entries
        // count as non-trivial.
        return list.isEmpty() || (list.size() == 1 && list.get(0).isDefault());
    }

    @Override
    public List getItems() {
        return (List) this.value;
    }

    public boolean isVisibleState() {
        PendingOperation operation = (PendingOperation) this.value;
        View view = operation.host.getView();
        // state stays 0 when the view is null; a visible view with alpha 0 counts as 4, the same
        // as INVISIBLE, while VISIBLE is 2 and GONE is 3.
        int state = 0;
        if (view != null) {
            if ((view.getAlpha() == 0.0f) && view.getVisibility() == View.VISIBLE) {
                state = 4;
            } else {
                int visibility = view.getVisibility();
                if (visibility == View.VISIBLE) {
                    state = 2;
                } else if (visibility != View.INVISIBLE) {
                    if (visibility == View.GONE) {
                        state = 3;
                    } else {
                        throw new IllegalArgumentException("Unknown visibility " + visibility);
                    }
                } else {
                    state = 4;
                }
            }
        }
        int finalState = operation.finalState;
        // Matches when the states are equal or neither is 2: GONE (3) against a final state of 4
        // gives true, VISIBLE (2) against 4 gives false.
        return state == finalState || !(state == 2 || finalState == 2);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List values = (List) this.value;
                // For type 0, an empty list prints as an empty string.
                if (!values.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(values.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public void releaseSource() {
        ManagedResource resource = ((ResourceHolder) this.value).resource;
        ResourceHolder.checkInitialized(resource);
        resource.release();
    }
}
