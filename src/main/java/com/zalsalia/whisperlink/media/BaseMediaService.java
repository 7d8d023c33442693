/*
 * Receives media-control commands through the MediaService.Iface methods and forwards each one to
 * a single registered BaseMediaServiceListener. processMessage is a second entry point that maps
 * an integer command code onto the same methods, so both paths end at the listener. Until a
 * non-null listener has been set, every command is only logged as an error and returns without
 * throwing.
 */
package com.zalsalia.whisperlink.media;

import com.zalsalia.whisperlink.mediaservice.MediaService;
import com.zalsalia.whisperlink.services.DefaultService;
import com.zalsalia.whisperlink.util.Log;

import java.util.Map;

import org.apache.thrift.TException;

public abstract class BaseMediaService extends DefaultService implements MediaService.Iface {
    public static final String TAG = "BaseMediaService";
    /**
     * Target of every forwarded command; it stays null until a listener is set, and
     * setMediaServiceListener never clears it because a null argument leaves the previous listener
     * in place.
     */
    public BaseMediaServiceListener mHandler;

    public BaseMediaService(String sid) {
        super(sid);
    }

    public void setMediaServiceListener(BaseMediaServiceListener handler) {
        if (handler != null) {
            this.mHandler = handler;
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void play() throws TException {
        Log.debug(TAG, "play");
        // A missing listener is logged rather than thrown, so the caller sees the command complete
        // normally.
        if (this.mHandler != null) {
            this.mHandler.onPlay();
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void pause() throws TException {
        Log.debug(TAG, "pause");
        if (this.mHandler != null) {
            this.mHandler.onPause();
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void stop() throws TException {
        Log.debug(TAG, "stop");
        if (this.mHandler != null) {
            this.mHandler.onStop();
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void previousMedia() throws TException {
        Log.debug(TAG, "prevMedia");
        if (this.mHandler != null) {
            this.mHandler.onPrev();
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void nextMedia() throws TException {
        Log.debug(TAG, "nextMedia");
        if (this.mHandler != null) {
            this.mHandler.onNext();
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }

    @Override
    public void processMessage(int type, Map<String, String> meta) throws TException {
        Log.debug(TAG, "processMessage, type=" + type);
        String newPos;
        // Codes 1 to 5 call play, pause, stop, previousMedia and nextMedia. Code 6 seeks only when
        // meta holds current_position. Any other code, or 6 with null meta or without that key,
        // does nothing beyond the debug log.
        if (type == 1) {
            play();
        } else if (type == 2) {
            pause();
        } else if (type == 3) {
            stop();
        } else if (type == 4) {
            previousMedia();
        } else if (type == 5) {
            nextMedia();
        } else if (type == 6 && meta != null && meta.containsKey("current_position")) {
            long position;
            // newPos is declared outside the try so the catch can log the raw text. For example,
            // "15000" calls seekTo(15000), while "abc" or a null value makes Long.parseLong throw
            // NumberFormatException, which is logged and not rethrown.
            newPos = null;
            try {
                newPos = meta.get("current_position");
                position = Long.parseLong(newPos);
                seekTo(position);
            } catch (NumberFormatException e) {
                Log.error(TAG, "Can't seek to timestamp=" + newPos, e);
            }
        }
    }

    @Override
    public void seekTo(long msec) throws TException {
        Log.debug(TAG, "seekTo");
        if (this.mHandler != null) {
            this.mHandler.onSeekTo(msec);
        } else {
            Log.error(TAG, "BaseMediaServiceListener is null");
        }
    }
}
