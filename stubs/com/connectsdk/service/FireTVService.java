// Stand-in for ConnectSDK (not served): the Fire TV media player. It hands the media on to the
// fling library's RemoteMediaPlayer of the Fire TV whose name matches the device, found through
// the library's DiscoveryController. Its volume goes to that player too.
package com.connectsdk.service;

import android.content.Context;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.config.ServiceDescription;
import com.connectsdk.service.sessions.LaunchSession;
import com.zalsalia.whisperplay.fling.media.controller.DiscoveryController;
import com.zalsalia.whisperplay.fling.media.controller.RemoteMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class FireTVService extends DeviceService implements MediaPlayer, MediaControl, VolumeControl {
    private volatile RemoteMediaPlayer player;
    private final CountDownLatch found = new CountDownLatch(1);

    FireTVService(ConnectableDevice device, ServiceDescription description) {
        super(device, description);
    }

    @Override
    public void connect() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            new DiscoveryController(context).start(new DiscoveryController.IDiscoveryListener() {
                @Override
                public void playerDiscovered(RemoteMediaPlayer discovered) {
                    if (player == null || device.getFriendlyName().equals(discovered.getName())) {
                        player = discovered;
                        found.countDown();
                    }
                }

                @Override
                public void playerLost(RemoteMediaPlayer lost) {
                }

                @Override
                public void discoveryFailure() {
                }
            });
        } catch (ReflectiveOperationException ignored) {
        }
        super.connect();
    }

    /** Runs the call once a player is known; without one within five seconds the listener fails. */
    private <T> void withPlayer(ResponseListener<?> listener, PlayerCall<T> call, ResponseListener<T> result) {
        IO.execute(() -> {
            try {
                if (!found.await(5, TimeUnit.SECONDS)) throw new IllegalStateException("no Fire TV player found");
                T value = call.on(player).get(10, TimeUnit.SECONDS);
                respond(result, value);
            } catch (Exception e) {
                fail(listener, e);
            }
        });
    }

    private interface PlayerCall<T> {
        RemoteMediaPlayer.AsyncFuture<T> on(RemoteMediaPlayer player);
    }

    private void launch(MediaInfo mediaInfo, LaunchListener listener) {
        withPlayer(listener, p -> p.setMediaSource(mediaInfo.getUrl(), mediaInfo.getTitle(), true, false),
                new ResponseListener<Void>() {
                    @Override
                    public void onSuccess(Void ignored) {
                        respond(listener, new MediaLaunchObject(new LaunchSession(mediaInfo.getUrl()), FireTVService.this));
                    }

                    @Override
                    public void onError(com.connectsdk.service.command.ServiceCommandError error) {
                        if (listener != null) listener.onError(error);
                    }
                });
    }

    @Override
    public void displayImage(MediaInfo mediaInfo, LaunchListener listener) {
        launch(mediaInfo, listener);
    }

    @Override
    public void playMedia(MediaInfo mediaInfo, boolean shouldLoop, LaunchListener listener) {
        launch(mediaInfo, listener);
    }

    private ResponseListener<Void> done(ResponseListener<Object> listener) {
        return new ResponseListener<Void>() {
            @Override
            public void onSuccess(Void ignored) {
                respond(listener, null);
            }

            @Override
            public void onError(com.connectsdk.service.command.ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        };
    }

    @Override public void play(ResponseListener<Object> l) { withPlayer(l, RemoteMediaPlayer::play, done(l)); }
    @Override public void pause(ResponseListener<Object> l) { withPlayer(l, RemoteMediaPlayer::pause, done(l)); }
    @Override public void stop(ResponseListener<Object> l) { withPlayer(l, RemoteMediaPlayer::stop, done(l)); }

    @Override
    public void seek(long position, ResponseListener<Object> listener) {
        withPlayer(listener, p -> p.seek(CustomMediaPlayer.PlayerSeekMode.Absolute, position), done(listener));
    }

    @Override
    public void getPosition(PositionListener listener) {
        withPlayer(listener, RemoteMediaPlayer::getPosition, listener);
    }

    @Override
    public void getDuration(DurationListener listener) {
        withPlayer(listener, RemoteMediaPlayer::getDuration, listener);
    }

    @Override
    public void subscribePlayState(PlayStateListener listener) {
        withPlayer(listener, p -> p.addStatusListener((status, position) -> respond(listener, state(status))), null);
    }

    private static PlayStateStatus state(MediaPlayerStatus status) {
        switch (status.getState()) {
            case Playing:
                return PlayStateStatus.Playing;
            case Paused:
                return PlayStateStatus.Paused;
            case PreparingMedia:
            case Seeking:
                return PlayStateStatus.Buffering;
            case Finished:
                return PlayStateStatus.Finished;
            case NoSource:
            case ReadyToPlay:
                return PlayStateStatus.Idle;
            default:
                return PlayStateStatus.Unknown;
        }
    }

    @Override
    public void setVolume(float volume, ResponseListener<Object> listener) {
        withPlayer(listener, p -> p.setVolume(volume), done(listener));
    }

    /** Reads the player's volume, then sets it one step (0.01) up or down. */
    private void step(double delta, ResponseListener<Object> listener) {
        withPlayer(listener, RemoteMediaPlayer::getVolume, new ResponseListener<Double>() {
            @Override
            public void onSuccess(Double volume) {
                setVolume((float) Math.max(0, Math.min(1, volume + delta)), listener);
            }

            @Override
            public void onError(com.connectsdk.service.command.ServiceCommandError error) {
                if (listener != null) listener.onError(error);
            }
        });
    }

    @Override public void volumeUp(ResponseListener<Object> l) { step(0.01, l); }
    @Override public void volumeDown(ResponseListener<Object> l) { step(-0.01, l); }

    @Override
    public void setMute(boolean mute, ResponseListener<Object> listener) {
        withPlayer(listener, p -> p.setMute(mute), done(listener));
    }
}
