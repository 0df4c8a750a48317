/*
 * Enum of audio programs, each tied to a fixed integer index; from() turns an index back into a
 * constant through the Companion lookup, which scans the constants in declaration order. The
 * indices have gaps (nothing from 38 to 49, or from 67 to 99), so from(40) yields NO_MESSAGE.
 */
package com.dornevia.arc.data.model;

public enum AudioProgram {
    NO_MESSAGE(0),
    BATTERY_LOW(1),
    CHECKPARTNER(2),
    BIPBIP(3),
    DOING(4),
    SILENCE(5),
    SERVICE(6),
    CHECK_FOR_WAX(7),
    CONNECTING(8),
    LEAVING(9),
    TV(10),
    COMFORT(11),
    TWO(12),
    THREE(13),
    FOUR(14),
    FIVE(15),
    A(16),
    B(17),
    C(18),
    UNIVERSAL(19),
    QUIET(20),
    PARTY(21),
    URBAN(22),
    TRANSPORT(23),
    MUSIC(24),
    PHONE(25),
    ZEN(26),
    TELECOIL(27),
    MT(28),
    LEFT(29),
    RIGHT(30),
    FAVORITE(31),
    OFF(32),
    IMPACT(33),
    SOCIAL(34),
    FRONT(35),
    BACK(36),
    PURE_SOUND(37),
    NORMAL(50),
    MASTER(51),
    SPEECH(52),
    OUTDOOR(53),
    NATURE(54),
    CALM(55),
    RELAXATION(56),
    WORK(57),
    CLASSROOM(58),
    RESTAURANT(59),
    CAFETERIA(60),
    SPORT(61),
    ONE(62),
    NOISE(63),
    CROWD(64),
    CONCERT(65),
    TRAFFIC(66),
    TS3_100(100),
    TS3_101(101),
    TS3_102(102);

    /**
     * Fixed per constant and matched by find(); if two constants shared a value, the one declared
     * first would always win.
     */
    private final int index;

    AudioProgram(int index) {
        this.index = index;
    }

    public static final AudioProgram from(int index) {
        return Companion.find(index);
    }

    public final int getIndex() {
        return index;
    }

    public static final class IndexLookup {
        private IndexLookup() {
            //no op. hidden constructor
        }

        // unknown indices fall back to NO_MESSAGE
        public final AudioProgram find(int index) {
            AudioProgram result = null;
            // With 58 constants, each lookup is a short linear scan over values(); the first match
            // ends the loop.
            for (AudioProgram item : values()) {
                if (item.getIndex() == index) {
                    result = item;
                    break;
                }
            }
            return result != null ? result : NO_MESSAGE;
        }
    }

    /**
     * Enum constants are created before this static field, so find() always sees the full values()
     * list.
     */
    public static final IndexLookup Companion = new IndexLookup();
}
