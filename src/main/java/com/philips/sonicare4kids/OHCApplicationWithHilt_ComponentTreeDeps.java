/*
 * Empty final class with no members; it carries no behavior itself.
 */
package com.philips.sonicare4kids;

public final class OHCApplicationWithHilt_ComponentTreeDeps {
}
