/*
 * Turns system broadcasts about audio output, Bluetooth and USB into calls on one optional
 * HeadsetListener, which is set through setListener. With no listener set, every broadcast is
 * dropped. onReceive matches on the action: becoming noisy gives unplugged and then disconnected;
 * a Bluetooth ACL connect gives connected; the adapter turning off or an ACL disconnect gives
 * disconnected; a headset plug is resolved from the audio manager and the state extra. Other
 * actions go to handleUsbIntent, which acts only on USB attach and detach.
 */
package app.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import java.util.Iterator;
import java.util.Objects;

import app.ui.AndroidUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HeadsetReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    /**
     * The listener is read afresh before each callback, and null means that callback is skipped.
     */
    private HeadsetListener listener;

    /**
     * On attach, the intent's own device is not read: the whole device list is scanned, and
     * onDeviceConnected fires if any device has an audio interface. On detach, only the device in
     * the "device" extra is checked.
     */
    private void handleUsbIntent(Context context, Intent intent) {
        if (Objects.equals(intent.getAction(), "android.hardware.usb.action.USB_DEVICE_ATTACHED")) {
            Iterator<UsbDevice> iterator = AndroidUtilsKt.getUsbManager(context).getDeviceList().values().iterator();
            // Position of the first supported device, or -1 when there is none.
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                UsbDevice device = iterator.next();
                if (AndroidUtilsKt.getHasAudioInterface(device)) {
                    break;
                }
                index++;
            }
            // The index only decides whether the listener is called: -1 returns early, and any
            // other value goes on to onDeviceConnected.
            Number number = Integer.valueOf(index);
            if (!(number.intValue() > -1)) {
                number = null;
            }
            if (number == null) {
                return;
            }
            number.intValue();
            HeadsetListener headsetListener = this.listener;
            if (headsetListener != null) {
                headsetListener.onDeviceConnected();
            }
            return;
        }
        if (Objects.equals(intent.getAction(), "android.hardware.usb.action.USB_DEVICE_DETACHED")) {
            // A detach with no device extra, or for a device without an audio interface, is
            // ignored.
            UsbDevice usbDevice = (UsbDevice) intent.getParcelableExtra("device");
            if (usbDevice != null && AndroidUtilsKt.getHasAudioInterface(usbDevice)) {
                HeadsetListener headsetListener = this.listener;
                if (headsetListener != null) {
                    headsetListener.onHeadsetUnplugged();
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both callbacks fire, with unplugged always first.
        if (Objects.equals(action, "android.media.AUDIO_BECOMING_NOISY")) {
            HeadsetListener headsetListener = this.listener;
            if (headsetListener != null) {
                headsetListener.onHeadsetUnplugged();
            }
            headsetListener = this.listener;
            if (headsetListener != null) {
                headsetListener.onDeviceDisconnected();
            }
        } else if (Objects.equals("android.bluetooth.device.action.ACL_CONNECTED", action)) {
            HeadsetListener headsetListener = this.listener;
            if (headsetListener != null) {
                headsetListener.onBluetoothConnected();
            }
        } else {
            // This test does not end the chain. A STATE_CHANGED intent also falls through to the
            // final else and reaches handleUsbIntent, which ignores it.
            if (Objects.equals("android.bluetooth.adapter.action.STATE_CHANGED", action)) {
                // 10 is BluetoothAdapter.STATE_OFF
                if (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE) == 10) {
                    HeadsetListener headsetListener = this.listener;
                    if (headsetListener != null) {
                        headsetListener.onDeviceDisconnected();
                    }
                }
            }
            if (Objects.equals("android.bluetooth.device.action.ACL_DISCONNECTED", action)) {
                HeadsetListener headsetListener = this.listener;
                if (headsetListener != null) {
                    headsetListener.onDeviceDisconnected();
                }
            } else if (Objects.equals("android.intent.action.HEADSET_PLUG", action)) {
                if (!Objects.equals("android.intent.action.HEADSET_PLUG", action)) {
                    handleUsbIntent(context, intent);
                } else if (AndroidUtilsKt.getHasExternalOutput(AndroidUtilsKt.getAudioManager(context))) {
                    HeadsetListener headsetListener = this.listener;
                    if (headsetListener != null) {
                        headsetListener.onDeviceConnected();
                    }
                } else {
                    // A state of 0 means unplugged and 1 means connected. A missing extra (-1) or
                    // any other value fires nothing.
                    switch (intent.getIntExtra("state", -1)) {
                    case 0:
                        HeadsetListener headsetListener = this.listener;
                        if (headsetListener != null) {
                            headsetListener.onHeadsetUnplugged();
                        }
                        break;
                    case 1:
                        headsetListener = this.listener;
                        if (headsetListener != null) {
                            headsetListener.onDeviceConnected();

                        }
                    }
                }
            } else {
                // Any other action, including USB attach and detach, arrives here.
                if (!Objects.equals("android.intent.action.HEADSET_PLUG", action)) {
                    handleUsbIntent(context, intent);
                }
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null turns all callbacks off.
     */
    public final void setListener(HeadsetListener headsetListener) {
        this.listener = headsetListener;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
