package app.ui;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.dash.DashMediaSource;

/** A player whose playlist TaggedBase.rebuild replaces: its DASH source factory and the media3 player that plays. */
public abstract class PlayerController extends TaggedBase {
    /**
     * Both fields stay null until assigned. Read them only after setup.
     */
    public DashMediaSource.Factory mediaSourceFactory;
    public ExoPlayer player;
}
