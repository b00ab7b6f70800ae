/*
 * Enumerates consent kinds. Each constant supplies one consent type string, a version, and string
 * resource ids for a title and a help text, and getConsentDefinition packs these into a new
 * ConsentDefinition on each call. Some constants share a type and differ only in version: COPPA
 * and COPPA_V1 both use "coppa", at versions 2 and 1, and the two COPPACONFIRMATION constants do
 * the same for "coppaconfirmation". getVersion, getTitleId and getHelpTextId are declared only
 * inside the constant bodies and not on the enum, so outside code reaches them only through the
 * definition.
 */
package com.philips.cl.di.ohc.kids.gdpr;

import com.philips.cl.di.ohc.kids.StringResources;
import com.philips.platform.pif.chi.datamodel.ConsentDefinition;

import java.util.Collections;
import java.util.List;

public enum Consent {

    /**
     * The definition is built from this body's own getters, so changing a version or a resource id
     * here changes what is stored and fetched for this type.
     */
    MOMENT {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            // Collections.singletonList returns an immutable one-element list, so callers cannot
            // add further types to it.
            return Collections.singletonList("moment");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.gdpr_moment_consent_description;
        }

        public int getHelpTextId() {
            return StringResources.gdpr_personal_helptext;
        }
    },

    CLICKSTREAM {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("clickStream");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.gdpr_clickstream;
        }

        public int getHelpTextId() {
            return StringResources.gdpr_analytics_notice;
        }
    },

    /**
     * Version 2 of the "coppa" type. The manager's COPPA store refetches status with this constant
     * even when the stored definition came from COPPA_V1.
     */
    COPPA {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("coppa");
        }

        // This constant has the same type as COPPA_V1, so this number is the only thing that tells
        // the two definitions apart.
        public int getVersion() {
            return 2;
        }

        public int getTitleId() {
            return StringResources.coppa_consent_title;
        }

        public int getHelpTextId() {
            return StringResources.coppa_consent_title_help_text;
        }
    },

    /**
     * Version 1 counterpart of COPPA, with the identical type string and texts.
     */
    COPPA_V1 {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("coppa");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.coppa_consent_title;
        }

        public int getHelpTextId() {
            return StringResources.coppa_consent_title_help_text;
        }
    },

    /**
     * Version 2 of "coppaconfirmation". It shares its title and help text resources with the COPPA
     * constants.
     */
    COPPACONFIRMATION {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("coppaconfirmation");
        }

        public int getVersion() {
            return 2;
        }

        public int getTitleId() {
            return StringResources.coppa_consent_title;
        }

        public int getHelpTextId() {
            return StringResources.coppa_consent_title_help_text;
        }
    },

    COPPACONFIRMATION_V1 {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("coppaconfirmation");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.coppa_consent_title;
        }

        public int getHelpTextId() {
            return StringResources.coppa_consent_title_help_text;
        }
    },

    CRASHLYTICS {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("crashlytics");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.crashlytic;
        }

        public int getHelpTextId() {
            return StringResources.crashlytic_description;
        }
    },

    /**
     * This constant has its own type but reuses the COPPA title and help text resources, so
     * changing those strings also changes what this definition carries.
     */
    DATACONSENT {

        @Override
        public ConsentDefinition getConsentDefinition() {
            return new ConsentDefinition(getTitleId(), getHelpTextId(), getConsentTypes(), getVersion());
        }

        @Override
        public List<String> getConsentTypes() {
            return Collections.singletonList("dataconsent");
        }

        public int getVersion() {
            return 1;
        }

        public int getTitleId() {
            return StringResources.coppa_consent_title;
        }

        public int getHelpTextId() {
            return StringResources.coppa_consent_title_help_text;
        }
    };

    /**
     * Each constant builds a fresh definition on every call, so callers never share an instance.
     */
    public abstract ConsentDefinition getConsentDefinition();

    /**
     * Every constant returns exactly one type. The manager passes this list as the key when it
     * deregisters and registers handlers.
     */
    public abstract List<String> getConsentTypes();

}
