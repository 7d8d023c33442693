/*
 * Declares native audio start, stop and delay-configuration calls, loading the native library when
 * the class initializes. It forwards paired string or int messages to the listener currently held
 * by AudioBridge, and drops them when none is set.
 */
package roku.audio;

/**
 * JNI wrapper for the native OpenSL ES audio library.
 */
public final class OpenSLES {

    final static String CLAZZ = "OpenSLES";

    static {
        try {
            System.loadLibrary("begamob");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //audio
    public static final native void remoteAudioStart(
            final int aNumOfChan, final int aSampleRate, final int aBitRate);

    public static final native void remoteAudioStop();

    public static final native void remoteAudioSetConfig(
            final int aDelayMSecs);

    public static final void sendMessage(final String s1, final String s2) {
        // Reading the shared field once into a local means that clearing it to null between the
        // check and the call cannot cause a NullPointerException.
        final AudioBridge.MessageListener listener = AudioBridge.listener;
        if (listener != null) {
            listener.onStringMessage(s1, s2);
        }
    }

    public static final void sendMessage(final int i1, final int i2) {
        final AudioBridge.MessageListener listener = AudioBridge.listener;
        if (listener != null) {
            listener.onIntMessage(i1, i2);
        }
    }
}
