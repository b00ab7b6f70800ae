/*
 * Holds one parental award's fields, with key strings whose text matches the field names.
 */
package com.belvofen.androidplugins.profileEvaluation;

// basic data about a player's parental award
public class ParentalAwardData
{
    /**
     * Each constant's text equals the name of the field it sits beside, for example
     * "percentComplete" for percentComplete.
     */
    static final String uuidKey = "uuid";
    static final String nameKey = "name";
    static final String dateTimeAwardedKey = "dateTimeAwarded";
    static final String dateTimeAwardedLocalKey = "dateTimeAwardedLocal";
    static final String awardDescriptionKey = "awardDescription";
    static final String stateKey = "state";
    static final String milestoneKey = "milestone";
    static final String iconKey = "icon";
    static final String notifiedKey = "notified";
    static final String percentCompleteKey = "percentComplete";

    public String uuid; // award id
    public String name;
    public String dateTimeAwarded;
    public String dateTimeAwardedLocal;
    public String icon;
    public String awardDescription;
    /**
     * Unlike the other fields, state is private and has no accessor in this class.
     */
    private String state;
    public int milestone;
    /**
     * Stored as a whole number, for example 40 rather than 0.4.
     */
    public boolean notified;
    public int percentComplete;
}
