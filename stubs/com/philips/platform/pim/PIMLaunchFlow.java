// Stand-in for the vendor's sign-in SDK (PIM): which flow PIMInterface.launch runs.
package com.philips.platform.pim;

public enum PIMLaunchFlow {
    LOGIN
}
