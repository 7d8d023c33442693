/*
 * Callers flip the shared flag with switchRemoteAudio and then call updateRemoteAudio, which
 * starts or stops to match it. A start takes locks, goes foreground and broadcasts
 * REMOTE_AUDIO_STARTED. It then chains two device requests and starts the player once both
 * complete. A stop cancels that chain, sends the TV its audio back when a start was made, stops
 * the player and undoes the start's steps.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.network.RokuDeviceAudio;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils.Constants;
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.utils.NotificationUtils;
import com.norbedex.cast.utils.CastExtKt;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import roku.audio.OpenSLES;

/**
 * Private listening: the Roku sends the TV's sound to this phone (RTP on port 5004) and the
 * native player plays it. Bound through IRemoteAudioInterface; the device is the one setDevice
 * made current.
 */
public class RemoteAudio extends Service {
    private static final int NOTIFICATION_ID = 99;
    private static final int RTP_PORT = 5004;

    /**
     * Static, so every instance and caller shares it; a failed start and onDestroy set it back to
     * false.
     */
    public static boolean remoteAudioActive = false;

    private final RokuDeviceAudio rokuDeviceAudio = new RokuDeviceAudio();
    /**
     * A finished chain stays in here until clear, so size() > 0 tells stopRemoteAudio a start was
     * made since the last stop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public IBinder onBind(Intent intent) {
        return new RemoteAudioInterfaceImpl(this);
    }

    public void switchRemoteAudio() {
        remoteAudioActive = !remoteAudioActive;
    }

    /** Starts or stops private listening to match remoteAudioActive. */
    public void updateRemoteAudio() {
        if (!remoteAudioActive) {
            stopRemoteAudio();
            return;
        }
        RemoteLockManager.acquireLocks(this);
        startForeground(NOTIFICATION_ID, NotificationUtils.buildNotification(this));
        sendBroadcast(new Intent(Constants.REMOTE_AUDIO_STARTED));
        // The device is read once and used by both requests, so the target cannot change partway
        // through.
        com.jaku.model.Device device = DeviceManager.getInstance().getCurrentDevice();
        // The phone's Wi-Fi address, RTP_PORT and two fixed fields, joined by colons.
        String output = CastExtKt.getWiFiAddress(this) + ":" + RTP_PORT + ":97:960";
        // defer builds the second request only after the first completes, so a failed state read
        // never reaches setRokuAudioDevice.
        disposables.add(DeviceManager.getInstance().getRokuDeviceAudioState(device, rokuDeviceAudio)
                .andThen(Completable.defer(() -> DeviceManager.getInstance().setRokuAudioDevice(device, output)))
                .subscribe(this::startPlayer, error -> {
                    Logger.logd("private listening failed: " + error, new Object[0]);
                    remoteAudioActive = false;
                    stopRemoteAudio();
                }));
    }

    /**
     * The player lives in the native audio library; without it nothing plays the sound, and
     * listening stays on, as the screen shows, until its stop gives the TV its audio back.
     */
    private void startPlayer() {
        try {
            // Integer division: a delay of 2500 passes 2, and anything under 1000 passes 0.
            OpenSLES.remoteAudioSetConfig(rokuDeviceAudio.currentBufferDelay / 1000);
            OpenSLES.remoteAudioStart(2, 48000, 16);
        } catch (LinkageError error) {
            Logger.logd("no native audio player: " + error, new Object[0]);
        }
    }

    private void stopRemoteAudio() {
        boolean started = disposables.size() > 0;
        // clear disposes a chain still running, so a start that has not finished never reaches
        // startPlayer.
        disposables.clear();
        // After a start, the TV's own output ("hdmi") takes its audio back: a request kept out of
        // disposables, which the service's end (right after a stop) clears again.
        if (started) {
            DeviceManager.getInstance().setRokuAudioDevice(DeviceManager.getInstance().getCurrentDevice(), "hdmi")
                    .subscribe(() -> { }, error -> Logger.logd("audio back to the TV failed: " + error, new Object[0]));
        }
        try {
            OpenSLES.remoteAudioStop();
        } catch (LinkageError ignored) {
        }
        RemoteLockManager.releaseLocks();
        stopForeground(true);
        NotificationUtils.removeNotify(this);
        sendBroadcast(new Intent(Constants.REMOTE_AUDIO_STOPPED));
    }

    @Override
    public void onDestroy() {
        remoteAudioActive = false;
        stopRemoteAudio();
        super.onDestroy();
    }
}
