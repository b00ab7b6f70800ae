/*
 * Two kinds of configuration update: terms and conditions, or privacy policy.
 */
package com.philips.cl.di.ohc.kids.config;

public enum ConfigurationUpdateType {

    TERMS_AND_CONDITIONS, PRIVACY_POLICY
}
