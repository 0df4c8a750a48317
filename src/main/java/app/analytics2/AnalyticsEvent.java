/*
 * Builds named analytics events, each with an optional string-valued properties map and an
 * optional double-valued metrics map, and sends them to the application's analytics tracker. The
 * nested Factory has one builder per event kind. Most builders fill one or two entries, using keys
 * and event names from AnalyticsEvents.INSTANCE, and then pass a constructor mask that sets the
 * unused map to null. The static methods on AnalyticsEvent forward to the shared FACTORY. send()
 * hands a finished event to the tracker held by ArcApplication.
 */
package app.analytics2;

import android.content.Context;

import com.dornevia.arc.ArcApplication;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.data.model.Program;

import app.analytics.BaseEvent;
import app.ui.ProgramExtensionsKt;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AnalyticsEvent extends BaseEvent {
    /**
     * FACTORY and Companion hold the same instance, so either name reaches the same builders.
     */
    public static final Factory FACTORY = new Factory(null);
    public static final Factory Companion = FACTORY;
    /**
     * This is a public mutable static shared by all callers. It starts as "starting_app", and
     * nothing in this class changes it.
     */
    public static String currentScreen = "starting_app";

    // Bit 2 of mask leaves out the properties map, bit 4 the metrics map.
    AnalyticsEvent(String name, Map<String, String> properties, Map<String, Double> metrics, int mask, DefaultConstructorMarker marker) {
        // A set bit replaces that map with null whatever the caller passed, so mask 6 clears both
        // maps.
        this(name, (mask & 2) != 0 ? null : properties, (mask & 4) != 0 ? null : metrics);
    }

    private AnalyticsEvent(String name, Map<String, String> properties, Map<String, Double> metrics) {
        super(name, properties, metrics);
    }

    /**
     * Both maps are passed on unchanged. forToggle, pageTransition and scheduleEvent build through
     * this constructor, so a null map stays null and a non-null map is kept.
     */
    public AnalyticsEvent(String name, Map properties, Map metrics, DefaultConstructorMarker marker) {
        this(name, properties, metrics);
    }

    /**
     * The event is named with timeSpentEventName. timeSpentOnScreen below differs only in the
     * event name it uses.
     */
    public static final AnalyticsEvent timeSpentEvent(long time) {
        return FACTORY.forElapsed(time);
    }

    public static final AnalyticsEvent timeSpentOnScreen(long time) {
        return FACTORY.forTimeSpent(time);
    }

    public static final AnalyticsEvent forStart() {
        return FACTORY.forStart();
    }

    public static final AnalyticsEvent forLaunch() {
        return FACTORY.forLaunch();
    }

    /**
     * first and second are stored as metrics under the two coordinate keys, in that order.
     */
    public static final AnalyticsEvent forCoordinates(double first, double second) {
        return FACTORY.locationEvent(first, second);
    }

    public static final AnalyticsEvent forClose() {
        return FACTORY.forClose();
    }

    /**
     * A startTime of 0 sends the transition without an elapsed metric.
     */
    public static final AnalyticsEvent forNavigation(String from, String to, long startTime) {
        return FACTORY.pageTransition(from, to, startTime);
    }


    /**
     * progress is sent as a string property, not as a metric.
     */
    public static final AnalyticsEvent forCount(int progress) {
        return FACTORY.forProgress(progress);
    }

    public static final AnalyticsEvent forScreen(String screen) {
        return FACTORY.forScreenName(screen);
    }

    public static final AnalyticsEvent forScreenPath(String path) {
        return FACTORY.forScreenPath(path);
    }

    /**
     * Building an event sends nothing by itself. This call passes the event, as built, to the
     * analytics object held by the ArcApplication singleton.
     */
    public final void send() {
        ArcApplication.getInstance().getAnalytics().track(this);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * BTE and ITE share the standard model name. Any type not listed throws NoWhenBranchMatchedException, and a null
         * type throws NullPointerException from the switch.
         */
        private final String pageNameFor(HearingAidType hearingAidType) {
            String s;
            switch (hearingAidType) {
                case ENERGYCELL:
                    s = AnalyticsEvents.INSTANCE.energyCellModelName();
                    break;
                case BTE:
                case ITE:
                    s = AnalyticsEvents.INSTANCE.standardModelName();
                    break;
                case MICRO_CIC:
                    s = AnalyticsEvents.INSTANCE.microCicModelName();
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return s;
        }

        /**
         * withIndex, forPosition and forSize all store their number under indexKey as a decimal
         * string, so 3 becomes "3". They differ only in the event name.
         */
        public final AnalyticsEvent withIndex(int index) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.indexKey(), String.valueOf(index));
            return new AnalyticsEvent(analyticsEvents.indexEventName(), map, null, 4, null);
        }

        /**
         * The program label is requested with Locale.US, not with the locale of the given context.
         */
        public final AnalyticsEvent forProgram(Context context, Program program) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            String programKey = analyticsEvents.programKey();
            Locale locale = Locale.US;
            map.put(programKey, ProgramExtensionsKt.getProgramLabelFor(program, context, locale));
            return new AnalyticsEvent(analyticsEvents.programEventName(), map, null, 4, null);
        }

        /**
         * The long is widened to double, so values beyond 2^53 lose their lowest digits. The key
         * is the literal "time", not a key from AnalyticsEvents.
         */
        public final AnalyticsEvent forElapsed(long time) {
            Map map = new HashMap(1);
            map.put("time", (double) time);
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.timeSpentEventName(), null, map, 2, null);
        }

        public final AnalyticsEvent forTimeSpent(long time) {
            Map map = new HashMap(1);
            map.put("time", (double) time);
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.timeSpentOnScreenName(), null, map, 2, null);
        }

        /**
         * This sends two events itself instead of returning one. The first is the command event,
         * carrying command and count as properties. The second is a bare event whose name is the
         * command string itself.
         */
        public final void sendCommand(String command, int count) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.commandKey(), command);
            map.put(analyticsEvents.countKey(), String.valueOf(count));
            new AnalyticsEvent(analyticsEvents.commandEventName(), map, null, 4, null).send();
            new AnalyticsEvent(command, null, null, 6, null).send();
        }

        /**
         * This uses the public constructor, so both maps go through as given. The null metrics map
         * gives the same result as mask 4.
         */
        public final AnalyticsEvent forToggle(boolean on) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.toggleKey(), on ? analyticsEvents.valueOn() : analyticsEvents.valueOff());
            return new AnalyticsEvent(analyticsEvents.toggleEventName(), map, null, null);
        }

        /**
         * forScreenView and forScreenName both put the screen under the literal key "screen" and
         * differ only in event name.
         */
        public final AnalyticsEvent forScreenView(String screen) {
            Map map = new HashMap(1);
            map.put("screen", screen);
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.screenEventName(), map, null, 4, null);
        }

        /**
         * Both coordinates are metrics, not properties, so mask 2 drops the properties map.
         */
        public final AnalyticsEvent locationEvent(double first, double second) {
            Map map = new HashMap(2);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.firstCoordinateKey(), first);
            map.put(analyticsEvents.secondCoordinateKey(), second);
            return new AnalyticsEvent(analyticsEvents.coordinatesEventName(), null, map, 2, null);
        }

        public final AnalyticsEvent forPosition(int position) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.indexKey(), String.valueOf(position));
            return new AnalyticsEvent(analyticsEvents.positionEventName(), map, null, 4, null);
        }

        /**
         * Reports valueEnabled or valueDisabled under stateKey. forSetting uses the same key but
         * with valueOn and valueOff.
         */
        public final AnalyticsEvent forEnabled(boolean enabled) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.stateKey(), enabled ? analyticsEvents.valueEnabled() : analyticsEvents.valueDisabled());
            return new AnalyticsEvent(analyticsEvents.enabledEventName(), map, null, 4, null);
        }

        public final AnalyticsEvent forSize(int size) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.indexKey(), String.valueOf(size));
            return new AnalyticsEvent(analyticsEvents.sizeEventName(), map, null, 4, null);
        }

        /**
         * The value is the model name that pageNameFor chooses, so BTE and ITE report the same
         * name. Any type that pageNameFor does not list makes this method throw.
         */
        public final AnalyticsEvent forModel(HearingAidType hearingAidType) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.modelKey(), pageNameFor(hearingAidType));
            return new AnalyticsEvent(analyticsEvents.modelEventName(), map, null, 4, null);
        }

        /**
         * When bit 4 of mask is set, startTime falls back to 0, so the event carries no elapsed metric.
         */
        public static /* synthetic */ AnalyticsEvent pageTransition$default(Factory factory, String from, String to, long startTime, int mask, Object marker) {
            if ((mask & 4) != 0) {
                startTime = 0;
            }
            return factory.pageTransition(from, to, startTime);
        }

        public final AnalyticsEvent pageTransition(String from, String to, long startTime) {
            Map map = new HashMap(1);
            // from and to may be null, because HashMap accepts null values.
            map.put("from", from);
            map.put("to", to);
            Map metrics = null;
            // startTime is in epoch milliseconds, and 0 means none, leaving the metrics map
            // null. Integer division truncates to whole seconds: a start 2500 ms ago gives 2.0. A
            // start in the future gives a negative value.
            if (startTime != 0) {
                metrics = new HashMap(1);
                metrics.put(AnalyticsEvents.INSTANCE.elapsedKey(), (double) ((System.currentTimeMillis() - startTime) / 1000));
            }
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.pageTransitionEventName(), map, metrics, null);
        }

        /**
         * status is stored under toggleKey, the same key forToggle uses, but under a different
         * event name.
         */
        public final AnalyticsEvent forQrStatus(String status) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.toggleKey(), status);
            return new AnalyticsEvent(analyticsEvents.qrStatusEventName(), map, null, 4, null);
        }

        public final AnalyticsEvent forProgress(int progress) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.progressKey(), String.valueOf(progress));
            return new AnalyticsEvent(analyticsEvents.progressEventName(), map, null, 4, null);
        }

        public final AnalyticsEvent forSetting(boolean on) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.stateKey(), on ? analyticsEvents.valueOn() : analyticsEvents.valueOff());
            return new AnalyticsEvent(analyticsEvents.settingEventName(), map, null, 4, null);
        }

        public final AnalyticsEvent forScreenName(String screen) {
            Map map = new HashMap(1);
            map.put("screen", screen);
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.screenNameEventName(), map, null, 4, null);
        }

        /**
         * level becomes a decimal-string property under levelKey.
         */
        public final AnalyticsEvent forLevel(int level) {
            Map map = new HashMap(1);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.levelKey(), String.valueOf(level));
            return new AnalyticsEvent(analyticsEvents.levelEventName(), map, null, 4, null);
        }

        public final AnalyticsEvent scheduleEvent(int hour, int minute) {
            Map map = new HashMap(1);
            // An hour of 0 is reported as valueOff whatever minute holds. Otherwise, (7, 5) is
            // formatted as "07:05".
            if (hour != 0) {
                String scheduleKey = AnalyticsEvents.INSTANCE.scheduleKey();
                String format = String.format("%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)}, 2));
                map.put(scheduleKey, format);
            } else {
                AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
                map.put(analyticsEvents.scheduleKey(), analyticsEvents.valueOff());
            }
            // This is built through the public constructor, so the null metrics map stays null.
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.scheduleEventName(), map, null, null);
        }

        public final AnalyticsEvent forScreenPath(String path) {
            // The event name is the prefix followed by path, with no properties or metrics. A null
            // path appends "null".
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.screenPathPrefix() + path, null, null, 6, null);
        }

        /**
         * Unlike forModel, this does not go through pageNameFor. The type is reported as its
         * toString in lower case, so any enum value works, while a null type throws
         * NullPointerException.
         */
        public final AnalyticsEvent videoEvent(String title, HearingAidType hearingAidType) {
            Map map = new HashMap(2);
            AnalyticsEvents analyticsEvents = AnalyticsEvents.INSTANCE;
            map.put(analyticsEvents.videoTitleKey(), title);
            String haTypeKey = analyticsEvents.haTypeKey();
            String lowerCase = hearingAidType.toString().toLowerCase();
            map.put(haTypeKey, lowerCase);
            return new AnalyticsEvent(analyticsEvents.videoEventName(), map, null, 4, null);
        }

        /**
         * forStart, forLaunch and forClose carry only a name, and mask 6 leaves both maps null.
         */
        public final AnalyticsEvent forStart() {
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.startEventName(), null, null, 6, null);
        }

        public final AnalyticsEvent forLaunch() {
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.launchEventName(), null, null, 6, null);
        }

        public final AnalyticsEvent forClose() {
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.closeEventName(), null, null, 6, null);
        }

        /**
         * The caller's map is passed on without any copy being made here, and no metrics are
         * attached.
         */
        public final AnalyticsEvent forProperties(Map<String, String> properties) {
            return new AnalyticsEvent(AnalyticsEvents.INSTANCE.propertiesEventName(), properties, null, 4, null);
        }
    }
}
