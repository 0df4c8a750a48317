/*
 * Callbacks for wired, USB and Bluetooth audio device changes, raised by HeadsetReceiver.
 */
package app.headset;

public interface HeadsetListener {
    void onHeadsetUnplugged();

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onBluetoothConnected();

}
