// The stand-in TV's Fire TV media player, hosted through the fling library's own host side (a
// MediaPlayerHostService under the default player id "amzn.thin.pl") where an Android application
// runs (the tests; a plain `java` run has none and leaves it out). The TV is announced with an inet
// route to the platform's port on 127.0.0.1, as the mDNS explorer would report it (multicast does
// not run on loopback; runs set -Dwhisperlink.nic.pattern=lo). The player records each source,
// play, pause, seek, stop and volume ("FLING ...") and reports its status; it plays nothing, so
// its duration is unknown (0).
package standin;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.internal.DiscoveryManager;
import com.zalsalia.whisperlink.port.android.transport.TExternalSocketFactory;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;
import com.zalsalia.whisperplay.fling.media.receiver.impl.WhisperplayReceiverAdaptor;
import com.zalsalia.whisperplay.fling.media.service.CustomMediaPlayer;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerHostService;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerInfo;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaCondition;
import com.zalsalia.whisperplay.fling.media.service.MediaPlayerStatus.MediaState;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class FireTv extends MediaPlayerHostService {
    private static final String PLAYER_ID = "amzn.thin.pl";
    private final Player player;
    private final Device device = new Device();
    private volatile boolean announced;

    private FireTv(StandInTv tv) {
        player = new Player(tv);
        Route route = new Route();
        route.setIpv4("127.0.0.1");
        device.setUuid("5374616E642D696E2046697265205456");
        device.setFriendlyName("Fire TV Stand-in");
        device.setDeviceType(4);
        device.putToRoutes("inet", route);
    }

    /** Hosts the player where an Android application runs; gives what stops it, or null. */
    static Runnable host(StandInTv tv) throws ReflectiveOperationException {
        Context app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) return null;
        FireTv host = new FireTv(tv);
        host.attachBaseContext(app);
        host.onCreate();
        Thread announcer = new Thread(host::announce, "stand-in-fire-tv");
        announcer.setDaemon(true);
        announcer.start();
        return host::stop;
    }

    /** Once the platform hosts the player, tells its discovery of this TV (within 20 s). */
    private void announce() {
        try {
            for (int i = 0; i < 200 && !announced; i++) {
                if (PlatformCoreManager.getPlatformManager() != null && WhisperLinkUtil.containsService(PlatformCoreManager
                        .getPlatformManager().getRegistrar().getServicesByDevice(WhisperLinkUtil.getLocalDevice(false)), PLAYER_ID)) {
                    TExternalSocketFactory inet = (TExternalSocketFactory) PlatformCoreManager.getPlatformManager().getExternalChannel("inet");
                    device.getRoutes().get("inet").setUnsecurePort(inet.unsecurePort);
                    DiscoveryManager discovery = PlatformCoreManager.getPlatformManager().getRegistrar().getDiscoveryManager();
                    discovery.deviceFound(discovery.getExplorerById("mdns"), device);
                    discovery.serviceFound(discovery.getExplorerById("mdns"), new Description(PLAYER_ID, null, 0, 0, 0, (short) 1), device);
                    announced = true;
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {
            System.err.println("stand-in TV: fling player not announced: " + e);
        }
    }

    /** The TV goes off: its discovery loses it and the player's server stops (within 5 s). */
    private void stop() {
        announced = true;
        try {
            DiscoveryManager discovery = PlatformCoreManager.getPlatformManager().getRegistrar().getDiscoveryManager();
            discovery.deviceLost(discovery.getExplorerById("mdns"), device);
        } catch (RuntimeException ignored) {
        }
        onDestroy();
        for (int i = 0; i < 50 && WhisperplayReceiverAdaptor.mServiceHandler != null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @Override
    public CustomMediaPlayer createServiceImplementation() {
        return player;
    }

    @Override
    public String getPlayerId() {
        return PLAYER_ID;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Keeps the player's state and tells the TV's record and the status listeners of each change. */
    static final class Player implements CustomMediaPlayer {
        private final StandInTv tv;
        private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
        private volatile String source;
        private volatile String metadata;
        private volatile MediaState state = MediaState.NoSource;
        private volatile long position;
        private volatile double volume = 0.5;
        private volatile boolean mute;

        Player(StandInTv tv) {
            this.tv = tv;
        }

        private void record(String line) {
            tv.record(new StandInTv.Exchange(0, "FLING", "/", new LinkedHashMap<>(), line), "FLING " + line);
        }

        private void changed(MediaState newState, String line) {
            state = newState;
            record(line);
            MediaPlayerStatus status = getStatus();
            for (StatusListener listener : listeners) listener.onStatusChange(status, position);
        }

        @Override public long getDuration() { return 0; }
        @Override public MediaPlayerInfo getMediaInfo() { return new MediaPlayerInfo(source, metadata, null); }
        @Override public long getPosition() { return position; }
        @Override public double getVolume() { return volume; }
        @Override public boolean isMute() { return mute; }
        /**
         * Audio types are reported unsupported here, though the Fire TV player also plays audio.
         */
        @Override public boolean isMimeTypeSupported(String mimeType) { return mimeType.startsWith("video/") || mimeType.startsWith("image/"); }

        @Override
        public MediaPlayerStatus getStatus() {
            MediaPlayerStatus status = new MediaPlayerStatus(state, MediaCondition.Good);
            status.setVolume(volume);
            status.setMute(mute);
            return status;
        }

        @Override
        public void setMediaSource(String source, String metadata, boolean autoPlay, boolean playInBg) {
            this.source = source;
            this.metadata = metadata;
            position = 0;
            changed(autoPlay ? MediaState.Playing : MediaState.ReadyToPlay, "source " + source + (autoPlay ? " play" : ""));
        }

        @Override public void play() { changed(MediaState.Playing, "play"); }
        @Override public void pause() { changed(MediaState.Paused, "pause"); }
        @Override public void stop() { changed(MediaState.Finished, "stop"); }

        @Override
        public void seek(PlayerSeekMode seekMode, long position) {
            this.position = seekMode == PlayerSeekMode.Absolute ? position : this.position + position;
            changed(state, "seek " + this.position);
        }

        @Override
        public void setVolume(double volume) {
            this.volume = volume;
            record("volume " + volume);
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
            record("mute " + mute);
        }

        /**
         * These ignore their arguments, so no style is applied and no periodic position updates
         * reach the listeners, whereas the Fire TV player reports the position at the interval
         * asked.
         */
        @Override public void setPlayerStyle(String jsonStyle) { }
        @Override public void sendCommand(String command) { }
        @Override public void setPositionUpdateInterval(long interval) { }
        @Override public void addStatusListener(StatusListener listener) { listeners.add(listener); }
        @Override public void removeStatusListener(StatusListener listener) { listeners.remove(listener); }
    }
}
