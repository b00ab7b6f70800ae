/*
 * Holds one brushing session record and decides whether it counts toward awards. A record must
 * pass both the duration test and the session state test.
 */
package com.belvofen.androidplugins.profileEvaluation;

public class ProfileBrushingData {
    static final String sessionStateRequested = "requested";
    static final String sessionStateRejected = "rejected";
    static final String sessionStateRetrieved = "retrieved";
    static final String sessionStateCredited = "credited";
    /**
     * Only requested and rejected are tested below. Any other non-null state, including these
     * three, counts as real.
     */
    static final String sessionStateRecorded = "recorded";

    public String uuid;
    public int sessionId;
    public String dateTime;
    public String dateTimeLocal;
    public String brushType;
    public int lesson;
    public int durationBrushing;
    public int durationRoutine;
    public String sessionState;  //one of above types...
    public int intensityNumber;

    /**
     * Allows one unit of shortfall: with durationRoutine 120, a durationBrushing of 119 counts and
     * 118 does not.
     */
    public boolean countsForAward()
    {
        boolean rtn = false;
        if( durationBrushing >= durationRoutine - 1 && isRealBrushing()  )
        {
            rtn = true;
        }
        return( rtn );
    }

    public boolean isRealBrushing()
    {
        // A record with no state never counts.
        if( this.sessionState == null )
        {
            return false;
        }
        return ( !this.sessionState.equals(sessionStateRequested) && !this.sessionState.equals(sessionStateRejected) );
    }
}
