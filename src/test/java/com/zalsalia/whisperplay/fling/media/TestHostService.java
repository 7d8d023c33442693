/*
 * Serves the shared TestPlayer under id amzn.thin.pl, the id FlingTest waits for and reports.
 */
package com.zalsalia.whisperplay.fling.media;

import android.content.Intent;
import android.os.IBinder;

import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerHostService;

/** Hosts one TestPlayer under the default player service id. */
public class TestHostService extends MediaPlayerHostService {
    /**
     * Static, so tests can read the player's fields directly and compare them with what the remote
     * calls return.
     */
    public static final TestPlayer PLAYER = new TestPlayer();

    @Override
    public CustomMediaPlayer createServiceImplementation() {
        return PLAYER;
    }

    @Override
    public String getPlayerId() {
        return "amzn.thin.pl";
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned; FlingTest only creates and destroys the service.
        return null;
    }
}
