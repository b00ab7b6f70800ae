// Stand-in for the vendor's consent data model (pif chi): the state of one consent definition, as
// the consent manager answers it.
package com.philips.platform.pif.chi.datamodel;

import java.util.Date;

public class ConsentDefinitionStatus {
    private final ConsentStates consentState;
    private final ConsentDefinition consentDefinition;
    private final Date timestamp;

    public ConsentDefinitionStatus(ConsentStates consentState, ConsentDefinition consentDefinition, Date timestamp) {
        this.consentState = consentState;
        this.consentDefinition = consentDefinition;
        this.timestamp = timestamp;
    }

    public ConsentStates getConsentState() {
        return consentState;
    }

    public ConsentDefinition getConsentDefinition() {
        return consentDefinition;
    }

    public Date getTimestamp() {
        return timestamp;
    }
}
