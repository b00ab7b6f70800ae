/*
 * Declares an empty class, with no fields or methods here.
 */
package com.belvofen.androidplugins.profileEvaluation;

public class Award {
}
