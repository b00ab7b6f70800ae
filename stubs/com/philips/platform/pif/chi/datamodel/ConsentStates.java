// Stand-in for the vendor's consent data model (pif chi): the state of a consent.
package com.philips.platform.pif.chi.datamodel;

public enum ConsentStates {
    /** Given, for the version asked about. */
    active,
    /** Never given, or given for an older version. */
    inactive,
    /** Refused. */
    rejected
}
