// Stand-in for the vendor's consent data model (pif chi): what a consent is about (text and help
// text resource ids), the consent types it covers and its version.
package com.philips.platform.pif.chi.datamodel;

import java.util.ArrayList;
import java.util.List;

public class ConsentDefinition {
    private final int text;
    private final int helpText;
    private final List<String> types;
    private final int version;

    public ConsentDefinition(int text, int helpText, List<String> types, int version) {
        this.text = text;
        this.helpText = helpText;
        this.types = new ArrayList<>(types);
        this.version = version;
    }

    public List<String> getTypes() {
        return types;
    }

    public int getVersion() {
        return version;
    }
}
