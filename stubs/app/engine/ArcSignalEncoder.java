package app.engine;

/**
 * Stand-in for the hearing aids' on-air sound format, which is not part of this project: it turns the
 * protocol values of a device and a command code into 16-bit mono PCM in the plainest way, one tone burst
 * per value (the frequency tells the value), with a short pause after each burst.
 */
public final class ArcSignalEncoder {
    public static final int SAMPLE_RATE = 44100;
    private static final int BASE_HZ = 1000;
    private static final int STEP_HZ = 100;
    private static final int BURST_MS = 40;
    private static final int PAUSE_MS = 20;

    private ArcSignalEncoder() {
    }

    /** Little-endian PCM of the bursts for muxControl, channel, packet length and command, in that order. */
    public static byte[] encode(int muxControl, int channel, int packetLength, int command, int sampleRate) {
        int[] values = {muxControl, channel, packetLength, command};
        int burst = sampleRate * BURST_MS / 1000;
        int pause = sampleRate * PAUSE_MS / 1000;
        byte[] pcm = new byte[values.length * (burst + pause) * 2];
        int offset = 0;
        for (int value : values) {
            double hz = BASE_HZ + STEP_HZ * value;
            for (int i = 0; i < burst; i++) {
                short sample = (short) (Math.sin(2 * Math.PI * hz * i / sampleRate) * Short.MAX_VALUE * 0.8);
                pcm[offset++] = (byte) sample;
                pcm[offset++] = (byte) (sample >> 8);
            }
            offset += pause * 2;
        }
        return pcm;
    }
}
