package com.dornevia.arc.data.model;

/**
 * The side of a hearing aid.
 */
public enum Side {
    /**
     * HearingAidSettings builds its left device with LEFT and its right device with RIGHT.
     */
    LEFT,
    RIGHT
}
