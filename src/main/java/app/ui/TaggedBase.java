package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.exoplayer.dash.DashMediaSource$Factory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public abstract class TaggedBase implements ValueListSource, ComponentProvider {
    public final int type;
    public Object value;

    public TaggedBase() {
        this.type = 1;
        this.value = new DefaultValue();
    }

    public TaggedBase(int i) {
        this.type = i;
    }

    public TaggedBase(int i, Object itemData) {
        this.type = i;
        this.value = itemData;
    }

    public TaggedBase(ResourceHolder data) {
        this.type = 6;
        Checks.checkNotNull(data);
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

    public void rebuild(MediaEntry player) {
        ItemList items;
        items = ItemLists.of(player);
        ItemList players = items;
        PlayerController playerManager = (PlayerController) this;
        playerManager.checkThread();
        ArrayList playlist = new ArrayList();
        for (int i = 0; i < players.count; i++) {
            MediaEntry entry = (MediaEntry) players.get(i);
            DashMediaSource$Factory factory = playerManager.mediaSourceFactory;
            factory.getClass();
            entry.config.getClass();
            DefaultContentParser defaultParser = new DefaultContentParser();
            List list = entry.config.filterKeys;
            ContentParser parser = !list.isEmpty() ? new TaggedWrapper(10, defaultParser, list) : defaultParser;
            DataSourceProvider dataSourceProvider = factory.EkyOtlfELInGiw9IeoX1tqFC;
            ChunkSourceProvider chunkSourceProvider = factory.NdkiHDfhBCbBSscA0G5;
            LoaderProvider loaderProvider = factory.Yfyux2OBiX1DjLJVyGVLdOZtHsCZm;
            factory.WxEAK6tE7OXS5F.getClass();
            entry.config.getClass();
            entry.config.getClass();
            RetryPolicy retryPolicy = factory.fnmVCAp5tYKenG71;
            long j = factory.DBtbka0nWH9VG1PIQcNEfuoU;
            long j2 = factory.g03p2ZLve57fkymZ6f9LaBafI;
            StreamSource source = new StreamSource(entry, dataSourceProvider, parser, chunkSourceProvider, loaderProvider, retryPolicy, j, j2);
            playlist.add(source);
        }
        playerManager.checkThread();
        playerManager.currentIndexOf(playerManager.playbackInfo);
        playerManager.checkThread();
        TimeUtil.toMillis(playerManager.currentPositionOf(playerManager.playbackInfo));
        playerManager.pendingOperations++;
        ArrayList mediaSourceHolders = playerManager.sourceHolders;
        if (!mediaSourceHolders.isEmpty()) {
            int fromIndex = mediaSourceHolders.size();
            for (int i2 = fromIndex - 1; i2 >= 0; i2--) {
                mediaSourceHolders.remove(i2);
            }
            // Drop the removed indices from the shuffle and shift the remaining ones down.
            IndexShuffle shuffleOrder = playerManager.shuffleOrder;
            int[] shuffledIndices = shuffleOrder.indices;
            int[] remaining = new int[shuffledIndices.length - fromIndex];
            int offset = 0;
            for (int i5 = 0; i5 < shuffledIndices.length; i5++) {
                int id = shuffledIndices[i5];
                if (id >= 0 && id < fromIndex) {
                    offset++;
                } else {
                    int i6 = i5 - offset;
                    if (id >= 0) {
                        id -= fromIndex;
                    }
                    remaining[i6] = id;
                }
            }
            long seed = shuffleOrder.random.nextLong();
            Random random2 = new Random(seed);
            playerManager.shuffleOrder = new IndexShuffle(remaining, random2);
        }
        ArrayList mediaSourceHolders2 = new ArrayList();
        for (int i7 = 0; i7 < playlist.size(); i7++) {
            PlayableSource playable = (PlayableSource) playlist.get(i7);
            boolean z = playerManager.lazyPreparation;
            SourceHolder holder = new SourceHolder(playable, z);
            mediaSourceHolders2.add(holder);
            HolderInfo info = new HolderInfo(holder.uid, holder.wrapped);
            mediaSourceHolders.add(i7, info);
        }
        playerManager.shuffleOrder = playerManager.shuffleOrder.insert(mediaSourceHolders2.size());
        IndexShuffle shuffle = playerManager.shuffleOrder;
        HolderTimeline timeline = new HolderTimeline(mediaSourceHolders, shuffle);
        boolean isEmpty = timeline.isEmpty();
        int windowCount = timeline.windowCount;
        if (isEmpty || -1 < windowCount) {
            int firstIndex = timeline.firstIndex(false);
            PlaybackSnapshot snapshot = playerManager.withTimeline(playerManager.playbackInfo, timeline, playerManager.positionFor(timeline, firstIndex, -9223372036854775807L));
            int playbackState = snapshot.playbackState;
            if (firstIndex != -1) {
                if (playbackState != 1) {
                    if (timeline.isEmpty() || firstIndex >= windowCount) {
                        playbackState = 4;
                    } else {
                        playbackState = 2;
                    }
                }
            }
            PlaybackSnapshot updated = PlayerController.withPlaybackState(snapshot, playbackState);
            long startPositionUs = TimeUtil.toMicros(-9223372036854775807L);
            IndexShuffle currentShuffle = playerManager.shuffleOrder;
            SourceListUpdate update = new SourceListUpdate(mediaSourceHolders2, currentShuffle, firstIndex, startPositionUs);
            playerManager.internalPlayer.handler.obtainMessage(17, update).sendToTarget();
            playerManager.applyPlaybackInfo(updated, 0, !playerManager.playbackInfo.periodId.periodUid.equals(updated.periodId.periodUid) && !playerManager.playbackInfo.timeline.isEmpty(), 4, playerManager.currentPositionOf(updated), -1);
            return;
        }
        throw new IllegalSeekPositionException();
    }

    @Override
    public boolean isTrivial() {
        List<ValueEntry> list = (List) this.value;
        return list.isEmpty() || (list.size() == 1 && list.get(0).isDefault());
    }

    @Override
    public List getItems() {
        return (List) this.value;
    }

    public boolean isVisibleState() {
        ViewOperation operation = (ViewOperation) this.value;
        View view = operation.owner.view;
        int i = 0;
        if (view != null) {
            if ((view.getAlpha() == 0.0f) && view.getVisibility() == 0) {
                i = 4;
            } else {
                int visibility = view.getVisibility();
                if (visibility == 0) {
                    i = 2;
                } else if (visibility != 4) {
                    if (visibility == 8) {
                        i = 3;
                    } else {
                        throw new IllegalArgumentException(TextUtil.concat("Unknown visibility ", visibility));
                    }
                } else {
                    i = 4;
                }
            }
        }
        int i4 = operation.finalState;
        return i == i4 || !(i == 2 || i4 == 2);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List values = (List) this.value;
                if (!values.isEmpty()) {
                    sb.append("values=");
                    String unmodifiableListOfValues = Arrays.toString(values.toArray());
                    sb.append(unmodifiableListOfValues);
                }
                String unmodifiableListOfValues2 = sb.toString();
                return unmodifiableListOfValues2;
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
