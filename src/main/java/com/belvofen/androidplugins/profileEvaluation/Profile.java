/*
 * Holds one profile's data: its brushings, awards, parental awards and traits. It selects the
 * brushings recorded after the S4K enabled date taken from traits.
 */
package com.belvofen.androidplugins.profileEvaluation;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;

public class Profile {
    public String uuid;
    public String image;
    public String name;
    public String smiggle;
    public String level;
    public String dateStart;
    public ArrayList<ProfileBrushingData> brushings = new ArrayList<ProfileBrushingData>();
    public List<ProfileAward> awards = new ArrayList<ProfileAward>();
    public List<ParentalAwardData> parentalAwards = new ArrayList<ParentalAwardData>();
    public ProfileTraits traits;

    /**
     * Always returns a new list, never this.brushings itself. It is empty when there are no
     * brushings or no known enabled date.
     */
    public ArrayList<ProfileBrushingData> getPostS4KActivationBrushings()
    {
        if( this.brushings == null || this.brushings.size() == 0 )
        {
            return new ArrayList<ProfileBrushingData>();
        }

        // Brushing times are parsed keeping their written wall-clock time. The enabled date is
        // converted to the default zone first.
        LocalDateTime ldt = getS4KEnabledDate();
        int index = -1;
        if( ldt != null )
        {
            // Starting at size means that when no brushing is later than the date, subList(size,
            // size) yields an empty list.
            index = this.brushings.size();
            for(int i = 0; i < this.brushings.size(); i++ )
            {
                LocalDateTime bdt = DateTimeConverter.fromStringForceLocal(this.brushings.get(i).dateTimeLocal, true);
                // The scan stops at the first brushing strictly after the date and returns it with
                // everything that follows. For example, with brushings at 08:00, 20:00 and the
                // next day's 08:00 and a date of 19:00, index is 1 and the last two are returned.
                if( bdt.isAfter(ldt) )
                {
                    index = i;
                    break;
                }
            }
        }

        ArrayList<ProfileBrushingData> rtnAY;
        if( index >= 0 )
        {
            rtnAY = new ArrayList<ProfileBrushingData>(this.brushings.subList(index, this.brushings.size()));
        }
        else //no activation date known
        {
            rtnAY = new ArrayList<ProfileBrushingData>();
        }

        return rtnAY;
    }

    public LocalDateTime getS4KEnabledDate()
    {
        LocalDateTime s4kEnabledDate = null;
        if( this.traits != null && this.traits.s4kEnabledDate != null )
        {
            s4kEnabledDate = DateTimeConverter.fromStringForceLocal(this.traits.s4kEnabledDate, false);
        }
        return s4kEnabledDate;
    }

}
