/*
 * Stand-in for the Week enum of an outside date utility library (not served by any registry): the seven days.
 */
package com.ibalife.ibaboss.utils.date;

public enum Week {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
