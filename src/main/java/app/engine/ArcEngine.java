/*
 * Callers queue a command or a pairing run, and the single player thread encodes the signal and
 * writes it to an AudioTrack. The outcome is posted back to the main thread, to the caller's own
 * listener first and then to the registered ones. A registered listener that is removed before its
 * result arrives is skipped. The program and volume the engine believes the hearing aids have are
 * kept in DeviceState, which is updated only after a command succeeds.
 */
package app.engine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import app.storage.DeviceSetStore;

import com.dornevia.arc.data.model.ArcProtocol;
import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidSettings;
import com.google.gson.Gson;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reaches the hearing aids as sound: each command is built from the protocol values of the device set
 * and the command code, played on the music stream off the main thread, and reported to the listeners
 * on the main thread.
 */
public class ArcEngine implements PairingEngine {
    /** The command that pairs the hearing aids (also sent by the home screen's default entry). */
    public static final int PAIRING_COMMAND = 4;
    /**
     * Codes 10 through 17, eight in all, set the current program in updateState; codes 1 and 2
     * step the volume.
     */
    private static final int PROGRAM_FIRST = 10;
    private static final int PROGRAM_LAST = 17;
    private static final int VOLUME_UP = 1;
    private static final int VOLUME_DOWN = 2;

    public interface CommandListener {
        void onCommandSuccess();
        void onCommandError(Exception ex);
        /** The signal is about to play: the listener takes the audio focus. */
        void onAudioFocusGained();
        /** The signal has played or failed: the listener gives the audio focus back. */
        void onAudioFocusLost();
    }

    /**
     * Only startPairing calls these; executeCommand never does.
     */
    public interface ConnectionListener {
        void onConnecting();
        void onConnected();
        void onDisconnected();
        void onConnectionError(Exception ex);
    }

    private final Context context;
    /**
     * Every listener callback after the first is posted here, so listeners run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread plays every signal, so signals never overlap; a second command waits until the
     * first has finished playing.
     */
    private final ExecutorService player = Executors.newSingleThreadExecutor();
    /**
     * A copy-on-write list, so the main thread can add or remove listeners while callbacks iterate
     * it. Held as Object because listenersOf picks out each interface by type.
     */
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final DeviceState device = new DeviceState();
    /**
     * Volatile because it is written on the caller's thread and read on the player thread in
     * signal().
     */
    private volatile HearingAidSettings deviceSet;

    public ArcEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addListener(Object listener) {
        // A listener added twice is kept once, so it is told each result once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }

    /** Hands on the device set whose protocol values the commands are built from. */
    public void setDeviceSet(HearingAidSettings deviceSet) {
        this.deviceSet = deviceSet;
    }

    public DeviceState getDevice() {
        return device;
    }

    public void executeCommand(final int cmdCode, final CommandListener listener) {
        // Whether the listener was registered is fixed now, when the call is made; caller()
        // compares against this later.
        final boolean registered = listeners.contains(listener);
        // Called synchronously on the caller's thread, before the command is queued, so the focus
        // is taken even while an earlier signal still plays.
        listener.onAudioFocusGained();
        player.execute(() -> {
            try {
                play(cmdCode);
                mainHandler.post(() -> {
                    // The state is updated before the caller check, so it changes even when the
                    // listener has since been removed.
                    updateState(cmdCode);
                    if (caller(listener, registered) == null) return;
                    listener.onAudioFocusLost();
                    listener.onCommandSuccess();
                    // Pairing success goes to the caller's listener first, if it is a
                    // PairingListener, then to each registered one.
                    if (cmdCode == PAIRING_COMMAND) {
                        for (PairingListener pairingListener : pairingListeners(listener)) {
                            pairingListener.onPairingSuccess(device.getCurrentProgram());
                        }
                    }
                });
            } catch (Exception ex) {
                // On failure the state stays unchanged and only the caller's listener hears of it.
                mainHandler.post(() -> {
                    if (caller(listener, registered) == null) return;
                    listener.onAudioFocusLost();
                    listener.onCommandError(ex);
                });
            }
        });
    }

    @Override
    public void startPairing(final PairingListener listener) {
        final boolean registered = listeners.contains(listener);
        // onConnecting runs synchronously on the caller's thread, before any work is queued.
        for (ConnectionListener connectionListener : connectionListeners(listener)) {
            connectionListener.onConnecting();
        }
        player.execute(() -> {
            try {
                // The signal is built before onConnected is posted, so a missing protocol goes
                // straight to the error path and no onConnected is sent.
                byte[] signal = signal(PAIRING_COMMAND);
                mainHandler.post(() -> {
                    Object caller = caller(listener, registered);
                    for (ConnectionListener connectionListener : connectionListeners(caller)) {
                        connectionListener.onConnected();
                    }
                    for (PairingListener pairingListener : pairingListeners(caller)) {
                        pairingListener.onPairingStep(1);
                    }
                });
                // Blocks the player thread while the signal plays; onDisconnected and success are
                // posted only afterwards.
                playPcm(signal);
                mainHandler.post(() -> {
                    Object caller = caller(listener, registered);
                    for (ConnectionListener connectionListener : connectionListeners(caller)) {
                        connectionListener.onDisconnected();
                    }
                    for (PairingListener pairingListener : pairingListeners(caller)) {
                        pairingListener.onPairingSuccess(device.getCurrentProgram());
                    }
                });
            } catch (Exception ex) {
                mainHandler.post(() -> {
                    // A caller that has been removed comes back as null, and then only the
                    // registered connection listeners hear the error.
                    for (ConnectionListener connectionListener : connectionListeners(caller(listener, registered))) {
                        connectionListener.onConnectionError(ex);
                    }
                });
            }
        });
    }

    /** The caller's listener, or null once a registered one has been removed: it is told nothing more. */
    private Object caller(Object listener, boolean registered) {
        // Example: a listener that was never registered always gets its callbacks; one registered
        // at the call and removed before the result gets null.
        return registered && !listeners.contains(listener) ? null : listener;
    }

    private void updateState(int cmdCode) {
        if (cmdCode >= PROGRAM_FIRST && cmdCode <= PROGRAM_LAST) {
            device.setCurrentProgram(cmdCode);
        } else if (cmdCode == VOLUME_UP) {
            // Steps by one in either direction; any other code, such as 4 for pairing, leaves the
            // state unchanged.
            device.setVolume(device.getVolume() + 1);
        } else if (cmdCode == VOLUME_DOWN) {
            device.setVolume(device.getVolume() - 1);
        }
    }

    private Set<PairingListener> pairingListeners(Object first) {
        return listenersOf(PairingListener.class, first);
    }

    private Set<ConnectionListener> connectionListeners(Object first) {
        return listenersOf(ConnectionListener.class, first);
    }

    /** The caller's listener first, then the registered ones, each of this type once. */
    private <T> Set<T> listenersOf(Class<T> type, Object first) {
        // Keeps insertion order and drops duplicates, so a caller that is also registered is told
        // once, and first.
        Set<T> result = new LinkedHashSet<>();
        if (type.isInstance(first)) result.add(type.cast(first));
        for (Object listener : listeners) {
            if (type.isInstance(listener)) result.add(type.cast(listener));
        }
        return result;
    }

    private void play(int cmdCode) {
        playPcm(signal(cmdCode));
    }

    /** The signal of a command, from the protocol values of the handed or the stored device set. */
    private byte[] signal(int cmdCode) {
        // Without a handed set, the stored one is read from preferences again on every signal.
        HearingAidSettings set = deviceSet != null ? deviceSet : storedDeviceSet();
        Device master = set.getMaster();
        ArcProtocol protocol = master == null ? null : master.getProtocol();
        if (protocol == null) {
            // Thrown on the player thread and caught by executeCommand or startPairing, which turn
            // it into onCommandError or onConnectionError.
            throw new IllegalStateException("No device set with protocol values is stored");
        }
        return ArcSignalEncoder.encode(protocol.getMuxControl(), protocol.getArcChannelNumber(),
                protocol.getPacketLength(), cmdCode, ArcSignalEncoder.SAMPLE_RATE);
    }

    private HearingAidSettings storedDeviceSet() {
        return new DeviceSetStore(new Gson(), context.getSharedPreferences("arc_prefs", Context.MODE_PRIVATE)).getDeviceSet();
    }

    private void playPcm(byte[] pcm) {
        int minBuffer = AudioTrack.getMinBufferSize(ArcSignalEncoder.SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, ArcSignalEncoder.SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBuffer, pcm.length), AudioTrack.MODE_STREAM);
        try {
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                throw new IllegalStateException("The audio track could not be opened");
            }
            track.play();
            int written = track.write(pcm, 0, pcm.length);
            // A negative count is an error code from AudioTrack, not a byte count.
            if (written < 0) {
                throw new IllegalStateException("The audio track refused the signal: " + written);
            }
            track.stop();
        } finally {
            // Runs on every path, including the one where the track never initialised.
            track.release();
        }
    }
}
