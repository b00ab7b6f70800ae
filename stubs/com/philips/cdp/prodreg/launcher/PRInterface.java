// Stand-in for the vendor's product registration entry point: init hands the dependencies and
// settings to PRUiHelper, where the registration, search and tagging parts find them.
package com.philips.cdp.prodreg.launcher;

public class PRInterface {
    public void init(PRDependencies dependencies, PRSettings settings) {
        PRUiHelper.getInstance().init(dependencies, settings);
    }
}
