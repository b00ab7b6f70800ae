package com.belvofen.androidplugins.profileEvaluation;

/**
 * Holds one awarded entry: its id, award name, award time and notified flag.
 */
public class ProfileAward
{
    public String uuid;
    public String dateTimeAwarded;
    public String award;
    public boolean notified;
}
