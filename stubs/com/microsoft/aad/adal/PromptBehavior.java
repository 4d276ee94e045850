/*
 * Stand-in for the Microsoft sign-in library (ADAL): whether the sign-in screen is shown. The
 * stand-in always shows it.
 */
package com.microsoft.aad.adal;

public enum PromptBehavior { Auto, Always }
