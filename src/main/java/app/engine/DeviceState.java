package app.engine;

/**
 * What the engine knows of the hearing aids: the current program, the volume and the auto mode.
 */
public final class DeviceState {
    private int currentProgram;
    private Integer volume = 0;
    private boolean autoModeEnabled;

    public int getCurrentProgram() {
        return currentProgram;
    }

    public void setCurrentProgram(int currentProgram) {
        this.currentProgram = currentProgram;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public boolean isAutoModeEnabled() {
        return autoModeEnabled;
    }

    public void setAutoModeEnabled(boolean autoModeEnabled) {
        this.autoModeEnabled = autoModeEnabled;
    }
}
