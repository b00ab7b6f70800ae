/*
 * Turns a list of brushing records into BrushingSessionTotals by walking them in list order. Only
 * records passing countsForAward are used. Each one is parsed to a local time and put in a morning
 * or evening half of its day. Those halves drive the streak and full-day counts.
 */
package com.belvofen.androidplugins.profileEvaluation;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class BrushingMath {

    /**
     * An hour above this value counts as evening, so 12:00 onward is evening. For example, 11:59
     * gives hour 11, which is morning, and 12:00 gives hour 12, which is evening.
     */
    static final int EVENING_CUTOFF = 11;
    public static boolean isLocalEvening(DateTime dt)
    {
        int hourOfDay = dt.getHourOfDay();
        return hourOfDay > EVENING_CUTOFF;
    }
    public static boolean isLocalEvening(LocalDateTime ld)
    {
        int hourOfDay = ld.getHourOfDay();
        return hourOfDay > EVENING_CUTOFF;
    }

    /**
     * Never returns null: a null list yields a totals object with every count at zero.
     */
    public static BrushingSessionTotals GetSessionTotals(ArrayList<ProfileBrushingData> brushings)
    {
        BrushingSessionTotals bst = new BrushingSessionTotals();

        if(brushings == null)
        {
           return bst;
        }

        // Seeds the previous slot as a morning at the 1970 epoch, so the first counted brushing is
        // compared against that slot.
        LocalDateTime prevDateTime = new LocalDateTime(0);
        boolean prevIsEvening = false;
        LocalDateTime lastFullDateTime = new LocalDateTime(0);

        int numConsecutiveBrushes = 0;
        int numConsecutiveFullDays = 0;
        for(int i = 0; i < brushings.size(); i++ )
        {
            ProfileBrushingData brushing = brushings.get(i);
            if( brushing.countsForAward() )
            {
                // The true flag keeps the wall-clock time written in the string, without shifting
                // it into the device zone.
                LocalDateTime bdt = DateTimeConverter.fromStringForceLocal(brushing.dateTimeLocal, true);
                boolean currIsEvening = isLocalEvening(bdt);
                // Only a change of day or of half-day opens a new slot. A second brushing in the
                // same morning or evening skips the counters, but it still adds its seconds below.
                if( prevDateTime.getDayOfYear() != bdt.getDayOfYear() || prevIsEvening != currIsEvening )
                {
                    int brushingDay = bdt.getDayOfYear();
                    // Day-of-year of the day before this brushing, used to test for continuity
                    // across midnight.
                    int prevDay = bdt.minusDays(1).getDayOfYear();
                    if(!currIsEvening) //morning
                    {
                        bst.numMorningBrushes++;
                        // A morning extends the brush streak only when the last counted slot was
                        // yesterday evening; otherwise the streak restarts at 1. The full-day
                        // streak is left unchanged.
                        if( prevDateTime.getDayOfYear() == prevDay && prevIsEvening) //previous brushing was yesterday evening
                        {
                            numConsecutiveBrushes++;
                        }
                        else
                        {
                            numConsecutiveBrushes = 1;
                        }
                    }
                    else //evening
                    {
                        bst.numEveningBrushes++;
                        // An evening with no morning slot earlier that day restarts both streaks
                        // at 1.
                        if(prevDateTime.getDayOfYear() != brushingDay || prevIsEvening ) // no morning brushing earlier today
                        {
                            numConsecutiveBrushes = 1;
                            numConsecutiveFullDays = 1;
                        }
                        else //prev day is same as this day and the prev wasn't evening
                        {
                            bst.numFullDayBrushes++; //Full day
                            numConsecutiveBrushes++;

                            //check for consecutive full days
                            if( lastFullDateTime.getDayOfYear() == prevDay )
                            {
                                numConsecutiveFullDays++;
                            }
                            else
                            {
                                numConsecutiveFullDays = 1;
                            }
                            lastFullDateTime = bdt;
                        }
                    }
                }

                //These calculations need to happen regardless of whether it changes day or only time of day.
                //Multiple brushings in one day should also contribute

                //check for highest number of consecutive brushes/full days
                bst.bestNumConsecutiveBrushes = Math.max(numConsecutiveBrushes, bst.bestNumConsecutiveBrushes);
                // The maxima are updated on every counted record, so a repeat within a slot cannot
                // lower them.
                bst.bestNumConsecutiveFullDays = Math.max(numConsecutiveFullDays, bst.bestNumConsecutiveFullDays);

                //collect the total amount of time spent brushing
                bst.numSecondsBrushing += Math.round(brushing.durationBrushing);
                // Both previous-slot values are updated only for counted records, so skipped
                // records never break a streak.
                prevDateTime = bdt;

                prevIsEvening = currIsEvening;
            }
        }

        return bst;
    }

}
