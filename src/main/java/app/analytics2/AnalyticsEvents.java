/*
 * Holds the fixed strings that analytics events are built from: model names, property keys,
 * property values and event names. Callers reach them through the single INSTANCE or the two
 * static holders. No method reads any state, and each simply returns its own literal.
 */
package app.analytics2;

/**
 * Event names, property keys and values of the analytics events.
 */
public final class AnalyticsEvents {
    /**
     * The only instance, because the constructor is private; the string getters are instance
     * methods, so callers go through it.
     */
    public static final AnalyticsEvents INSTANCE = new AnalyticsEvents();
    /** Pages reported while a QR code is scanned. */
    public static final QrScanPages qrScanPages = new QrScanPages();
    /** The QR status sent when a scan is left without a result. */
    public static final QrStatus DEFAULT = new QrStatus("cancelled");

    private AnalyticsEvents() {
    }

    /**
     * The three model names reported under the model key.
     */
    public String energyCellModelName() { return "energy_cell"; }
    public String standardModelName() { return "standard"; }
    public String microCicModelName() { return "micro_cic"; }

    /**
     * Property keys. Several of them share their text with an event name below, such as index,
     * program and command, but each is a separate method, so changing one leaves the other as it
     * is.
     */
    public String indexKey() { return "index"; }
    public String programKey() { return "program"; }
    public String commandKey() { return "command"; }
    public String countKey() { return "count"; }
    public String toggleKey() { return "toggle"; }
    public String firstCoordinateKey() { return "x"; }
    public String secondCoordinateKey() { return "y"; }
    public String stateKey() { return "state"; }
    public String modelKey() { return "model"; }
    public String elapsedKey() { return "elapsed"; }
    public String progressKey() { return "progress"; }
    public String levelKey() { return "level"; }
    public String scheduleKey() { return "schedule"; }
    public String videoTitleKey() { return "video_title"; }
    public String haTypeKey() { return "ha_type"; }

    /**
     * Property values. enabled is also the text of enabledEventName, and the two can be changed
     * independently.
     */
    public String valueOn() { return "on"; }
    public String valueOff() { return "off"; }
    public String valueEnabled() { return "enabled"; }
    public String valueDisabled() { return "disabled"; }
    public String valueTrue() { return "true"; }

    /**
     * Event names sent as the event's name. timeSpentOnScreenName returns time_away, not a text
     * that matches its name.
     */
    public String indexEventName() { return "index"; }
    public String programEventName() { return "program"; }
    public String timeSpentEventName() { return "time_spent"; }
    public String timeSpentOnScreenName() { return "time_away"; }
    public String commandEventName() { return "command"; }
    public String toggleEventName() { return "toggle"; }
    public String screenEventName() { return "screen_view"; }
    public String coordinatesEventName() { return "coordinates"; }
    public String positionEventName() { return "position"; }
    public String enabledEventName() { return "enabled"; }
    public String sizeEventName() { return "size"; }
    public String modelEventName() { return "model"; }
    public String pageTransitionEventName() { return "page_transition"; }
    public String qrStatusEventName() { return "qr_status"; }
    public String progressEventName() { return "progress"; }
    public String settingEventName() { return "setting"; }
    public String screenNameEventName() { return "screen_name"; }
    public String levelEventName() { return "level"; }
    public String scheduleEventName() { return "reminder_schedule"; }
    /**
     * Ends in an underscore because it is a prefix, not a whole event name.
     */
    public String screenPathPrefix() { return "screen_"; }
    public String videoEventName() { return "video"; }
    public String startEventName() { return "start"; }
    public String launchEventName() { return "launch"; }
    public String closeEventName() { return "close"; }
    public String propertiesEventName() { return "qr_properties"; }

    /**
     * The private constructor leaves the static field qrScanPages as the only instance.
     */
    public static final class QrScanPages {
        private QrScanPages() {
        }

        public String errorPage() { return "qr_scan_error"; }
        public String unsupportedDevicePage() { return "qr_scan_unsupported_device"; }
        public String successPage() { return "qr_scan_success"; }
    }

    /**
     * The private constructor leaves DEFAULT, with source cancelled, as the only status that
     * exists.
     */
    public static final class QrStatus {
        private final String source;

        private QrStatus(String source) {
            this.source = source;
        }

        public String getSource() { return source; }
    }
}
