/*
 * Holds one shared static listener that receives paired int or paired string messages; it stays
 * null until some caller assigns it.
 */
package roku.audio;

public final class AudioBridge {
    public interface MessageListener {
        void onIntMessage(int first, int second);

        void onStringMessage(String first, String second);
    }
    public static MessageListener listener;
}
